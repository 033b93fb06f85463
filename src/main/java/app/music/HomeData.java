/*
 * Target for Gson deserialization of home data, with a data version, album lists, categories, a
 * banner count and singer ids, each taken from its annotated JSON key.
 */
package app.music;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeData {

    @SerializedName(value = "dataVersion")
    public  String dataVersion;

    @SerializedName(value = "singerLists")
    public  List<Album> singerLists;
    @SerializedName(value = "bannerSingerCount")
    int bannerSingerCount;
    @SerializedName(value = "singerIdsForLists")
    List<String> singerIdsForLists;
    @SerializedName(value = "categories")
    public  List<Category> categories;

}
