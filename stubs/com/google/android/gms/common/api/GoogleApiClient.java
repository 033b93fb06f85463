/*
 * Stands for Play services' GoogleApiClient, signing in with no account service: connect()
 * connects and reports onConnected on the main looper. Connecting never fails, so
 * onConnectionFailed is never called.
 * Its Builder holds requiredScopes, the impliedScopes of its apis and the apis with their options;
 * addApi and addScope add to them, build() gives the client.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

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

    public static final class Builder {
        public final Set<Scope> requiredScopes = new HashSet<>();
        public final Set<Scope> impliedScopes = new HashSet<>();
        public final Map<Api, Object> apis = new HashMap<>();
        private final ConnectionCallbacks callbacks;

        /**
         * The context and the failure listener are not kept.
         */
        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            this.callbacks = callbacks;
        }

        public Builder addApi(Api api) {
            apis.put(api, null);
            requiredScopes.addAll(api.clientBuilder.getImpliedScopes());
            impliedScopes.addAll(api.clientBuilder.getImpliedScopes());
            return this;
        }

        public Builder addScope(Scope scope) {
            requiredScopes.add(scope);
            return this;
        }

        public GoogleApiClient build() {
            // There is no check for at least one api; Play services' build() throws when none was
            // added.
            return new GoogleApiClient(callbacks);
        }
    }

    GoogleApiClient(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void connect() {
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

    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
