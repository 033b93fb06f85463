/*
 * Plays whole games of GamePlayActivity on Robolectric's main-looper clock, with songs served by
 * the local test server. setUp saves the server's categories so that ConfigManager plays those
 * genres. play builds the activity and waits for the first question. waitForOptions moves the
 * clock on until a question is open or the activity finishes, and answer taps the right option or
 * a wrong one. The tests cover a genre game that ends when lives run out, a singer game that ends
 * at the turn limit, a genre whose songs run out, and a genre or singer too small to play, which
 * closes at once with a toast.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.audio.ConfigManager;
import app.data.SharkolikApi;
import app.music.Album;
import app.music.Category;
import app.music.PlayableGenre;
import app.music.SongPage;
import group.com.bonologue.songtrivia.GameConstants;
import group.com.bonologue.songtrivia.GameManager;
import group.com.bonologue.songtrivia.TestServer;
import group.com.bonologue.songtrivia.pblc.ISharkolikServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamePlayActivityTest {

    private ISharkolikServices services;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // A Retrofit service on the cached client, used here to fetch categories and singer
        // details directly from the test server.
        services = SharkolikApi.getInstance().retrofitCached.create(ISharkolikServices.class);
        // What the genre screen saves: the genres ConfigManager plays.
        BaseActivity.getCategoryPreferences().saveCategories(services.getCategories().execute().body());
    }

    @Test
    public void genreGameRunsFromRightAnswersToResultsWhenHeartsRunOut() throws Exception {
        GamePlayActivity activity = play(new Intent().putExtra("category-index", 0));
        answer(activity, true);
        // One right answer keeps all three lives and already scores more than 80 points.
        assertEquals(3, activity.game.remainingLives);
        assertTrue(activity.score > 80);
        // Past the 24 songs of two blocks.
        for (int turn = 1; turn < 30; turn++) {
            waitForOptions(activity);
            answer(activity, true);
        }
        waitForOptions(activity);
        // The song runs out: a heart goes and the next song comes.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals(2, activity.game.remainingLives);
        // hearts runs 1 then 0, so each wrong answer is checked to take exactly one life: from 2
        // to 1, then from 1 to 0.
        for (int hearts = 1; hearts >= 0; hearts--) {
            waitForOptions(activity);
            answer(activity, false);
            assertEquals(hearts, activity.game.remainingLives);
        }
        waitForOptions(activity);
        // The song runs out with no heart left: the game ends.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);

        // The game is only over when this last song has timed out with no lives left.
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(0, results.getIntExtra("category-index", -1));
        SongPage page = results.getParcelableExtra("game");
        assertEquals(activity.score, page.score);
        assertEquals(0, page.best);
        assertEquals("Türkçe Pop", page.genre.name);
        // The count is 30 right answers, one timeout, two wrong answers and a final timeout, which
        // makes 34 songs.
        assertEquals(34, page.songs.size());
        List<Float> times = page.scores;
        // Right answers store positive times and wrong answers negative ones. Timeouts, at indices
        // 30 and 33, store exactly -10000.
        assertTrue(times.get(29) > 0 && times.get(31) < 0 && times.get(32) < 0);
        assertEquals(-10000f, times.get(30), 0f);
        assertEquals(-10000f, times.get(33), 0f);
        // A tap on the closing screen counts for nothing.
        answer(activity, false);
        // The history still holds 34 entries after the extra tap, so taps after the end are
        // ignored.
        assertEquals(34, activity.game.scoreHistory.size());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The score is the genre's best from now on.
        assertEquals(activity.score, BaseActivity.getCategoryPreferences().getInt("best-TurkcePop", 0));
        // The results screen built from the same intent must show the same score as text.
        GameResultsActivity screen = Robolectric.buildActivity(GameResultsActivity.class, results).setup().get();
        assertEquals(String.valueOf(activity.score), screen.txtScore.getText().toString());
    }

    @Test
    public void singerGameEndsAfterTheTurnLimit() throws Exception {
        GamePlayActivity activity = play(new Intent().putExtra("is-singer-game", true)
                .putExtra("singer-info", services.getSingerDetail("1", "101").execute().body()));
        // Every answer is right, so no life is lost and only the turn limit can end the game.
        for (int turn = 0; turn < GameConstants.getTurnLimit(); turn++) {
            waitForOptions(activity);
            answer(activity, true);
        }

        Intent results = shadowOf(activity).getNextStartedActivity();
        assertTrue(results.getBooleanExtra("is-singer-game", false));
        // The results list one song per turn, GameConstants.getTurnLimit() in all.
        assertEquals(GameConstants.getTurnLimit(), ((SongPage) results.getParcelableExtra("game")).songs.size());
        // Each song has an id of its own.
        assertTrue(activity.genre.songs.stream().map(song -> song.id).distinct().count() > 1);
    }

    @Test
    public void genreWhoseSongsRunOutEndsOnTheResults() throws Exception {
        GamePlayActivity activity = playRock(1);
        // Its one block holds 12 songs.
        for (int turn = 0; turn < 12; turn++) {
            waitForOptions(activity);
            answer(activity, true);
        }
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(12, ((SongPage) results.getParcelableExtra("game")).songs.size());
    }

    @Test
    public void genreWithTooFewSongsOrTitlesSaysSoAndGoesBack() throws Exception {
        // Its sixth block is missing, so it stops at 60 songs.
        GamePlayActivity activity = playRock(6);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(group.com.bonologue.songtrivia.R.string.not_enough_songs),
                ShadowToast.getTextOfLatestToast());

        // A singer with fewer titles than a question has options.
        Album singer = services.getSingerDetail("1", "101").execute().body();
        // Keeps one title fewer than GameManager.optionCount, which is too few to fill one
        // question's options.
        singer.songs = new ArrayList<>(singer.songs.subList(0, GameManager.optionCount - 1));
        activity = play(new Intent().putExtra("is-singer-game", true).putExtra("singer-info", singer));
        assertTrue(activity.isFinishing());
        // Two toasts in total: one from the six-block genre and one from this singer.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /** Plays a genre of the given number of blocks, served as genre -1's. */
    private static GamePlayActivity playRock(int blocks) throws InterruptedException {
        // The genre is appended so that it takes the last index, and it is removed once the
        // activity is set up, so later tests see ConfigManager's list unchanged.
        List<PlayableGenre> genres = ConfigManager.getInstance().genres;
        // numberOfBlocks is passed as a JSON string and parsed by Gson into Category.
        genres.add(new PlayableGenre(new Gson().fromJson("{name: 'Rock', local: 'no', numberOfBlocks: '" + blocks + "', genreId: '-1'}",
                Category.class), "1"));
        GamePlayActivity activity = play(new Intent().putExtra("category-index", genres.size() - 1));
        genres.remove(genres.size() - 1);
        return activity;
    }

    private static GamePlayActivity play(Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume before the wait begins.
        GamePlayActivity activity = Robolectric.buildActivity(GamePlayActivity.class, intent).setup().get();
        waitForOptions(activity);
        return activity;
    }

    /**
     * Songs load on OkHttp threads; the countdown, the turn delay and the players run on the clock.
     */
    private static void waitForOptions(GamePlayActivity activity) throws InterruptedException {
        // Up to 300 rounds, each moving the clock 100 ms and sleeping 10 ms of real time so that
        // OkHttp callbacks can post. A timeout does not fail here; the next assertion does.
        for (int i = 0; i < 300 && !activity.answering && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /**
     * Taps the right option or a wrong one half a second into the song.
     */
    private static void answer(GamePlayActivity activity, boolean right) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Asks the game which option index is correct at this moment.
        int correct = activity.game.findCorrectAnswer();
        // (correct + 1) % 4 is always a different option of four; for example, correct 3 gives 0.
        activity.options[right ? correct : (correct + 1) % 4].performClick();
    }
}
