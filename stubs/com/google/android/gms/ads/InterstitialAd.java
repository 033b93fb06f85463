/*
 * Stands for AdMob's InterstitialAd. Nothing ever loads an ad, so it is never loaded and show()
 * has nothing to show.
 */
package com.google.android.gms.ads;

import android.util.Log;

public final class InterstitialAd {
    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.w("InterstitialAd", "The interstitial has not loaded.");
    }
}
