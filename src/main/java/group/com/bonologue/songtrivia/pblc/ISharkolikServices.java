/*
 * Declares the Retrofit endpoints for the catalogue. Each method returns an unexecuted Call; its
 * relative path is filled from the @Path arguments and resolved against the Retrofit instance's
 * base URL.
 */
package group.com.bonologue.songtrivia.pblc;

import app.music.Album;
import app.music.HomeData;
import app.music.Singer;
import app.music.Song;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ISharkolikServices {
    @GET("{dataVersion}/artist/{genre}/{locale}/0.enj")
    Call<List<Singer>> getArtistListForGenre(@Path("dataVersion") String dataVersion,
                                             @Path("genre") String genre,
                                             @Path("locale") String locale);

    /**
     * Same path as getArtistListForGenre; only the declared body type differs, so the same
     * response is converted into a map of string lists.
     */
    @GET("{dataVersion}/artist/{genre}/{locale}/0.enj")
    Call<Map<String, List<String>>> getRelatedSingersMap(
            @Path("dataVersion") String dataVersion,
            @Path("genre") String genre,
            @Path("locale") String locale);

    @GET("Categories.enj")
    Call<HomeData> getCategories();

    /**
     * Example: ("3", "pop", "tr", "2") requests 3/genre/pop/tr/2, with no .enj suffix, unlike the
     * other paths.
     */
    @GET("{dataVersion}/genre/{genre}/{locale}/{pageNumber}")
    Call<List<Song>> getSongs(@Path("dataVersion") String dataVersion,
                              @Path("genre") String genre,
                              @Path("locale") String locale,
                              @Path("pageNumber") String pageNumber);

    @GET("{dataVersion}/singerLists/{singerId}.enj")
    Call<Album> getSingerDetail(@Path("dataVersion") String dataVersion,
                                @Path("singerId") String singerId);

}
