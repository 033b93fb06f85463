/*
 * getInstance creates the single shared instance on its first call, without locking, and returns
 * that same one afterwards.
 */
package util;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the interstitial ad, once one has loaded, and the callback to tell when it is closed.
 */
public final class AdManager {
    private static AdManager instance;
    /**
     * Null until some code stores a loaded ad here.
     */
    public InterstitialAd interstitial;
    AdCallback adCallback;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void setAdCallback(AdCallback callback) {
        adCallback = callback;
    }
}
