package app.music;

import android.os.Parcel;
import android.os.Parcelable;

public class Genre implements Parcelable {
    private String key;
    public String displayName;
    public String name;
    private int songCount;
    
    public Genre(PlayableGenre from) {
        this.displayName = from.getNormalizedName();
        this.name = from.name;
        this.key = from.getPosterPath();
        // Uses source.id when a source is set, else genreId. Integer.parseInt throws
        // NumberFormatException on a non-numeric id.
        this.songCount = from.source != null ? Integer.parseInt(from.source.key) : from.genreId;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order key, displayName, name, songCount must match the read order in Genre(Parcel).
        dest.writeString(this.key);
        dest.writeString(this.displayName);
        dest.writeString(this.name);
        dest.writeInt(this.songCount);
    }
    
    protected Genre(Parcel in) {
        this.key = in.readString();
        this.displayName = in.readString();
        this.name = in.readString();
        this.songCount = in.readInt();
    }
    
    public static final Parcelable.Creator<Genre> CREATOR = new Genre$1();
    
    @Override
    public int describeContents() {
        return 0;
    }
}
