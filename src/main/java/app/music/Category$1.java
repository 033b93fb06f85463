package app.music;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for Category; arrays it returns start with null elements.
 */
final class Category$1 implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Category[size];
    }
    @Override
    public final Object createFromParcel(Parcel source) {
        return new Category(source);
    }
}
