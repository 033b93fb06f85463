/*
 * Connects a Games API client and reports the outcome to a SignInListener. connect starts the
 * attempt and sets connecting. onConnected clears every failure and reports success.
 * onConnectionFailed either resolves the failure, when the user started the sign-in, or reports
 * failure. Every ending path clears connecting and passes through notifyListener. Logging goes
 * through logDebug, which prints only when debug logging is on.
 */
package app.signin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Signs in to Play Games for a BaseGameActivity, which sets it up and drives it from its
 * lifecycle. It tells its listener whether sign-in succeeded or failed.
 */
public final class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    Activity activity;
    Context appContext;
    final int requestedClients;
    final Handler handler = new Handler();
    final Games.GamesOptions gamesOptions = new Games.GamesOptions();
    GoogleApiClient.Builder clientBuilder;
    GoogleApiClient apiClient;
    SignInListener listener;
    ConnectionResult connectionResult;
    SignInFailureReason failureReason;

    boolean setupDone;
    boolean debugLog;
    boolean showErrorDialogs;
    /**
     * Set again on every successful connection; giveUp clears it.
     */
    boolean connectOnStart = true;
    boolean connecting;
    /**
     * Set while the user started the current sign-in; onConnectionFailed uses it to choose between
     * resolving the failure and reporting it.
     */
    boolean expectingResult;
    boolean userInitiated;
    boolean signInCancelled;
    public int maxAutoSignInAttempts;
    int maxCancellations = 3;

    public GameHelper(Activity activity, int requestedClients) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.requestedClients = requestedClients;
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public void setConnectOnStart(boolean connectOnStart) {
        logDebug("Forcing mConnectOnStart=" + connectOnStart);
        this.connectOnStart = connectOnStart;
    }

    public void enableDebugLog(boolean enabled) {
        debugLog = enabled;
        if (enabled) {
            logDebug("Debug log enabled.");
        }
    }

    /**
     * Logs the error and then throws IllegalStateException while setupDone is false.
     */
    void assertConfigured(String operation) {
        if (!setupDone) {
            logError("GameHelper: you must call setup() before " + operation);
            throw new IllegalStateException("GameHelper: you must call setup() before " + operation);
        }
    }

    /**
     * Reads a count from private preferences and gives 0 when nothing has been stored yet.
     */
    int getSignInCancellations() {
        return appContext.getSharedPreferences("GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE).getInt("KEY_SIGN_IN_CANCELLATIONS", 0);
    }

    /**
     * apiClient must have been built before this call. A connected client is left alone and no
     * listener is told anything.
     */
    void connect() {
        if (apiClient.isConnected()) {
            logDebug("Already connected.");
            return;
        }
        logDebug("Starting connection.");
        connecting = true;
        apiClient.connect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        logDebug("onConnected: connected!");
        // Clears the previous failure so that a later success leaves no stale error behind.
        connectionResult = null;
        failureReason = null;
        connectOnStart = true;
        userInitiated = false;
        connecting = false;
        notifyListener(true);
    }

    /**
     * A failure the user asked to sign in through is resolved; any other one is reported.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        logDebug("onConnectionFailed: " + SignInErrorCodes.serviceErrorName(result.getErrorCode()));
        connectionResult = result;
        if (userInitiated) {
            resolveConnectionResult();
        } else {
            connecting = false;
            notifyListener(false);
        }
    }

    /**
     * These connection results carry no resolution, so resolving one gives up.
     */
    void resolveConnectionResult() {
        // The reason carries the error code of the result that onConnectionFailed stored.
        giveUp(new SignInFailureReason(connectionResult.getErrorCode()));
    }

    void giveUp(SignInFailureReason reason) {
        connectOnStart = false;
        // The client is disconnected before the listener is told, so the listener never sees a
        // failed client that is still connected.
        apiClient.disconnect();
        failureReason = reason;
        connecting = false;
        logDebug("giveUp: giving up on connection. " + reason);
        notifyListener(false);
    }

    /**
     * With no listener set, this only logs.
     */
    void notifyListener(boolean success) {
        logDebug("Notifying LISTENER of sign-in " + (success ? "SUCCESS" : "FAILURE"));
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onSignInSucceeded();
        } else {
            listener.onSignInFailed();
        }
    }

    void logDebug(String message) {
        if (debugLog) {
            Log.d("GameHelper", "GameHelper: " + message);
        }
    }

    /**
     * Warnings and errors are logged whether or not debug logging is on.
     */
    static void logWarning(String message) {
        Log.w("GameHelper", "!!! GameHelper WARNING: " + message);
    }

    static void logError(String message) {
        Log.e("GameHelper", "*** GameHelper ERROR: " + message);
    }
}
