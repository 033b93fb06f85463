/*
 * Unparcels Singer objects for Singer.CREATOR through its protected Parcel constructor, and sizes
 * Singer arrays.
 */
package app.music;

import android.os.Parcel;
import android.os.Parcelable;

final class SingerCreator implements Parcelable.Creator {

    public final Object[] newArray(int i) {
        return new Singer[i];
    }

    public final Object createFromParcel(Parcel parcel) {
        return new Singer(parcel);
    }
}
