/*
 * Bundles a genre's score, best score, songs, per-item scores and poster location so they can be
 * passed through an Android Parcel. genre is nested through its own Parcelable and songs through
 * Song.CREATOR. scores uses a generic list, read back through the Float class loader.
 */
package app.music;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class SongPage implements Parcelable {
    public int score;
    public int best;
    public Genre genre;
    public List<Song> songs;
    public List<Float> scores;
    public String posterPath;
    public String posterKey;
    /**
     * This constructor leaves posterKey null, which is still written and read back as null.
     */
    public SongPage(int score, int best, Genre genre, List<Song> songs, List<Float> scores, String posterPath) {
        this.score = score;
        this.best   = best;
        this.genre  = genre;
        this.songs  = songs;
        this.scores = scores;
        this.posterPath  = posterPath;
    }

    @Override
    public final int describeContents() {
        return 0;
    }
    @Override
    public final void writeToParcel(Parcel parcel, int parcelableContentListFlag) {
        parcel.writeInt(score);
        parcel.writeInt(best);
        // writeParcelable also records the class, which readParcelable resolves with Genre's class
        // loader when the object is read.
        parcel.writeParcelable(genre, parcelableContentListFlag);
        // This pairs with createTypedArrayList(Song.CREATOR) on read, so Song must supply a
        // matching CREATOR.
        parcel.writeTypedList(songs);
        // Scores are written as a generic list of Float objects
        parcel.writeList(scores);
        parcel.writeString(posterPath);
        parcel.writeString(posterKey);
    }

    public static final Parcelable.Creator<SongPage> CREATOR = new SongPageCreator();

    /**
     * Reads must follow the exact write order: score, best, genre, songs, scores, posterPath,
     * posterKey.
     */
    protected SongPage(Parcel in) {
        score = in.readInt();
        best   = in.readInt();
        genre  = in.readParcelable(Genre.class.getClassLoader());
        songs  = in.createTypedArrayList(Song.CREATOR);
        // readList fills an existing list rather than creating one, so the list is allocated here
        // before reading.
        scores = new ArrayList<>();
        in.readList(this.scores, Float.class.getClassLoader());
        posterPath    = in.readString();
        posterKey = in.readString();
    }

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
