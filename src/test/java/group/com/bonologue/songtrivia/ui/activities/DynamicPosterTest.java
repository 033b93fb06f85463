/*
 * Checks how a loaded genre's song artwork is downloaded to a temporary poster and then moved to
 * the genre's poster when the genre screen next loads. The tests run under Robolectric against the
 * local test server. setUp turns dynamic posters off and waits for every played genre, so the only
 * download a test can see is the one its own loadGenre call starts. A test then switches the
 * remote-config key on where it needs it, and tearDown clears the key after each test.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.os.Looper;
import android.widget.ImageView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.music.Album;
import app.music.Category;
import app.music.PlayableGenre;
import app.music.GenreListener;
import group.com.bonologue.songtrivia.BitmapLoader;
import group.com.bonologue.songtrivia.CategoryPreferences;
import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.TestServer;

import static group.com.bonologue.songtrivia.ui.activities.GenresActivityTest.showGenres;
import static group.com.bonologue.songtrivia.ui.activities.GenresActivityTest.waitFor;
import static group.com.bonologue.songtrivia.ui.activities.GenresActivityTest.waitForGenres;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A loaded genre's song artwork becomes its poster on the next genre-screen load.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicPosterTest {

    private CategoryPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // The app's shared category store; the tests read the listed categories and the poster
        // keys through it.
        prefs = BaseActivity.getCategoryPreferences();
        prefs.setFlag("first-time");
        // The genres the screen loads download nothing, so only the test's own genre does.
        FirebaseRemoteConfig.setValue("useDynamicPostersForTheBackgrounds", "false");
        // showGenres waits until the grid has tiles, and waitForGenres waits until each played
        // genre has enough songs, so no earlier load is still running when a test begins.
        showGenres(null);
        waitForGenres();
    }

    @After
    public void tearDown() {
        // Runs after each test, so the next test does not start with the "true" that a test may
        // have set.
        FirebaseRemoteConfig.setValue("useDynamicPostersForTheBackgrounds", null);
    }

    /**
     * Starts a fresh PlayableGenre for the category at index and blocks until its listener fires
     * once, then returns the category so the caller can read its poster names and paths.
     */
    private Category loadGenre(int index) throws InterruptedException {
        Category category = prefs.getCategories().categories.get(index);
        // Removing any leftover temp file means the later existence check proves that this load
        // wrote the file.
        new File(category.posterTempPath()).delete();
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals.
        final boolean[] loaded = {false};
        new PlayableGenre(category, prefs.getCategories().dataVersion).addListener(new GenreListener() {
            @Override
            public void onGenreUpdated(PlayableGenre genre) {
                loaded[0] = true;
            }
        });
        // waitFor fails the test if the listener has not fired after about five seconds.
        waitFor(() -> loaded[0]);
        return category;
    }

    @Test
    public void artworkOfALoadedGenreIsDownloadedThenMigratedAndShown() throws Exception {
        FirebaseRemoteConfig.setValue("useDynamicPostersForTheBackgrounds", "true");
        Category category = loadGenre(0);
        // The temp poster key holds the artwork URL once the download finishes; the empty default
        // means it has not finished yet.
        waitFor(() -> !prefs.getString(category.posterTempFileName(), "").isEmpty());
        String url = prefs.getString(category.posterTempFileName(), "");
        assertTrue(new File(category.posterTempPath()).exists());

        // Opening the screen again does the move: the URL goes from the temp key to the poster key
        // and the file from the temp path to the poster path.
        GenresActivity genres = showGenres(null);
        assertEquals(url, prefs.getString(category.posterFileName(), ""));
        assertEquals("", prefs.getString(category.posterTempFileName(), ""));
        assertFalse(new File(category.posterTempPath()).exists());
        assertTrue(new File(category.posterPath()).exists());
        ImageView poster = genres.binding.genreList.getChildAt(0).findViewById(R.id.img_poster);
        // The drawable is set asynchronously and is cached under the poster file name, so the test
        // waits for both.
        waitFor(() -> poster.getDrawable() != null && BitmapLoader.bitmapCache.containsKey(category.posterFileName()));
    }

    @Test
    public void withDynamicPostersOffOrNoArtworkNothingIsDownloaded() throws Exception {
        Category category = loadGenre(1);
        // No callback marks a download that should not happen, so the test sleeps and drains the
        // looper to give one the chance before it checks that nothing was stored.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", prefs.getString(category.posterTempFileName(), ""));
        assertFalse(new File(category.posterTempPath()).exists());

        // A singer whose songs have no artwork still loads.
        FirebaseRemoteConfig.setValue("useDynamicPostersForTheBackgrounds", "true");
        // The songs are empty objects, so none of them has artwork.
        Album singer = new Gson().fromJson("{i: '9', n: 'Nobody', s: [{}, {}], ts: [{}]}", Album.class);
        // Runs on a daemon thread so that a hang shows up as a live thread after the five-second
        // join, and the hung thread cannot keep the JVM running.
        Thread loading = new Thread(() -> new PlayableGenre(singer, "1"));
        loading.setDaemon(true);
        loading.start();
        loading.join(5000);
        assertFalse(loading.isAlive());
    }
}
