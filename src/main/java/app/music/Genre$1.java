package app.music;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for Genre; arrays it returns start with null elements.
 */
final class Genre$1 implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Genre[size];
    }
    @Override
    public final Object createFromParcel(Parcel source) {
        return new Genre(source);
    }
}
