/*
 * Gson fills the public fields from server JSON through the no-argument constructor. The
 * Parcelable methods carry the same four strings between Android components, and AlbumItemCreator
 * rebuilds instances from a Parcel.
 */
package app.music;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One album of a singer: its name, cover and thumbnail images and Apple Music link.
 */
public final class AlbumItem implements Parcelable {

    public static final Parcelable.Creator<AlbumItem> CREATOR = new AlbumItemCreator();

    @SerializedName("name")
    public String name;
    @SerializedName("coverUrl")
    public String coverUrl;
    @SerializedName("thumbnailUrl")
    public String thumbnailUrl;
    @SerializedName("appleMusicUrl")
    public String appleMusicUrl;

    public AlbumItem() {
    }

    /**
     * Reads in the exact order writeToParcel writes; changing one order without the other shifts
     * values between fields.
     */
    protected AlbumItem(Parcel parcel) {
        name = parcel.readString();
        coverUrl = parcel.readString();
        thumbnailUrl = parcel.readString();
        appleMusicUrl = parcel.readString();
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(coverUrl);
        parcel.writeString(thumbnailUrl);
        parcel.writeString(appleMusicUrl);
    }

    /**
     * Parcel creator for AlbumItem; arrays it returns start with null elements.
     */
    static final class AlbumItemCreator implements Parcelable.Creator {
        @Override
        public final Object[] newArray(int size) {
            // The array is an AlbumItem[] typed as Object[], as the raw Creator interface
            // requires.
            return new AlbumItem[size];
        }
        @Override
        public final Object createFromParcel(Parcel source) {
            return new AlbumItem(source);
        }
    }
}
