/*
 * Builds GameResultsActivity from a hand-made SongPage of the kind GamePlayActivity sends. It
 * checks the song rows, the cheering message, sharing, the leaderboard sign-in and open, song
 * details and play again. setUp starts the test server, saves its categories and turns
 * ButterKnife's click debounce back on. finishedGame then gives every test the same two-song game,
 * varied only by score, best and singer extras.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;

import app.data.SharkolikApi;
import app.music.Album;
import app.music.Genre;
import app.music.PlayableGenre;
import app.music.HomeData;
import app.music.Song;
import app.music.SongPage;
import butterknife.internal.DebouncingOnClickListener;
import group.com.bonologue.songtrivia.GameConstants;
import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.TestServer;
import group.com.bonologue.songtrivia.pblc.ISharkolikServices;

import static group.com.bonologue.songtrivia.ui.activities.SongDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameResultsActivityTest {
    /**
     * The test server's base URL, used to serve the right song's image locally.
     */
    private String base;
    /**
     * The categories fetched in setUp; finishedGame plays the second one.
     */
    private HomeData data;

    @Before
    public void setUp() throws Exception {
        base = TestServer.start();
        data = SharkolikApi.getInstance().retrofitCached.create(ISharkolikServices.class).getCategories().execute().body();
        BaseActivity.getCategoryPreferences().saveCategories(data);
        // A button tapped last in an earlier test leaves ButterKnife's buttons off: its re-enabling went with that looper.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** The results of a game of the second genre as GamePlayActivity sends them: a right answer, then a song that ran out. */
    private Intent finishedGame(int score, int best) {
        // Index 1 matches the "category-index" of 1 that the intent carries.
        PlayableGenre genre = new PlayableGenre(data.categories.get(1), data.dataVersion);
        Song right = new Song(), ranOut = new Song();
        right.title = "Hasret";
        right.artistName = "Mert Kaya";
        right.imageUrl = base + "images/song.png";
        ranOut.title = "Sevdam";
        // 4200 is shown as "4.2s" in the right-answer colour, and the ran-out song's -10000 as
        // "--" in the wrong-answer colour.
        SongPage page = new SongPage(score, best, new Genre(genre), Arrays.asList(right, ranOut),
                Arrays.asList(4200f, -10000f), genre.getPosterPath());
        // The poster's cache key, as the genre screen keys it.
        page.posterKey = BaseActivity.getCategoryPreferences().getString(genre.getPosterName(), "");
        return new Intent().putExtra("game", page).putExtra("category-index", 1);
    }

    @Test
    public void resultsListTheSongsAndEachButtonDoesItsJob() throws Exception {
        // Shown but not started, so not yet signed in.
        ActivityController<GameResultsActivity> controller =
                Robolectric.buildActivity(GameResultsActivity.class, finishedGame(250, 0)).create().visible();
        GameResultsActivity activity = controller.get();
        assertEquals("250", activity.txtScore.getText().toString());
        // A null convertView makes the adapter inflate a fresh row.
        TextView time = activity.lstSongs.getAdapter().getView(0, null, activity.lstSongs).findViewById(R.id.txt_duration);
        assertEquals("4.2s", time.getText().toString());
        assertEquals(activity.getColor(R.color.answer_right), time.getCurrentTextColor());
        time = activity.lstSongs.getAdapter().getView(1, null, activity.lstSongs).findViewById(R.id.txt_duration);
        assertEquals("--", time.getText().toString());
        assertEquals(activity.getColor(R.color.answer_wrong), time.getCurrentTextColor());

        activity.btnShare.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text names the second served genre, the score and the store link.
        assertEquals(activity.getString(R.string.results_share, "Yabancı Pop", 250, GameConstants.getStoreUrl()),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Signed out, the leaderboard button signs in through the stand-in; the next tap opens it.
        ShadowLooper.idleMainLooper();
        // The first tap while signed out starts no activity; it only begins the sign-in.
        activity.btnLeaderBoard.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        // Idling the looper completes the sign-in, so the next tap opens the genre's leaderboard
        // by its resource id.
        assertTrue(activity.getGameHelper().getApiClient().isConnected());
        activity.btnLeaderBoard.performClick();
        assertEquals(activity.getString(activity.getResources().getIdentifier("leaderboard_YabanciPop", "string", activity.getPackageName())),
                shadowOf(activity).getNextStartedActivity().getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));

        // Starting the activity now lets the row tap open the song detail, which starts
        // asynchronously and so needs the wait.
        controller.start();
        View row = activity.lstSongs.getAdapter().getView(0, null, activity.lstSongs);
        row.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SongDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Hasret", ((Song) detail.getParcelableExtra("song")).title);

        activity.btnPlayAgain.performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(GamePlayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra("category-index", -1));
        // Play again also closes the results screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMessageFollowsTheScoreAndTheBest() {
        // Each case is score, best and expected message. With best 0: 0 gives zero, 99 low, 699
        // mid and 700 high. Against a best: 401 over 400 is a new best, 205 under 210 is near it,
        // 320 under 400 is good, and 300 under 400 falls back to mid.
        int[][] cases = {{0, 0, R.string.results_zero}, {99, 0, R.string.results_low}, {699, 0, R.string.results_mid},
                {700, 0, R.string.results_high}, {401, 400, R.string.results_new_best},
                {205, 210, R.string.results_near_best},
                {320, 400, R.string.results_good_vs_best}, {300, 400, R.string.results_mid}};
        for (int[] c : cases) {
            GameResultsActivity activity = Robolectric.buildActivity(GameResultsActivity.class, finishedGame(c[0], c[1])).create().get();
            // The assertion message "score/best" names the failing case.
            assertEquals(c[0] + "/" + c[1], activity.getString(c[2]), activity.txtCheering.getText().toString());
        }
    }

    @Test
    public void aSingerGameShowsItsSingerAndPlaysThemAgain() {
        Album singer = new Album();
        singer.title = "Ayla Deniz";
        GameResultsActivity activity = Robolectric.buildActivity(GameResultsActivity.class,
                finishedGame(80, 0).putExtra("is-singer-game", true).putExtra("singer-info", singer)).create().visible().get();
        // Row 1 is the song with no artist of its own, and in a singer game it shows the singer's
        // title.
        TextView name = activity.lstSongs.getAdapter().getView(1, null, activity.lstSongs).findViewById(R.id.txt_singer_name);
        assertEquals("Ayla Deniz", name.getText().toString());

        activity.btnPlayAgain.performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        // Play again carries the singer extras on to the next game.
        assertTrue(again.getBooleanExtra("is-singer-game", false));
        assertEquals("Ayla Deniz", ((Album) again.getParcelableExtra("singer-info")).title);
    }
}
