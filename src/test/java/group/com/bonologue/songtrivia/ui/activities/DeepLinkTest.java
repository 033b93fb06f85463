/*
 * Launches GenresActivity with custom-scheme links and checks the back stack it builds. open waits
 * until the DeepLinkReceiver log shows the link, then started pops the expected number of started
 * intents and asserts none remain. assertScreens checks their classes from bottom to top and the
 * deep-link flag on the top one, and assertSingerShown builds the detail screen to read the loaded
 * singer.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicBoolean;

import group.com.bonologue.songtrivia.TestServer;

import static group.com.bonologue.songtrivia.ui.activities.SongDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeepLinkTest {

    @Before
    public void setUp() {
        TestServer.start();
        BaseActivity.getCategoryPreferences().setFlag("first-time");
    }

    private static Intent link(String path) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("sharkolik://" + path));
    }

    /** Opens GenresActivity with the link and returns the stack it started, once the receiver got the result. */
    private static Intent[] open(String path, int screens) throws Exception {
        GenresActivity genres = Robolectric.buildActivity(GenresActivity.class, link(path)).setup().get();
        // Waits on the log rather than on started activities, as handling the link completes
        // asynchronously.
        waitFor(() -> received("sharkolik://" + path));
        return started(genres, screens);
    }

    private static boolean received(String uri) {
        return ShadowLog.getLogsForTag("DeepLinkReceiver").stream().anyMatch(item -> item.msg.contains(uri));
    }

    private static Intent[] started(GenresActivity genres, int screens) {
        Intent[] stack = new Intent[screens];
        // Filled from the end so stack[0] is the bottom screen and the newest is last.
        for (int i = screens - 1; i >= 0; i--) {
            stack[i] = shadowOf(genres).getNextStartedActivity(); // the last started comes first
        }
        // Any extra started screen fails the test.
        assertNull(shadowOf(genres).getNextStartedActivity());
        return stack;
    }

    private static void assertScreens(Intent[] stack, Class<?>... screens) {
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), stack[i].getComponent().getClassName());
        }
        // The flag is required only on the top screen.
        assertTrue(stack[stack.length - 1].getBooleanExtra("is_deep_link_flag", false));
    }

    private static void assertSingerShown(Intent detail, String name) throws Exception {
        SingerDetailActivity activity = Robolectric.buildActivity(SingerDetailActivity.class, detail).setup().get();
        assertEquals(name, activity.singer.title);
        AtomicBoolean drained = new AtomicBoolean(); // its colour tasks end before the next test
        // The serial executor runs tasks in order, so this marker runs only after every task
        // queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> drained.set(true));
        waitFor(drained::get);
    }

    @Test
    public void genresLinkOpensTheGenreScreen() throws Exception {
        assertScreens(open("/genres", 1), GenresActivity.class);
    }

    @Test
    public void singersLinkOpensTheSingerListWhenGenresIsRestarted() throws Exception {
        ActivityController<GenresActivity> controller = Robolectric.buildActivity(GenresActivity.class).setup();
        // A plain start logs that no link was handled; waiting for that means the later link goes
        // through onNewIntent after the first intent is done.
        waitFor(() -> received("not handled: null"));
        // Delivers the link to the live activity through onNewIntent, as when it is reused.
        controller.newIntent(link("/genres/singers"));
        assertScreens(started(controller.get(), 2), GenresActivity.class, SingerListActivity.class);
    }

    @Test
    public void singerLinkOpensTheSingerOverTheList() throws Exception {
        Intent[] stack = open("/genres/singers/102", 3);
        assertScreens(stack, GenresActivity.class, SingerListActivity.class, SingerDetailActivity.class);
        assertSingerShown(stack[2], "Nova Lane");
    }

    @Test
    public void fastSingerLinkOpensTheSingerOverGenres() throws Exception {
        // The singular singer path goes straight to the detail, with no list between.
        Intent[] stack = open("/genres/singer/103", 2);
        assertScreens(stack, GenresActivity.class, SingerDetailActivity.class);
        assertSingerShown(stack[1], "The Iron Owls");
    }

    @Test
    public void linkToAnUnknownSingerClosesItsScreen() throws Exception {
        Intent detail = open("/genres/singer/999", 2)[1];
        // The detail intent is still started; the screen itself finishes when id 999 is not found.
        assertTrue(Robolectric.buildActivity(SingerDetailActivity.class, detail).setup().get().isFinishing());
    }

    @Test
    public void unknownLinkOpensNothing() throws Exception {
        // An unhandled path starts nothing, and started confirms no intent is left.
        assertEquals(0, open("/songs/1", 0).length);
    }
}
