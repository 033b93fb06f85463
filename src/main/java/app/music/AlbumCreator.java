/*
 * Unparcels Album objects for Album.CREATOR through its protected Parcel constructor, and sizes
 * Album arrays.
 */
package app.music;

import android.os.Parcel;
import android.os.Parcelable;

final class AlbumCreator implements Parcelable.Creator {

    public final Object[] newArray(int i) {
        return new Album[i];
    }

    public final Object createFromParcel(Parcel parcel) {
        return new Album(parcel);
    }
}
