/*
 * Data holder for one quiz song. Gson fills the annotated fields from server JSON, and
 * writeToParcel and the Parcel constructor carry ten of them, in the same order, between Android
 * components.
 */
package app.music;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A song of the quiz, read from the server's JSON and passed between screens as a Parcelable.
 */
public final class Song implements Parcelable {

    /**
     * Android reads this static field to rebuild Songs and to create Song arrays.
     */
    public static final Parcelable.Creator<Song> CREATOR = new SongCreator();

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("artistName")
    public String artistName;
    @SerializedName("artistKey")
    public String artistKey;
    @SerializedName("previewUrl")
    public String previewUrl;
    @SerializedName("popularity")
    public String popularity;
    @SerializedName("flag")
    public String flag;
    // The album artwork
    @SerializedName("artworkUrl")
    public String artworkUrl;
    // The song's own image
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("appleMusicUrl")
    public String appleMusicUrl;
    // The key of the singer's Album this song was played from
    public String albumKey;

    /**
     * Gson uses this constructor and then sets the fields directly.
     */
    public Song() {
    }

    /**
     * The order must match writeToParcel field for field; a mismatch shifts values into the wrong
     * fields.
     */
    protected Song(Parcel parcel) {
        id = parcel.readString();
        title = parcel.readString();
        artistName = parcel.readString();
        artistKey = parcel.readString();
        previewUrl = parcel.readString();
        popularity = parcel.readString();
        flag = parcel.readString();
        artworkUrl = parcel.readString();
        imageUrl = parcel.readString();
        appleMusicUrl = parcel.readString();
    }

    public final boolean hasAlbumCover() {
        // Same test as the artwork loop in PlayableGenre.cacheArtwork, e.g. "(NULL)" or "" gives
        // false.
        return !TextUtils.isEmpty(artworkUrl) && !"(null)".equalsIgnoreCase(artworkUrl);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // albumKey is not written, so a Song rebuilt from a Parcel has it null.
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(artistName);
        parcel.writeString(artistKey);
        parcel.writeString(previewUrl);
        parcel.writeString(popularity);
        parcel.writeString(flag);
        parcel.writeString(artworkUrl);
        parcel.writeString(imageUrl);
        parcel.writeString(appleMusicUrl);
    }

    @Override
    public final String toString() {
        // A null title or artist prints as "null", e.g. "null - Artist".
        return title + " - " + artistName;
    }
}
