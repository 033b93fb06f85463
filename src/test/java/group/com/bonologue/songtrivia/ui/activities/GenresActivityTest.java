/*
 * Tests the first start through the intro, the genre screen fed by the content test server, the
 * dialogs after a failed fetch, and the spring press effect. Its static helpers, waitFor,
 * waitForGenres and showGenres, are also used by other test classes. They poll with a real sleep
 * and drain the main looper between checks, because network replies arrive on other threads and
 * are only delivered when the looper runs. setUp reads the served categories file directly, so
 * counts, names and versions can be compared with what the screens show.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.audio.ConfigManager;
import app.motion.PressScaleMotion;
import app.music.PlayableGenre;
import app.physics.ChoreographerLooper;
import app.physics.SpringContext;
import app.touch.SpringTouchBuilder;
import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first start, the genre screen against the content stand-in, its failure dialogs and the
 * press effect.
 */
@RunWith(RobolectricTestRunner.class)
public class GenresActivityTest {

    /**
     * The categories JSON the server serves.
     */
    private JsonObject served;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        served = new JsonParser().parse(new FileReader("stubs/contentserver/data/Categories.enj")).getAsJsonObject();
    }

    /**
     * Polls up to 200 times, draining the main looper and sleeping 25 ms each round (about five
     * seconds in all). It then asserts the condition, so a timeout fails the test.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until each genre the app plays has loaded its songs. */
    static void waitForGenres() throws InterruptedException {
        // Waits genre by genre, each with its own five-second limit.
        for (PlayableGenre genre : ConfigManager.getInstance().genres) {
            waitFor(genre::hasEnoughSongs);
        }
    }

    static GenresActivity showGenres(Intent intent) throws InterruptedException {
        // Tiles appear only after the asynchronous category load, hence the wait.
        GenresActivity genres = Robolectric.buildActivity(GenresActivity.class, intent).setup().get();
        waitFor(() -> genres.binding.genreList.getChildCount() > 0);
        return genres;
    }

    private IntroActivity openIntro() {
        // With no earlier start recorded, the genre screen sends the user to IntroActivity first.
        Intent intro = shadowOf(Robolectric.setupActivity(GenresActivity.class)).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        // The start tap raises a dialog that each test answers with answer().
        activity.btnStart.performClick();
        return activity;
    }

    /**
     * Taps the given button of the latest MaterialDialog, then drains the looper so its handlers
     * run.
     */
    private static void answer(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartsAndItsGridShowsTheServedCategoriesAndLaterStartsSkipTheIntro() throws Exception {
        IntroActivity intro = openIntro();
        // The negative button is used here, and the positive one in the sign-in test; both lead on
        // to the genre screen.
        answer(DialogAction.NEGATIVE);
        GenresActivity genres = showGenres(shadowOf(intro).getNextStartedActivity());
        assertEquals(served.getAsJsonArray("categories").size(), genres.binding.genreList.getChildCount());
        // The grid's outer gaps are equal.
        View left = genres.binding.genreList.getChildAt(0), right = genres.binding.genreList.getChildAt(1);
        // Compares the first tile's left margin with the space to the right of the second tile.
        assertEquals(left.getLeft(), genres.binding.genreList.getWidth() - right.getRight());
        assertEquals(served.getAsJsonArray("categories").get(4).getAsJsonObject().get("name").getAsString(),
                BaseActivity.getCategoryPreferences().getCategories().categories.get(4).name);

        // Once the intro has been passed, a new start of the genre screen launches nothing.
        assertNull(shadowOf(Robolectric.setupActivity(GenresActivity.class)).getNextStartedActivity());
    }

    @Test
    public void firstStartShowsTheIntroSignsInAndOpensTheGenreScreen() throws Exception {
        // Played yesterday: a two-day streak earns a bonus heart and the intro's bonus page.
        BaseActivity.getCategoryPreferences().putLong("lastUsedDate", System.currentTimeMillis() - 25 * 3600 * 1000L);
        IntroActivity intro = openIntro();
        String[] titles = intro.getResources().getStringArray(R.array.intro_titles);
        // One page more than there are intro titles.
        assertEquals(titles.length + 1, intro.viewPager.getAdapter().getCount());
        String[] posters = intro.getAssets().list("posters");
        // Waits until files/images/posters holds as many files as the posters asset folder.
        waitFor(() -> new File(intro.getFilesDir(), "images/posters").list().length == posters.length);

        answer(DialogAction.POSITIVE);
        assertTrue(intro.isFinishing());
        GenresActivity genres = showGenres(shadowOf(intro).getNextStartedActivity());
        // The saved "categories-version" must equal the served dataVersion.
        assertEquals(served.get("dataVersion").getAsInt(), BaseActivity.getCategoryPreferences().getInt("categories-version", -1));
        View tile = genres.binding.genreList.getChildAt(0);
        assertTrue(((android.widget.ImageView) tile.findViewById(R.id.img_overlay)).getDrawable() != null);
        assertEquals(served.get("bannerSingerCount").getAsInt(), genres.binding.singerSection.singerPager.getAdapter().getCount());

        genres.findViewById(R.id.about_singer_title).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(genres).getNextStartedActivity().getComponent().getClassName());
        genres.findViewById(R.id.multi_player_entry).performClick();
        assertEquals(SingerListActivity.class.getName(), shadowOf(genres).getNextStartedActivity().getComponent().getClassName());
        // The first tap only signs in; after the looper drains, the second tap opens achievements.
        genres.findViewById(R.id.leader_board_header).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        genres.findViewById(R.id.leader_board_header).performClick();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(genres).getNextStartedActivity().getAction());
    }

    @Test
    public void failedFetchOffersRetryAndCloseAndWithoutNetworkOnlyRetry() throws Exception {
        BaseActivity.getCategoryPreferences().setFlag("first-time");
        // The server stops before the screen starts, so the first fetch fails and the dialog
        // appears.
        TestServer.stop();
        GenresActivity genres = Robolectric.setupActivity(GenresActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // With a network present, the close button is offered beside retry.
        assertEquals(View.VISIBLE, dialog.getActionButton(DialogAction.NEGATIVE).getVisibility());
        // The server restarts before retry is tapped, so the retry succeeds.
        TestServer.start();
        answer(DialogAction.POSITIVE);
        waitFor(() -> genres.binding.genreList.getChildCount() > 0);
        // Later tests play these genres: all their blocks load before the server stops.
        waitForGenres();

        TestServer.stop();
        // Null active network info makes the device look offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // Resetting means that the latest dialog can only be the new screen's.
        ShadowDialog.reset();
        Robolectric.setupActivity(GenresActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.GONE, ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).getVisibility());
    }

    @Test
    public void pressedButtonSpringsToNinetyPercentAndBack() throws Exception {
        View start = Robolectric.setupActivity(IntroActivity.class).btnStart;
        long now = SystemClock.uptimeMillis();
        // A press at (1, 1); the same down time is reused for the later events.
        start.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A second of clock time lets the spring settle at 0.9.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0.9f, start.getScaleX(), 0.01f);
        assertEquals(0.9f, start.getScaleY(), 0.01f);
        start.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, start.getScaleX(), 0.01f);

        // A spring bound to one property moves that one alone.
        View label = new View(start.getContext());
        // Binds one spring to View.SCALE_X alone on a bare view.
        new SpringTouchBuilder(new SpringContext(new ChoreographerLooper(Choreographer.getInstance())), label)
                .addSpring(new PressScaleMotion(), View.SCALE_X).build();
        label.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0.9f, label.getScaleX(), 0.01f);
        // A delta of 0 requires scaleY to stay exactly 1.
        assertEquals(1f, label.getScaleY(), 0f);
    }
}
