package app.music;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for SongPage; arrays it returns start with null elements.
 */
final class SongPage$1 implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new SongPage[size];
    }
    @Override
    public final Object createFromParcel(Parcel source) {
        return new SongPage(source);
    }
}
