/*
 * Tests SongDetailActivity under Robolectric against a local TestServer. With a song extra, the
 * screen shows the title and artist, an image as tall as the screen is wide and a metadata band in
 * the image's bottom-edge colour. It plays the preview and opens an Apple Music link. With an
 * album extra, it shows the name and cover and no play button; with no extras, it finishes.
 * Content arrives from other threads, so each test first polls with waitFor, which also runs the
 * main looper.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.music.AlbumItem;
import app.music.Song;
import group.com.bonologue.songtrivia.BitmapLoader;
import group.com.bonologue.songtrivia.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SongDetailActivityTest {
    /**
     * Server root returned by TestServer.start(); the tests append paths such as
     * images/artwork.png to it as is.
     */
    private String base;

    @Before
    public void setUp() {
        base = TestServer.start();
        // secondBitmap is static, so it is reset here to keep a value left by one test out of the
        // next.
        BitmapLoader.secondBitmap = null;
    }

    /** Runs the main looper (and its clock) until the condition holds, as loads end on other threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 300 rounds of 16 ms looper time plus a 10 ms real sleep, about 4.8 s of posted
        // work and 3 s of wall time, before the assertion fails.
        for (int i = 0; !condition.call(); i++) {
            assertTrue("timed out", i < 300);
            // Callbacks posted to the main looper, such as player state changes, run only when
            // this advances its clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
    }

    /** The colour of the shown image's bottom edge, which the metadata band continues. */
    private static int bottomColor(SongDetailActivity activity) {
        // Throws ClassCastException unless the view holds a BitmapDrawable; the pixel read is the
        // bottom-left one.
        Bitmap image = ((BitmapDrawable) activity.imgBackground.getDrawable()).getBitmap();
        return image.getPixel(0, image.getHeight() - 1);
    }

    /**
     * Alpha of the pixel three quarters across and a quarter down, for example (72, 24) in a 96 by
     * 96 bitmap.
     */
    private static int topRightAlpha(SongDetailActivity activity) {
        Bitmap image = ((BitmapDrawable) activity.songDetailPlay.getDrawable()).getBitmap();
        return Color.alpha(image.getPixel(image.getWidth() * 3 / 4, image.getHeight() / 4));
    }

    @Test
    public void songShowsItsImageColoursPlaysAndOpensAppleMusic() throws Exception {
        Song song = new Song();
        song.title = "Hasret";
        song.artistName = "Ayla Deniz";
        song.artworkUrl = base + "images/artwork.png";
        song.previewUrl = base + "previews/tone1.wav";
        // This already carries a query, so the expected link below continues it with &.
        song.appleMusicUrl = base + "music/s101_03?i=1";
        ActivityController<SongDetailActivity> controller =
                Robolectric.buildActivity(SongDetailActivity.class, new Intent().putExtra("song", song)).setup();
        SongDetailActivity activity = controller.get();
        // The title appearing is taken as the sign that loading is done before the other views are
        // checked.
        waitFor(() -> "Hasret".equals(activity.txtSongName.getText().toString()));
        assertEquals(View.VISIBLE, activity.btnAppleMusic.getVisibility());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, activity.imgBackground.getLayoutParams().height);
        assertEquals("Ayla Deniz", activity.txtSingerName.getText().toString());
        assertEquals(bottomColor(activity), ((ColorDrawable) activity.layoutMetaData.getBackground()).getColor());

        // The listen triangle leaves the top right empty; the pause square fills it.
        assertEquals(0, topRightAlpha(activity));
        activity.songDetailPlay.performClick();
        // Checked before any looper run, so the click alone must make the progress view visible.
        assertEquals(View.VISIBLE, activity.progress.getVisibility());
        // The stub player reports its states through the main looper, which waitFor advances.
        waitFor(() -> "play".equals(activity.songDetailPlay.getTag()));
        assertEquals(View.INVISIBLE, activity.progress.getVisibility());
        assertEquals(255, topRightAlpha(activity));

        activity.btnAppleMusic.performClick();
        assertEquals(Uri.parse(song.appleMusicUrl + "&app=music&at=AFFILIATE_TOKEN"),
                shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(activity.player.players.isEmpty());
        // Stopping the activity must leave player.players empty.
        controller.pause().stop();
        assertTrue(activity.player.players.isEmpty());
    }

    @Test
    public void albumShowsItsImageAndNameWithoutPlay() throws Exception {
        AlbumItem album = new AlbumItem();
        album.name = "Ayla Deniz 2";
        album.coverUrl = base + "images/album.png";
        album.thumbnailUrl = "";
        SongDetailActivity activity = Robolectric.buildActivity(SongDetailActivity.class,
                new Intent().putExtra("album", album).putExtra("singerName", "Ayla Deniz")).setup().get();
        waitFor(() -> "Ayla Deniz 2".equals(activity.txtSongName.getText().toString()));
        assertEquals("Ayla Deniz", activity.txtSingerName.getText().toString());
        assertEquals(View.GONE, activity.songDetailPlay.getVisibility());
        assertEquals(bottomColor(activity), ((ColorDrawable) activity.layoutMetaData.getBackground()).getColor());
    }

    @Test
    public void withoutExtrasItCloses() {
        // Built without extras, the activity has nothing to show and must already be finishing
        // after setup.
        assertTrue(Robolectric.buildActivity(SongDetailActivity.class).setup().get().isFinishing());
    }
}
