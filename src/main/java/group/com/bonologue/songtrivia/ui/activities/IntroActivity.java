/*
 * Runs the first-launch intro: a pager of titles over a pager of full-screen images, with a circle
 * indicator and a start button that fade in over one second. When the category preferences contain
 * "first-time", it copies default posters from assets on a background thread. The start button
 * either opens GenresActivity at once or, on a first run, asks about sign-in first. Choosing
 * sign-in sets canProceed, so whichever sign-in callback follows, success or failure, opens
 * GenresActivity.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.signin.BaseGameActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import utils.AssetUtils;

import group.com.bonologue.songtrivia.GameConstants;
import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.ui.adapters.IntroImagePagerAdapter;
import group.com.bonologue.songtrivia.ui.adapters.IntroTitlePagerAdapter;
import group.com.bonologue.songtrivia.ui.views.CustomPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class IntroActivity extends BaseGameActivity implements View.OnClickListener {

    private static final String TAG = "IntroActivity";
    @BindView(R.id.ci_indicator)
    CircleIndicator indicator;
    @BindView(R.id.btn_start) TextView btnStart;
    @BindView(R.id.view_pager) CustomPager viewPager;
    @BindView(R.id.view_pager_background) CustomPager viewPagerBackground;

    /**
     * Stays false until the sign-in button is chosen, so sign-in callbacks that arrive before then
     * do not navigate.
     */
    boolean canProceed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        // move default posters
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Runs on a background thread; an IOException is only logged, and the intro
                    // continues without the copied posters.
                    if(getCategoryPreferences().contains("first-time")) {
                        AssetUtils.copyAssets(getApplicationContext(), "posters",
                                "images/posters");
                    }
                } catch (IOException e) {
                    Log.e("AssetManager", "Error while moving default posters", e);
                }
                return null;
            }
        }.execute();

        viewPagerBackground.setOffscreenPageLimit(2); // 2 left and 2 right
        // Setup listeners for start
        btnStart.setOnClickListener(this);
        addPressEffect(btnStart);
        viewPagerBackground.setViewPager(viewPager);
        viewPager.setViewPager(viewPagerBackground);
        // Translating each page by width * -position cancels the normal slide, so background pages
        // stay in place and cross-fade. At position 0.25 the alpha is 0.75, and at or beyond -1 or
        // 1 the page is hidden.
        viewPagerBackground.setPageTransformer(false,
                new ViewPager.PageTransformer() {
                    @Override
                    public final void transformPage(View view, float position) {
                        view.setTranslationX(((float) view.getWidth()) * (-position));
                        if (position <= -1.0f || position >= 1.0f) {
                            view.setAlpha(0.0f);
                        } else if (position == 0.0f) {
                            view.setAlpha(1.0f);
                        } else {
                            view.setAlpha(1.0f - Math.abs(position));
                        }
                    }
                });
        // Setup adapters for image and title view pager
        List<String> titles = new ArrayList<>(Arrays.asList(
                getResources().getStringArray(R.array.intro_titles)));
        int[] images = new int[] {R.drawable.intro, R.drawable.intro_2,
                R.drawable.intro_3, R.drawable.intro_4, R.drawable.intro_5,
                R.drawable.intro_6};
        // Both lists have to be growable because the bonus page may be inserted at index 0 below,
        // and a plain Arrays.asList list would throw on add.
        List<Integer> imageIds = new ArrayList<>();
        for(int i = 0; i < 6; i++)
            imageIds.add(images[i]);

        // When the default joker count is below the daily heart reward, a bonus page goes first in
        // both lists, which keeps titles and images aligned by index.
        int dailyHearts = GameConstants.computeDailyHeartReward();
        if(GameConstants.getDefaultJokerCount() < dailyHearts) {
            titles.add(0, getString(R.string.intro_daily_hearts, dailyHearts));
            imageIds.add(0, R.drawable.intro_bonus);
        }
        viewPagerBackground.setAdapter(new IntroImagePagerAdapter(getSupportFragmentManager(),
                imageIds));
        viewPager.setAdapter(new IntroTitlePagerAdapter(getSupportFragmentManager(), titles));
        // Setup indicator
        indicator.setViewPager(viewPager);
        //Reveal with a fade in animation
        btnStart.setVisibility(View.INVISIBLE);
        viewPager.setVisibility(View.INVISIBLE);
        indicator.setVisibility(View.INVISIBLE);
        btnStart.setEnabled(true);
        // The views start invisible and become visible when the animation starts, so they never
        // flash at full opacity first; one AlphaAnimation instance drives all three views.
        final AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(1000L);
        animation.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                btnStart.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                btnStart.setAlpha(1.0f);
                viewPager.setAlpha(1.0f);
                indicator.setAlpha(1.0f);
            }
        });
        btnStart.startAnimation(animation);
        viewPager.startAnimation(animation);
        indicator.startAnimation(animation);
    }

    /**
     * Finishing the intro means back does not return to it.
     */
    public final void openGenresScreen() {
        startActivity(new Intent(this, GenresActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_start) {
            // Check if first and prompt sign in dialog
            if (getCategoryPreferences().contains("first-time")) {
                // The dialog can only be closed through one of its buttons.
                new MaterialDialog.Builder(this).title(R.string.sign_in_title)
                        .content(R.string.sign_in_content).positiveText(R.string.sign_in_positive)
                        .cancelable(false).canceledOnTouchOutside(false)
                        .negativeText(R.string.sign_in_negative).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Set first: a client that is already connected reports success at once.
                        canProceed = true;
                        beginUserInitiatedSignIn2();
                    }
                })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                openGenresScreen();
                            }
                        })
                        .build()
                        .show();
                // Runs as soon as the dialog is shown, before either button is pressed.
                getCategoryPreferences().setFlag("first-time");
            }
            else    // start genres activity
                openGenresScreen();
        }
    }

    @Override
    public final void onSignInSucceeded() {
        getGameHelper();
        // After the sign-in attempt, whichever of onSignInSucceeded or onSignInFailed runs first opens the genres
        // screen.
        if(canProceed)
            openGenresScreen();
    }

    @Override
    public final void onSignInFailed() {
        // A failed sign-in still moves on once the user chose to sign in.
        if(canProceed)
            openGenresScreen();
    }
}
