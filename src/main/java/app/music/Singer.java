/*
 * Represents a singer with a key, a name and related names, either decoded from JSON or built
 * directly, and passed between components as a Parcel. getShuffledNames puts the related names in
 * random order behind the singer's own name.
 */
package app.music;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class Singer implements Parcelable
{
    public static final Parcelable.Creator<Singer> CREATOR = new SingerCreator();
    @SerializedName("n")
    private String name;
    @SerializedName("r")
    List<String> relatedNames;
    private String key;
    /**
     * Reads key, name and related names in the same order that writeToParcel writes them.
     */
    protected Singer(Parcel parcel)
    {
        relatedNames = new ArrayList<>();
        key = parcel.readString();
        name = parcel.readString();
        relatedNames = parcel.createStringArrayList();
    }

    /**
     * Starts with no related names, so getShuffledNames then returns only the name.
     */
    public Singer(String albumKey, String name)
    {
        this.relatedNames = new ArrayList<>();
        this.key = albumKey;
        this.name = name;
    }

    // Returns the related names in random order, with the singer's own name first.
    public final List<String> getShuffledNames()
    {
        List<String> shuffled = new ArrayList<>();
        int count = relatedNames.size();
        List remaining = new ArrayList(this.relatedNames);

        // Each pass draws a random remaining name and removes it, so each related name appears
        // once; null and empty names are skipped. Example: name S with related [A, "", B] gives
        // [S, B, A] or [S, A, B].
        for (int i = 0; i < count; ++i)
        {
            String candidate;
            if (remaining.size() <= 0) {
                candidate = null;
            } else {
                int pick = (new Random()).nextInt(remaining.size());
                candidate = (String) remaining.get(pick);
                remaining.remove(pick);
            }

            if (!TextUtils.isEmpty(candidate)) {
                shuffled.add(candidate);
            }
        }

        shuffled.add(0, this.name);
        Log.d("Singer", String.format("%s: We created %s from %s", shuffled, shuffled, ""));
        return shuffled;

    }

    public final int describeContents()
    {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeString(key);
        parcel.writeString(name);
        parcel.writeStringList(relatedNames);
    }
}
