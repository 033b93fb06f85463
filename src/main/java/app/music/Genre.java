/*
 * Copies display data from a PlayableGenre into an object that can be parcelled. The display name
 * comes from the normalized name, and key holds the poster path. numericId comes from the source
 * key or from genreId. writeToParcel and the protected constructor, reached through GenreCreator,
 * must agree on the order of the four fields.
 */
package app.music;

import android.os.Parcel;
import android.os.Parcelable;

public class Genre implements Parcelable {
    private String key;
    public String displayName;
    public String name;
    private int numericId;
    
    public Genre(PlayableGenre from) {
        this.displayName = from.getNormalizedName();
        this.name = from.name;
        // Despite its name, key stores the poster path that comes from the PlayableGenre.
        this.key = from.getPosterPath();
        // Uses source.key when a source is set, else genreId. Integer.parseInt throws
        // NumberFormatException on a non-numeric id.
        this.numericId = from.source != null ? Integer.parseInt(from.source.key) : from.genreId;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order key, displayName, name, numericId must match the read order in Genre(Parcel).
        dest.writeString(this.key);
        dest.writeString(this.displayName);
        dest.writeString(this.name);
        dest.writeInt(this.numericId);
    }
    
    protected Genre(Parcel in) {
        this.key = in.readString();
        this.displayName = in.readString();
        this.name = in.readString();
        this.numericId = in.readInt();
    }
    
    public static final Parcelable.Creator<Genre> CREATOR = new GenreCreator();
    
    @Override
    public int describeContents() {
        return 0;
    }

    static final class GenreCreator implements Parcelable.Creator {
        @Override
        public final Object[] newArray(int size) {
            return new Genre[size];
        }
        @Override
        public final Object createFromParcel(Parcel source) {
            return new Genre(source);
        }
    }
}
