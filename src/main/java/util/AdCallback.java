/*
 * One method, registered on AdManager through setAdCallback.
 */
package util;

/**
 * Told when the interstitial ad that AdManager showed is closed.
 */
public interface AdCallback {
    void onAdClosed();
}
