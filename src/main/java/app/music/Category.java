/*
 * Holds one music category filled by Gson from the JSON keys in its annotations, and derives
 * poster file names and paths from genreId and the local flag. The parcel write and the protected
 * Parcel constructor share one field order: numberOfBlocks, name, local, genreId. CREATOR rebuilds
 * instances through CategoryCreator.
 */
package app.music;

import android.os.Parcel;
import android.os.Parcelable;

import app.data.AppConstants;

import com.google.gson.annotations.SerializedName;

public final class Category implements Parcelable {


    /** Fields filled from JSON **/
    @SerializedName(value = "name")
    public  String name;

    @SerializedName(value = "local")
    String local;

    @SerializedName(value = "numberOfBlocks")
    String numberOfBlocks;

    @SerializedName(value = "genreId")
    String genreId;

    // Poster name built from the genre id and whether the category is local
    public final String posterFileName() {
        // The replace runs on the whole formatted string, so genreId "a-b" with local "YES" gives
        // "poster_a_b_lo". A null or any other local gives "nlo", and a null genreId is formatted
        // as the text "null".
        return String.format("poster_%s_%s", genreId, "yes".equalsIgnoreCase(local) ? "lo" : "nlo")
                .replace('-', '_');
    }

    public final String posterTempFileName() {
        // This name has no ".jpg", so "poster_a_b_lo" becomes "poster_a_b_lo.new".
        return posterFileName() + ".new";
    }

    public final String posterPath() {
        // The directory and the name are joined directly, with no separator added here.
        return AppConstants.postersDir + posterFileName() + ".jpg";
    }

    public final String posterTempPath() {
        // This path keeps the ".jpg", giving "...poster_a_b_lo.jpg.new", unlike
        // posterTempFileName.
        return posterPath() + ".new";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Changing this order breaks reading in Category(Parcel), which reads the fields back in
        // the same sequence.
        parcel.writeString(numberOfBlocks);
        parcel.writeString(name);
        parcel.writeString(local);
        parcel.writeString(genreId);
    }

    public static final Parcelable.Creator<Category> CREATOR = new CategoryCreator();

    public Category() {
    }

    protected Category(Parcel parcel) {
        numberOfBlocks = parcel.readString();
        name = parcel.readString();
        local = parcel.readString();
        genreId = parcel.readString();
    }

    @Override
    public final String toString() {
        return "Category{" +
                "numberOfBlocks='" + numberOfBlocks + '\'' +
                ", name='" + name + '\'' +
                ", local='" + local + '\'' +
                ", genreId='" + genreId + '\'' +
                '}';
    }

    static final class CategoryCreator implements Parcelable.Creator {
        @Override
        public final Object[] newArray(int size) {
            return new Category[size];
        }
        @Override
        public final Object createFromParcel(Parcel source) {
            return new Category(source);
        }
    }
}
