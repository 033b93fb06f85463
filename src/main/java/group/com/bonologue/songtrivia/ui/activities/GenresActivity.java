/*
 * Builds the home screen: a two-column grid of categories, a paging singer section that moves to
 * its next page every ten seconds, and header entries for achievements, about and multiplayer. On
 * creation it either opens IntroActivity (when the category preferences contain "first-time") or
 * loads categories. Loading shows the cached HomeData first and then fetches from the network
 * through SharkolikApi, whose Retrofit callbacks arrive in onResponse and onFailure. Tapping a
 * category preloads its poster with Glide and opens GamePlayActivity once the poster is ready. The
 * refresh timer exists only between onResume and onPause.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import app.audio.ConfigManager;
import app.data.SharkolikApi;
import app.music.Category;
import app.music.GenreStore;
import app.music.HomeData;
import app.signin.BaseGameActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.games.Games;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import binding.ActivityGenresBinding;
import network.NetworkUtils;
import utils.DeviceUtils;

import group.com.bonologue.songtrivia.BitmapLoader;
import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.SharkolikApplication;
import group.com.bonologue.songtrivia.deeplink.AppDeepLinkParser;
import group.com.bonologue.songtrivia.ui.adapters.GenreClickListener;
import group.com.bonologue.songtrivia.ui.adapters.GenresAdapter;
import group.com.bonologue.songtrivia.ui.adapters.SingerPagerAdapter;
import group.com.bonologue.songtrivia.ui.views.AutoResizeTextView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenresActivity extends BaseGameActivity
        implements View.OnClickListener, Callback<HomeData> {

    /**
     * Set in onCreate and read later by showGenres and by the timer task, so both run only after
     * onCreate.
     */
    ActivityGenresBinding binding;
    /**
     * Created in onResume and cancelled in onPause; a cancelled Timer cannot schedule again, so
     * every resume makes a new one.
     */
    private Timer refreshTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_genres);
        binding.genreList
                .setLayoutManager(new GridLayoutManager(this, 2));
        final RecyclerView recyclerView = binding.genreList;
        final int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.genre_spacing);
        // Side padding of one full dimension plus each item's half inset gives 1.5 dimensions at
        // each outer edge and one between the columns, four dimensions in all, which is the amount
        // subtracted when showGenres computes the column width.
        recyclerView.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                // Insets are halved, so two neighbouring items get dimension/2 + dimension/2 =
                // one full dimension between them.
                rect.set(dimensionPixelSize / 2, dimensionPixelSize / 2, dimensionPixelSize / 2, dimensionPixelSize / 2);
            }
        });
        ButterKnife.bind(this);

        // Request code 1001 is matched in onActivityResult, which loads genres when the intro
        // returns, whatever its result code.
        if(getCategoryPreferences().contains("first-time"))
            startActivityForResult(new Intent(this, IntroActivity.class), 1001);
        else
            loadGenres();
        getGameHelper().maxAutoSignInAttempts = 0;
        getGameHelper().enableDebugLog(true);
    }

    /**
     * Only the intro's request code triggers loading; the achievements request 1009 from onClick
     * is passed to the superclass and ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1001)
            loadGenres();
    }

    /**
     * Cached categories, if any, are shown at once, but the network fetch always runs too, and its
     * result reaches onResponse or onFailure because this activity is the callback.
     */
    private void loadGenres() {
        HomeData home = getCategoryPreferences().getCategories();
        // Populate genres from cache
        if(home != null)
            showGenres(home);
        SharkolikApi.getInstance().fetchCategories(this);
    }

    /**
     * A deep link that arrives while this activity already exists is dispatched here; whether the
     * dispatch succeeded is ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLink(intent);
    }

    /**
     * Initializes ConfigManager, migrates downloads and starts poster caching for the given
     * categories, then sizes the grid and wires the header and singer pager; it touches views, so
     * it has to run on the UI thread.
     */
    void showGenres(HomeData home) {
        ConfigManager.init(home);
        SharkolikApi.getInstance().migrateDownloads(home.categories);
        cacheCategories(home.categories);
        final int GRID_SPAN = 2;
        // For example, a 1080 px wide screen with a 16 px spacing gives columns of (1080 - 16 * 4)
        // / 2 = 508 px.
        final int dimension = getResources().getDimensionPixelSize(R.dimen.genre_spacing);
        // left + right + first + middle
        int width = (getResources().getDisplayMetrics().widthPixels - dimension * (GRID_SPAN + 2))
                / GRID_SPAN;

        GenresAdapter genresAdapter = new GenresAdapter(new GenreClickListener() {
            @Override
            public void onItemClick(View v, final Category category, final int position) {

                final DisplayMetrics displayMetrics =
                        getResources().getDisplayMetrics();
                // The poster is preloaded at full screen size so the next screen can use it. The
                // signature comes from the preference stored under the poster's file name, so a
                // changed stored value makes Glide treat the poster as a new cache entry.
                Glide.with(GenresActivity.this)
                        .load(category.posterPath())
                        .signature(new StringSignature(getCategoryPreferences().getString(category.posterFileName(), "")))
                        .diskCacheStrategy(
                                DiskCacheStrategy.RESULT).crossFade()
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public final boolean onResourceReady(GlideDrawable resource, String model,
                                    Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return handleBitmap(resource);
                            }

                            private boolean handleBitmap(
                                    GlideDrawable resource) {
                                // Keep a copy of the loaded poster for the next screen
                                try {
                                    if (resource instanceof GlideBitmapDrawable) {
                                        // Clearing the field first drops the old reference before
                                        // the new bitmap is allocated. An OutOfMemoryError is only
                                        // logged, and the game still starts, just without a stored
                                        // bitmap.
                                        BitmapLoader.firstBitmap = null;
                                        BitmapLoader.firstBitmap =
                                                Bitmap.createBitmap(
                                                        ((GlideBitmapDrawable) resource).getBitmap());
                                    }
                                } catch (OutOfMemoryError e) {
                                    Crashlytics.logException(e);
                                }

                                // The category, its grid position and a false singer-game flag
                                // travel to GamePlayActivity as extras.
                                Intent i = new Intent(GenresActivity.this, GamePlayActivity.class);
                                i.putExtra("category", category);
                                i.putExtra("category-index", position);
                                i.putExtra("is-singer-game", false);
                                // Shared-element transitions need API 21; older versions start the
                                // game without the "category_image" transition.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    startActivity(i,
                                            ActivityOptionsCompat.makeSceneTransitionAnimation(GenresActivity.this, v,
                                                    "category_image")
                                                    .toBundle());
                                } else {
                                    startActivity(i);
                                }
                                // Returning false lets Glide go on to hand the resource to the
                                // preload target as usual.
                                return false;
                            }

                            @Override
                            public final boolean onException(
                                    Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // A failed poster load opens nothing, since the game is started
                                // only from onResourceReady.
                                return false;
                            }
                        })
                        .preload(displayMetrics.widthPixels,
                                displayMetrics.heightPixels);
            }
        }, width);

        // For example, 5 categories give ceil(5 / 2) = 3 rows, so with width 508 and spacing 16
        // the list is 3 * 508 + 4 * 16 = 1588 px tall.
        int rows = (int) Math.ceil((double) home.categories.size()/ GRID_SPAN);
        int viewHeight = rows * width + (rows + 1) * dimension;

        // The grid gets a fixed height covering every row and does not scroll on its own.
        ViewGroup.LayoutParams params = binding.genreList.getLayoutParams();
        params.height = viewHeight;
        binding.genreList.setHasFixedSize(true);
        binding.genreList.setNestedScrollingEnabled(false);
        binding.header.leaderBoardHeader.setOnClickListener(GenresActivity.this);
        binding.header.aboutSingerTitle.setOnClickListener(GenresActivity.this);

        ViewPager singerPager = binding.singerSection.singerPager;
        // Up to three pages on each side of the current one stay alive.
        singerPager.setOffscreenPageLimit(3);
        PageIndicatorView singerIndicator = binding.singerSection.pageIndicator;
        singerIndicator.setAnimationType(AnimationType.WORM);
        singerIndicator.setInteractiveAnimation(true);
        singerIndicator.setRadius(4);
        // The singer pager takes GenreStore's visible albums, not the HomeData passed in.
        SingerPagerAdapter singerAdapter = new SingerPagerAdapter(getSupportFragmentManager(),
                GenreStore.getInstance().getVisibleAlbums());

        singerPager.setAdapter(singerAdapter);
        AutoResizeTextView multiPlayerLabel = binding.header.multiPlayerEntry;
        addPressEffect(multiPlayerLabel);
        multiPlayerLabel.setOnClickListener(GenresActivity.this);
        singerIndicator.setViewPager(singerPager);
        binding.genreList.setAdapter(genresAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the auto-advance while the screen is paused; onResume replaces the timer.
        refreshTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        BitmapLoader.recycleBitmaps();
        refreshTimer = new Timer();
        // The first advance comes after 10 seconds and repeats every 10 seconds. TimerTask runs on
        // the timer's own thread, so the page change is posted to the UI thread.
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewPager pager = binding.singerSection.singerPager;
                        // Genres may not have been shown yet
                        if (pager.getAdapter() == null) {
                            return;
                        }
                        // Wraps to page 0 after the last page. For example, with getCount() returning 4,
                        // page 3 goes to (3+1)%4 = 0.
                        final int nextItem = (pager.getCurrentItem() + 1)
                                % pager.getAdapter().getCount();
                        pager.setCurrentItem(nextItem);
                    }
                });
            }
        }, 10000, 10000);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id among the three header views registered in showGenres.
        int id = v.getId();
        if (id == R.id.leader_board_header) {
            try {
                // When signed in, achievements open with request code 1009; otherwise a sign-in
                // starts. Any exception from either path shows the genres_error dialog.
                if (isSignedIn()) {
                    startActivityForResult(Games.Achievements.getAchievementsIntent(getGameHelper().getApiClient()),
                            1009);
                } else {
                    beginUserInitiatedSignIn2();
                }
            } catch(Exception ex) {
                showDialog(getString(R.string.genres_error), null);
            }
        } else if (id == R.id.about_singer_title) {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        } else if (id == R.id.multi_player_entry) {
            Intent intent = new Intent(this, SingerListActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onResponse(Call<HomeData> call, Response<HomeData> response) {
        // A null or unsuccessful response shows the retry dialog without logging anything.
        if (response == null || !response.isSuccessful()) {
            showErrorDialog();
            return;
        }
        HomeData body = response.body();
        // A non-null body goes to GenresLoadTask; a null body is logged to Crashlytics with the
        // HTTP code and message before the error dialog appears.
        if(body != null) {
            GenresLoadTask task = new GenresLoadTask(this);
            task.execute(body);
        } else {
            String exceptionMessage = String.format("HttpError: %d, %s",
                    response.code(), response.message());
            Crashlytics.logException(new Exception(exceptionMessage));
            showErrorDialog();
        }
    }

    @Override
    public void onFailure(Call<HomeData> call, Throwable t) {
        // Any transport failure shows the same error dialog as a bad response.
        showErrorDialog();
    }

    /**
     * Each category's image is requested at the size DeviceUtils gives for this device.
     */
    private void cacheCategories(List<Category> categories) {
        int defaultDimen = DeviceUtils.getImageSize(this);
        for(Category category : categories) {
            // Preemptively load bitmap to cache
            BitmapLoader.loadImage(SharkolikApplication.instance, category, defaultDimen);
        }
    }

    private void showErrorDialog() {
        // Returns without a dialog when isActivityUnusable reports true. Online, Retry fetches
        // again and Close finishes the activity; offline, only Retry is offered.
        if(isActivityUnusable()) return;
        if(NetworkUtils.isNetworkAvailable(this)) {
            new MaterialDialog.Builder(this)
                    .title(R.string.load_error_title).content(R.string.load_error_content)
                    .positiveColor(ContextCompat.getColor(this, R.color.dialog_positive)).positiveText(R.string.retry)
                    .negativeColor(ContextCompat.getColor(this, R.color.answer_wrong)).negativeText(R.string.close)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            SharkolikApi.getInstance().fetchCategories(GenresActivity.this);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            finish();
                        }
                    })
                    .show();
        }
        else {
            new MaterialDialog.Builder(this).title(R.string.load_error_title)
                    .content(R.string.load_error_offline).positiveColor(ContextCompat.getColor(this, R.color.dialog_positive))
                    .positiveText(R.string.retry).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    SharkolikApi.getInstance().fetchCategories(GenresActivity.this);
                }
            }).show();
        }
    }

    /**
     * Reports whether the deep-link dispatcher handled the intent.
     */
    boolean handleDeepLink(Intent intent) {
        return new DeepLinkHandler(new AppDeepLinkParser())
                .dispatchFrom(this, intent).isSuccessful();
    }

    /**
     * Sign-in results need no action on this screen.
     */
    @Override
    public final void onSignInSucceeded() {

    }

    @Override
    public final void onSignInFailed() {

    }
}
