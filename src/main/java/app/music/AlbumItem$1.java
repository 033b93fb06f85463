package app.music;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for AlbumItem; arrays it returns start with null elements.
 */
final class AlbumItem$1 implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new AlbumItem[size];
    }
    @Override
    public final Object createFromParcel(Parcel source) {
        return new AlbumItem(source);
    }
}
