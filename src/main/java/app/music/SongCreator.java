/*
 * Unparcels Song objects by passing the Parcel to a Song constructor, and sizes Song arrays.
 */
package app.music;

import android.os.Parcel;
import android.os.Parcelable;

final class SongCreator implements Parcelable.Creator {

    public final Object[] newArray(int i) {
        return new Song[i];
    }

    public final Object createFromParcel(Parcel parcel) {
        return new Song(parcel);
    }
}
