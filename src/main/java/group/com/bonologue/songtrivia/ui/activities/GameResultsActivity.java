/*
 * Shows the end-of-game screen. onCreate reads the finished SongPage and the singer-game extras
 * from the launching intent, then sets the background, the score, a cheering message and the song
 * list. The buttons share the result, open the genre leaderboard or start a new round; a new round
 * first tries an interstitial ad and, if one is shown, leaves startGame to StartGameOnAdClosed.
 * Tapping a song preloads its image at screen width, and SongImagePreloadListener opens
 * SongDetailActivity for pendingSong once the bitmap is ready. Bitmaps pass between screens
 * through BitmapLoader's static fields.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import app.music.Album;
import app.music.Category;
import app.music.Genre;
import app.music.SongPage;
import app.music.Song;
import app.signin.BaseGameActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.crashlytics.android.Crashlytics;

import group.com.bonologue.songtrivia.BitmapLoader;
import group.com.bonologue.songtrivia.GameConstants;
import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.ui.views.AutoResizeTextView;

import util.AdCallback;

public class GameResultsActivity extends BaseGameActivity implements View.OnClickListener {

    // ==================================================================
    // ||   UI VIEWS
    // ==================================================================

    @BindView(R.id.btn_leader_board) View btnLeaderBoard;
    @BindView(R.id.btn_share) View btnShare;
    @BindView(R.id.btn_play_again) View btnPlayAgain;

    @BindView(R.id.txt_cheering) TextView txtCheering;
    @BindView(R.id.txt_score) TextView txtScore;
    @BindView(R.id.img_background) ImageView imgBackground;
    @BindView(R.id.lst_songs) ListView lstSongs;
    @BindView(R.id.progress) ProgressBar progress;

    // ==================================================================
    // ||   DATA
    // ==================================================================

    SongPage game;
    /**
     * Chooses the branch in startGame: true replays with singerInfo, false looks up a category by
     * genre name.
     */
    boolean singerGame;
    Album singerInfo;

    int categoryIndex;

    /**
     * The song whose image is being preloaded; SongImagePreloadListener puts it in the
     * SongDetailActivity intent.
     */
    Song pendingSong;

    // ==================================================================
    // ||   ACTIVITY LIFECYCLE
    // ==================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_results);
        ButterKnife.bind(this);

        getGameHelper().maxAutoSignInAttempts = 0;
        getGameHelper().setConnectOnStart(true);

        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_up_animation);

        addPressEffect(btnLeaderBoard);
        addPressEffect(btnPlayAgain);
        addPressEffect(btnShare);

        Intent intent = getIntent();
        game = intent.getParcelableExtra("game");
        categoryIndex = intent.getIntExtra("category-index", 0);
        singerGame = intent.getBooleanExtra("is-singer-game", false);
        singerInfo = intent.getParcelableExtra("singer-info");

        // Reuse the bitmap already held in BitmapLoader.firstBitmap if there is one. Otherwise
        // load the background from game.posterPath, with the cache entry keyed by game.posterKey.
        if (BitmapLoader.firstBitmap != null) {
            imgBackground.setImageBitmap(BitmapLoader.firstBitmap);
        } else {
            // Glide loads into imgBackground asynchronously, so the score and list below are set
            // up without waiting for the image.
            Glide.with(this)
                    .load(game.posterPath)
                    .signature(new StringSignature(game.posterKey))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .crossFade()
                    .into(imgBackground);
        }

        txtScore.setText(String.valueOf(game.score));

        // Score-based message: 0 or less gives zero, 1 to 99 low, 100 to 699 mid, 700 or more
        // high. With best 0 this message stays.
        if (game.score <= 0) {
            txtCheering.setText(R.string.results_zero);
        } else if (game.score < 100) {
            txtCheering.setText(R.string.results_low);
        } else if (game.score < 700) {
            txtCheering.setText(R.string.results_mid);
        } else {
            txtCheering.setText(R.string.results_high);
        }

        // A nonzero best replaces the score-based message. With best 400, a score of 401
        // takes the first branch, 370 (more than 360) the second and 320 (more than 300) the
        // third. A score of 300 or less keeps the score-based message.
        if (game.best != 0) {
            if (game.best < game.score) {
                txtCheering.setText(R.string.results_new_best);
            } else {
                if (game.best * 0.9 < game.score) {
                    txtCheering.setText(R.string.results_near_best);
                } else if (game.best * 0.75 < game.score) {
                    txtCheering.setText(R.string.results_good_vs_best);
                }
            }
        }

        // Adds a blank 40 dp footer below the last row. It is added before setAdapter because
        // older ListView versions refuse addFooterView once an adapter is set.
        View footer = new View(this);
        int footerHeight = (int) utils.DeviceUtils.dpToPx(40.0F, this);
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, footerHeight));
        lstSongs.addFooterView(footer);
        lstSongs.setAdapter(new GameResultsSongAdapter(this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Passes no callback, so nothing extra runs when the ad closes; the back press goes ahead
        // whether or not an ad was shown.
        showInterstitialAd(null);
        super.onBackPressed();
    }

    // ==================================================================
    // ||   UI INTERACTION
    // ==================================================================

    @OnClick
    public void onSharedClicked() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The share text is the results_share format filled with the genre name, the score and the
        // store URL, sent to any app that accepts plain text.
        intent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.results_share), game.genre.name, game.score, GameConstants.getStoreUrl()));
        intent.setType("text/plain");
        startActivity(intent);
    }

    @OnClick
    public void onLeaderBoardClicked() {
        try {
            if (isSignedIn()) {
                // The leaderboard id comes from a string resource looked up by genre key. A key
                // with no such string fails in getString and is caught below.
                String leaderboardId = getString(getResources().getIdentifier("leaderboard_" + game.genre.displayName, "string", getPackageName()));
                // 6867: request code for the leaderboard screen
                startActivityForResult(com.google.android.gms.games.Games.Leaderboards.getLeaderboardIntent(getGameHelper().getApiClient(), leaderboardId), 6867);
            } else {
                beginUserInitiatedSignIn2();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @OnClick
    public void onPlayAgainClicked() {
        // If an ad is shown, the new round starts from adCallback when the ad closes; otherwise it
        // starts at once.
        if (!showInterstitialAd(adCallback)) {
            startGame();
        }
    }

    /**
     * Holds this activity so the ad manager can call startGame after the interstitial closes.
     */
    AdCallback adCallback = new StartGameOnAdClosed(this);

    static final class StartGameOnAdClosed implements AdCallback {

        final GameResultsActivity activity;

        StartGameOnAdClosed(GameResultsActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onAdClosed() {
            activity.startGame();
        }
    }

    /**
     * Starts a new round in GamePlayActivity and finishes this screen; used directly and from
     * StartGameOnAdClosed.
     */
    final void startGame() {
        if (!singerGame) {
            Genre genre = game.genre;
            Category category = null;
            int index = 0;

            // Finds the category whose name equals the genre name, counting its position. For
            // categories Rock, Pop and genre Pop this gives index 1; if no name matches, category
            // stays null and index ends equal to the list size.
            List<Category> categories = getCategoryPreferences().getCategories().categories;
            for (Category cat : categories) {
                if (cat.name.equals(genre.name)) {
                    category = cat;
                    break;
                }
                index++;
            }

            startGameWithCategory(category, index);
        } else {
            // A singer round needs no category: it passes the same singer flag and info on.
            Intent intent = new Intent(this, GamePlayActivity.class);
            intent.putExtra("is-singer-game", singerGame);
            intent.putExtra("singer-info", singerInfo);
            finish();
            startActivity(intent);
        }
    }

    @Override
    public final void onSignInFailed() {}

    @Override
    public final void onSignInSucceeded() {}

    // ==================================================================
    // ||   AD CALLBACKS
    // ==================================================================

    private static boolean showInterstitialAd(AdCallback callback) {
        util.AdManager adManager = util.AdManager.getInstance();

        if (adManager.interstitial != null && adManager.interstitial.isLoaded()) {
            adManager.setAdCallback(callback);
            adManager.interstitial.show();
            adManager.interstitial = null;
            return true;
        } else {
            Log.d("GameResultsActivity", "Ad wasn't ready");
            return false;
        }
    }

    // ==================================================================
    // ||   LIST VIEW
    // ==================================================================

    private void startGameWithCategory(Category category, int index) {
        Intent intent = new Intent(this, GamePlayActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("category-index", index);
        finish();
        startActivity(intent);
    }

    /**
     * Handles a tap on a view whose tag under R.id.song holds a Song. The image is preloaded as a
     * square as wide as the screen: the album artwork as is, or otherwise imageUrl center-cropped.
     * The progress bar stays visible until imageLoadListener hears back.
     */
    @Override
    public void onClick(View view) {
        Song song = (Song) view.getTag(R.id.song);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (song.hasAlbumCover()) {
            Glide.with(this)
                    .load(song.artworkUrl)
                    .dontAnimate()
                    .listener(imageLoadListener)
                    .preload(metrics.widthPixels, metrics.widthPixels);
        } else {
            Glide.with(this)
                    .load(song.imageUrl)
                    .dontAnimate()
                    .transform(new CenterCrop(this))
                    .listener(imageLoadListener)
                    .preload(metrics.widthPixels, metrics.widthPixels);
        }
        pendingSong = song;
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * One listener shared by every song tap; it reads pendingSong at the time the image is ready.
     */
    private RequestListener<String, GlideDrawable> imageLoadListener = new SongImagePreloadListener(this);

    static final class SongImagePreloadListener
            implements RequestListener<String, GlideDrawable>
    {

        SongImagePreloadListener(GameResultsActivity gameResultsActivity)
        {
            activity = gameResultsActivity;
        }

        @Override
        public final boolean onResourceReady(GlideDrawable obj, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
        {
            activity.progress.setVisibility(View.INVISIBLE);
            BitmapLoader.secondBitmap = copyBitmap(((GlideBitmapDrawable)obj).getBitmap());
            Intent intent = new Intent(activity, SongDetailActivity.class);
            intent.putExtra("song", activity.pendingSong);
            activity.startActivity(intent);
            return true;
        }

        @Override
        public final boolean onException(Exception exception, String model, Target<GlideDrawable> target, boolean isFirstResource)
        {
            activity.progress.setVisibility(View.INVISIBLE);
            return false;
        }

        /**
         * Returns a copy made with Bitmap.createBitmap; if copying throws, the error is logged and
         * the original bitmap is returned instead.
         */
        private static Bitmap copyBitmap(Bitmap bitmap) {
            try {
                return Bitmap.createBitmap(bitmap);
            } catch (Exception exception) {
                Crashlytics.logException(exception);
                Log.e("GameResultsActivity", "Error copying bitmap", exception);
            }
            return bitmap;
        }

        final GameResultsActivity activity;
    }

    /**
     * Holds the views of one song row; ButterKnife.bind fills the four fields from the row view
     * given to the constructor.
     */
    static class SongViewHolder
    {

        View itemView;
        @BindView(R.id.img_album_cover)
        ImageView imgAlbumCover;
        @BindView(R.id.txt_duration)
        TextView txtDuration;
        @BindView(R.id.txt_singer_name)
        AutoResizeTextView txtSingerName;
        @BindView(R.id.txt_song_name)
        AutoResizeTextView txtSongName;

        public SongViewHolder(View view)
        {
            itemView = view;
            ButterKnife.bind(this, itemView);
        }
    }
}
