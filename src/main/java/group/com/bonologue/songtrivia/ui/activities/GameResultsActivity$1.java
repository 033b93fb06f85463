package group.com.bonologue.songtrivia.ui.activities;

import util.AdCallback;

/**
 * Starts the next game once the interstitial ad is closed.
 */
final class GameResultsActivity$1 implements AdCallback {

    final GameResultsActivity activity;

    GameResultsActivity$1(GameResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        activity.startGame();
    }
}
