package app.music;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class SongPage implements Parcelable {
    public int pageNumber;
    public int pageSize;
    public Genre genre;
    public List<Song> songs;
    public List<Float> scores;
    public String title;
    public String subtitle;
    /**
     * This constructor leaves subtitle null, which is still written and read back as null.
     */
    public SongPage(int pageNumber, int pageSize, Genre genre, List<Song> songs, List<Float> scores, String title) {
        this.pageNumber = pageNumber;
        this.pageSize   = pageSize;
        this.genre  = genre;
        this.songs  = songs;
        this.scores = scores;
        this.title  = title;
    }

    @Override
    public final int describeContents() {
        return 0;
    }
    @Override
    public final void writeToParcel(Parcel parcel, int parcelableContentListFlag) {
        parcel.writeInt(pageNumber);
        parcel.writeInt(pageSize);
        // Genre is written with its class name, so readParcelable needs the Genre class loader.
        parcel.writeParcelable(genre, parcelableContentListFlag);
        // Songs go as a typed list and must be read with Song.CREATOR.
        parcel.writeTypedList(songs);
        // Scores are written as a generic list of Float objects
        parcel.writeList(scores);
        parcel.writeString(title);
        parcel.writeString(subtitle);
    }

    public static final Parcelable.Creator<SongPage> CREATOR = new SongPageCreator();

    /**
     * Reads must follow the exact write order: pageNumber, pageSize, genre, songs, scores, title,
     * subtitle.
     */
    protected SongPage(Parcel in) {
        pageNumber = in.readInt();
        pageSize   = in.readInt();
        genre  = in.readParcelable(Genre.class.getClassLoader());
        songs  = in.createTypedArrayList(Song.CREATOR);
        // readList adds into an existing list, so an empty one is created first.
        scores = new ArrayList<>();
        in.readList(this.scores, Float.class.getClassLoader());
        title    = in.readString();
        subtitle = in.readString();
    }

    /**
     * Parcel creator for SongPage; arrays it returns start with null elements.
     */
    static final class SongPageCreator implements Parcelable.Creator {
        @Override
        public final Object[] newArray(int size) {
            return new SongPage[size];
        }
        @Override
        public final Object createFromParcel(Parcel source) {
            return new SongPage(source);
        }
    }
}
