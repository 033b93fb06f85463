/*
 * Holds one album's data decoded from JSON, where each field maps to the short key in its
 * SerializedName annotation, and lets the album pass between Android components as a Parcel.
 * writeToParcel flattens the fields and the protected constructor rebuilds them, with the nested
 * AlbumItem and Song lists handled by their own creators. The two must keep the same field order.
 */
package app.music;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Album implements Parcelable
{

    /**
     * Android looks up this static field by name when unparcelling; it hands each Parcel to
     * AlbumCreator, which calls the protected constructor.
     */
    public static final Parcelable.Creator<Album> CREATOR = new AlbumCreator();
    @SerializedName("i")
    public String key;
    @SerializedName("n")
    public String title;
    @SerializedName("p")
    public String posterUrl;
    @SerializedName("pf")
    private String smallPoster;
    @SerializedName("t")
    public String twitter;
    @SerializedName("f")
    public String facebook;
    @SerializedName("fp")
    private String largePoster;
    @SerializedName("g")
    public String instagram;
    @SerializedName("y")
    public String youtube;
    @SerializedName("w")
    public String website;
    @SerializedName("a")
    public ArrayList<AlbumItem> albums;
    @SerializedName("yp")
    private String thumbnail;
    @SerializedName("s")
    public ArrayList<Song> songs;
    @SerializedName("u")
    private String url;
    @SerializedName("ts")
    public ArrayList<Song> topSongs;

    public final int describeContents()
    {
        return 0;
    }

    /**
     * Writes the strings and typed lists in a fixed order; adding or moving a field here needs the
     * same change in the Parcel constructor, or every later field is read misaligned.
     */
    public final void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeString(key);
        parcel.writeString(title);
        parcel.writeString(posterUrl);
        parcel.writeString(smallPoster);
        parcel.writeString(twitter);
        parcel.writeString(facebook);
        parcel.writeString(largePoster);
        parcel.writeString(instagram);
        parcel.writeString(youtube);
        parcel.writeString(website);
        parcel.writeTypedList(albums);
        parcel.writeString(thumbnail);
        parcel.writeTypedList(songs);
        parcel.writeString(url);
        parcel.writeTypedList(topSongs);
    }
    /**
     * Reads back in exactly the order writeToParcel wrote; the nested lists are rebuilt through
     * the AlbumItem and Song creators.
     */
    protected Album(Parcel parcel)
    {
        key = parcel.readString();
        title = parcel.readString();
        posterUrl = parcel.readString();
        smallPoster = parcel.readString();
        twitter = parcel.readString();
        facebook = parcel.readString();
        largePoster = parcel.readString();
        instagram = parcel.readString();
        youtube = parcel.readString();
        website = parcel.readString();
        albums = parcel.createTypedArrayList(AlbumItem.CREATOR);
        thumbnail = parcel.readString();
        songs = parcel.createTypedArrayList(Song.CREATOR);
        url = parcel.readString();
        topSongs = parcel.createTypedArrayList(Song.CREATOR);
    }

    public Album()
    {
    }

}
