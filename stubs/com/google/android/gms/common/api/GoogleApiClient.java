/*
 * Stands for Play services' GoogleApiClient, signing in with no account service: b() (connect)
 * connects and reports onConnected on the main looper, c() disconnects, d() is isConnected.
 * Connecting never fails, so onConnectionFailed is never called.
 */
package com.google.android.gms.common.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public final class GoogleApiClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ConnectionCallbacks callbacks;
    private boolean connected;

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    GoogleApiClient(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void b() {
        if (connected) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                callbacks.onConnected(null);
            }
        });
    }

    public void c() {
        handler.removeCallbacksAndMessages(null);
        connected = false;
    }

    public boolean d() {
        return connected;
    }
}
