package app.music;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An album with posters, singers, songs and top songs, passed between components as a Parcelable.
 */
public final class Album implements Parcelable
{

    public static final Parcelable.Creator<Album> CREATOR = new AlbumCreator();
    @cx.c_2(a = "i")
    public String key;
    @cx.c_2(a = "n")
    public String title;
    @cx.c_2(a = "p")
    public String posterUrl;
    @cx.c_2(a = "pf")
    private String smallPoster;
    @cx.c_2(a = "t")
    public String type;
    @cx.c_2(a = "f")
    public String format;
    @cx.c_2(a = "fp")
    private String largePoster;
    @cx.c_2(a = "g")
    public String genre;
    @cx.c_2(a = "y")
    public String year;
    @cx.c_2(a = "w")
    public String website;
    @cx.c_2(a = "a")
    public ArrayList<AlbumItem> singers;
    @cx.c_2(a = "yp")
    private String thumbnail;
    @cx.c_2(a = "s")
    public ArrayList<Song> songs;
    @cx.c_2(a = "u")
    private String url;
    @cx.c_2(a = "ts")
    public ArrayList<Song> topSongs;

    public final int describeContents()
    {
        return 0;
    }

    /**
     * Fields are read back by position, so this order must match the Parcel constructor exactly.
     * Changing or adding a field on one side only shifts every later value.
     */
    public final void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(key);
        parcel.writeString(title);
        parcel.writeString(posterUrl);
        parcel.writeString(smallPoster);
        parcel.writeString(type);
        parcel.writeString(format);
        parcel.writeString(largePoster);
        parcel.writeString(genre);
        parcel.writeString(year);
        parcel.writeString(website);
        parcel.writeTypedList(singers);
        parcel.writeString(thumbnail);
        parcel.writeTypedList(songs);
        parcel.writeString(url);
        parcel.writeTypedList(topSongs);
    }
    protected Album(Parcel parcel)
    {
        key = parcel.readString();
        title = parcel.readString();
        posterUrl = parcel.readString();
        smallPoster = parcel.readString();
        type = parcel.readString();
        format = parcel.readString();
        largePoster = parcel.readString();
        genre = parcel.readString();
        year = parcel.readString();
        website = parcel.readString();
        // Each typed list is rebuilt with its element's CREATOR; songs and topSongs both use
        // Song.CREATOR.
        singers = parcel.createTypedArrayList(AlbumItem.CREATOR);
        thumbnail = parcel.readString();
        songs = parcel.createTypedArrayList(Song.CREATOR);
        url = parcel.readString();
        topSongs = parcel.createTypedArrayList(Song.CREATOR);
    }

    /**
     * Leaves every field null.
     */
    public Album()
    {
    }

}
