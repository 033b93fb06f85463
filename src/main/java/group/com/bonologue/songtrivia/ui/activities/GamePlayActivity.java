/*
 * Runs one quiz round. onCreate reads the intent, builds the genre and a GameManager, fills the
 * header and starts the countdown. When the countdown finishes, the game starts. The game then
 * calls back showOptions for each song, onSongProgress as the song plays, and onSongTimedOut,
 * onLivesChanged, onGameEnd or onQuit as play goes on. remaining and answering are shared between
 * those callbacks and onClick, so only one tap per song counts, and its timing comes from the last
 * progress update.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import app.audio.AudioManager;
import app.audio.ConfigManager;
import app.music.Album;
import app.music.Genre;
import app.music.PlayableGenre;
import app.music.SongPage;

import butterknife.ButterKnife;

import com.hanks.htextview.HTextView;

import group.com.bonologue.songtrivia.BitmapLoader;
import group.com.bonologue.songtrivia.GameConstants;
import group.com.bonologue.songtrivia.GameListener;
import group.com.bonologue.songtrivia.GameManager;
import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.ui.views.ProgressView;

import profile.image.CountdownHandler;
import profile.image.CountdownListener;

/**
 * The quiz screen: a 3-2-1 countdown, then each song's preview plays under a time bar with four
 * options. A right tap scores by its speed; a wrong tap or a song that runs out costs a heart. The
 * game ends on the results screen.
 */
public class GamePlayActivity extends BaseActivity implements GameListener, CountdownListener, View.OnClickListener {

    // ==================================================================
    // ||   UI VIEWS (bound by GamePlayActivity_ViewBinding)
    // ==================================================================

    ImageView imgBackground, imgHeartAnimator, imgHeart;
    TextView txtTitle, txtTimerHint, txtBest, txtRank, txtLifes, txtCheering;
    HTextView txtTimer, txtPoint;
    ProgressView progress;
    ProgressBar progressLoading;
    LinearLayout layoutAnswers;
    ViewGroup layoutQuestion, layoutTimer;
    TextView btnOption1, btnOption2, btnOption3, btnOption4;
    FrameLayout layoutLifes;

    // ==================================================================
    // ||   DATA
    // ==================================================================

    TextView[] options;
    /**
     * Started with MSG_START at the end of onCreate; its pending messages are cleared in
     * onDestroy.
     */
    CountdownHandler countdown = new CountdownHandler(this);
    GameManager game;
    PlayableGenre genre;
    /**
     * A singer's game plays a PlayableGenre built from singerInfo. Otherwise the genre is taken
     * from the configured list at categoryIndex.
     */
    boolean singerGame;
    Album singerInfo;
    int categoryIndex;
    /**
     * score is the sum of the points won this game. best is the stored best for this genre, read
     * once in onCreate.
     */
    int score;
    int best;
    // Milliseconds left to answer the current song; taps count only while answering.
    float remaining;
    boolean answering;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_play);
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just set.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        categoryIndex = intent.getIntExtra("category-index", 0);
        singerGame = intent.getBooleanExtra("is-singer-game", false);
        singerInfo = intent.getParcelableExtra("singer-info");
        genre = singerGame ? new PlayableGenre(singerInfo, ConfigManager.getInstance().config.dataVersion)
                : ConfigManager.getInstance().genres.get(categoryIndex);
        game = new GameManager(this, genre, this);
        // A singer's game ends after GameConstants.getTurnLimit() turns.
        game.hasTurnLimit = singerGame;

        if (BitmapLoader.firstBitmap != null) {
            imgBackground.setImageBitmap(BitmapLoader.firstBitmap);
        }
        txtTitle.setText(new Genre(genre).name);
        txtCheering.setText(GameConstants.nextTrivia());
        // The key is "best-" plus the genre's normalized name; onGameEnd writes to the same key.
        best = getCategoryPreferences().getInt("best-" + genre.getNormalizedName(), 0);
        txtBest.setText(String.valueOf(best));
        // Shows the starting number of hearts before any change is reported.
        onLivesChanged(game.remainingLives);
        // Built in the order of the buttons, so an index from findCorrectAnswer picks the matching
        // button.
        options = new TextView[] { btnOption1, btnOption2, btnOption3, btnOption4 };
        for (TextView option : options) {
            option.setOnClickListener(this);
        }
        // Sent last so that every view and listener is ready before the first tick.
        countdown.sendEmptyMessage(CountdownHandler.MSG_START);
    }

    @Override
    protected void onDestroy() {
        // With the countdown's pending messages gone, onFinish cannot start a game after this
        // screen has been destroyed.
        countdown.removeCallbacksAndMessages(null);
        // Stops the audio without opening the results screen.
        game.listener = null;
        game.endGame();
        super.onDestroy();
    }

    @Override
    public void onTick(int seconds) {
        txtTimer.setText(String.valueOf(seconds));
    }

    /**
     * Starts at once if the songs are loaded, else as soon as they are.
     */
    @Override
    public void onFinish() {
        game.start();
    }

    /**
     * options holds the four choices, then the right answer.
     */
    @Override
    public void showOptions(List<String> songs) {
        progressLoading.setVisibility(View.GONE);
        // Only the first options.length entries are shown, one per button in order.
        for (int i = 0; i < options.length; i++) {
            options[i].setText(songs.get(i));
        }
        // A full timeout is reset for each song, and answering opens taps until one tap, a timeout
        // or the end of the game closes them.
        remaining = GameConstants.getTimeoutMillis();
        answering = true;
    }

    /**
     * A right answer scores a point per tenth of a second left, up to 100, and records its time;
     * a wrong one records the time negated and costs a heart, and with none left the game ends.
     */
    @Override
    public void onClick(View view) {
        if (!answering) {
            return;
        }
        // Cleared first so that a second tap before the next song is ignored.
        answering = false;
        // Milliseconds from the start of the song to the tap, based on the last progress update.
        float time = GameConstants.getTimeoutMillis() - remaining;
        if (options[game.findCorrectAnswer()] == view) {
            AudioManager.playSuccessSound();
            game.scoreHistory.add(time);
            // Integer division truncates: with 4350 ms left, the tap adds 43 points.
            score += (int) (remaining / 100);
            txtPoint.setText(String.valueOf(score));
            game.nextTurn();
        } else {
            AudioManager.playBuzzSound();
            game.scoreHistory.add(-time);
            // A false result means no hearts are left, so the game ends instead of moving on.
            if (game.consumeLife()) {
                game.nextTurn();
            } else {
                game.endGame();
            }
        }
    }

    @Override
    public void onSongProgress(float millisLeft) {
        // onClick reads this value to score a tap and to time it.
        remaining = millisLeft;
        progress.setProgress(millisLeft / GameConstants.getTimeoutMillis());
        // Rounds up, so 4350 ms shows 5 and only 0 ms shows 0.
        txtTimer.setText(String.valueOf((int) Math.ceil(millisLeft / 1000)));
    }

    /**
     * A song ran out and a heart paid for it: the next song comes.
     */
    @Override
    public void onSongTimedOut() {
        // Closing taps here keeps a late tap from scoring against the song that just ended.
        answering = false;
        game.nextTurn();
    }

    @Override
    public void onLivesChanged(int numLives) {
        txtLifes.setText(String.valueOf(numLives));
    }

    /**
     * The score goes to the results screen with the best before this game, which it replaces
     * when beaten.
     */
    @Override
    public void onGameEnd() {
        answering = false;
        // A tie keeps the stored best. The results screen always gets the best from before this
        // game.
        if (best < score) {
            getCategoryPreferences().putInt("best-" + genre.getNormalizedName(), score);
        }
        SongPage page = new SongPage(score, best, new Genre(genre), game.playedSongs, game.scoreHistory,
                genre.getPosterPath());
        // The poster's cache key, as the genre screen keys it.
        page.posterKey = getCategoryPreferences().getString(genre.getPosterName(), "");
        Intent intent = new Intent(this, GameResultsActivity.class);
        intent.putExtra("game", page);
        // The same extras that onCreate reads are passed on to the results screen.
        intent.putExtra("category-index", categoryIndex);
        intent.putExtra("is-singer-game", singerGame);
        intent.putExtra("singer-info", singerInfo);
        // This screen finishes as the results screen starts, so going back does not return to a
        // finished game.
        finish();
        startActivity(intent);
    }

    /**
     * The genre has too few songs to play.
     */
    @Override
    public void onQuit() {
        answering = false;
        Toast.makeText(this, R.string.not_enough_songs, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * GameListener callbacks this screen does not use.
     */
    @Override
    public void onAnswer(Integer posterId) {
    }

    @Override
    public void onGameReset() {
    }

    @Override
    public void onTimer(int time) {
    }

    @Override
    public void onNextSong() {
    }
}
