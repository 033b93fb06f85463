/*
 * Downloads one image from the local server for a genre built around album key 101 and checks
 * where it lands: the URL under a preference key and a file at the poster path plus .new.
 */
package group.com.bonologue.songtrivia;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import app.data.SharkolikApi;
import app.music.Album;
import app.music.PlayableGenre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PosterDownloadTest {

    @Test
    public void downloadedArtworkIsWrittenToTheTempPosterAndItsUrlKept() throws Exception {
        String url = TestServer.start() + "images/artwork.png";
        Album album = new Album();
        album.key = "101";
        album.topSongs = new ArrayList<>();
        PlayableGenre genre = new PlayableGenre(album, "1");
        SharkolikApi.getInstance().downloadPoster(genre, url);
        CategoryPreferences prefs = CategoryPreferences.getInstance(CategoryPreferences.class);
        // About 4 s at most: each round sleeps 20 ms and idles the main looper, since the download
        // finishes off the main thread and may post back.
        for (int i = 0; i < 200 && prefs.getString("poster_101_nlo.new", "").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(url, prefs.getString("poster_101_nlo.new", ""));
        assertTrue(new File(genre.getPosterPath() + ".new").exists());
    }
}
