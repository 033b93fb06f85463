/*
 * Drives a GameHelper's Google sign-in from the activity lifecycle. onCreate creates the helper
 * and builds its API client exactly once, adding the games, Plus and Drive APIs chosen by
 * requestedClients. onStart either connects or, when connecting on start is off, reports a failed
 * sign-in a second later; onStop disconnects and clears the connection flags. onActivityResult
 * handles the resolution result for request 9001, and beginUserInitiatedSignIn2 resets the stored
 * cancellation count before starting or resuming a sign-in. The helper's flags connecting,
 * expectingResult, connectOnStart and userInitiated are shared by all of these steps.
 */
package app.signin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;

import group.com.bonologue.songtrivia.ui.activities.BaseActivity;

import java.util.List;

/**
 * Abstract base class for game activities. Provides convenience methods and connection to
 * the {@link GameHelper} class.
 */
public abstract class BaseGameActivity extends BaseActivity implements SignInListener {

	/**
	 * Created by getGameHelper; the lifecycle methods, isSignedIn and beginUserInitiatedSignIn2
	 * read it directly, so they need onCreate to have run first.
	 */
	protected GameHelper gameHelper;

	/**
	 * Bit mask checked in onCreate: 1 adds the games API, 2 Plus, 8 the drive entries.
	 */
	protected int requestedClients = 1;
	protected boolean debugLogEnabled = false;

	protected BaseGameActivity() {
		super();
	}

	/**
	 * The first call creates the helper with requestedClients and the debug flag as they are at
	 * that moment, and turns off its error dialogs; later calls return the same helper.
	 */
	public final GameHelper getGameHelper() {
		if (gameHelper == null) {
			gameHelper = new GameHelper(this, requestedClients);
			gameHelper.debugLog = debugLogEnabled;
			if (gameHelper.debugLog) {
				gameHelper
						.logDebug("Debug log enabled.");
			}
			gameHelper.showErrorDialogs = false;
		}
		return gameHelper;
	}


	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		if (gameHelper == null) {
			getGameHelper();
		}
		gameHelper.enableDebugLog(debugLogEnabled);

		GameHelper helper = gameHelper;
		// setupDone is only set at the end of this method, so running this setup twice on one
		// helper throws.
		if (helper.setupDone) {
			GameHelper.logError("GameHelper: you cannot call GameHelper.setup() more than once!");
			throw new IllegalStateException("GameHelper: you cannot call GameHelper.setup() more than once!");
		}

		helper.listener = this;

		helper
				.logDebug("Setup: requested clients: " + helper.requestedClients);

		// A client builder already placed on the helper is used as it is; otherwise one is built
		// here from requestedClients.
		if (helper.clientBuilder == null) {
			if (helper.setupDone) {
				GameHelper.logError("GameHelper: you called GameHelper.createApiClientBuilder() after calling setup. You can only get a client builder BEFORE performing setup.");
				throw new IllegalStateException("GameHelper: you called GameHelper.createApiClientBuilder() after calling setup. You can only get a client builder BEFORE performing setup.");
			}


			//Initialize Google Sign IN API Client. Handle the requested clients correctly.
			GoogleApiClient.Builder builder = new GoogleApiClient.Builder(
					helper.activity, helper, helper);
			// The games API is added by hand: its options go straight into the builder's api map,
			// and its implied scopes count as both implied and required before the games scope is
			// added.
			if ((helper.requestedClients & 1) != 0) {
				Api api = Games.API;
				Games.GamesOptions options = helper.gamesOptions;
				Preconditions.checkNotNull(api, "Api must not be null");
				Preconditions.checkNotNull(options, "Null options are not permitted for this Api");
				builder.apis.put(api, options);
				List impliedScopes = api.clientBuilder.getImpliedScopes();
				builder.impliedScopes.addAll(impliedScopes);
				builder.requiredScopes.addAll(impliedScopes);
				builder.addScope(Games.SCOPE_GAMES);
			}
			if ((helper.requestedClients & 2) != 0) {
				builder.addApi(Plus.API);
				builder.addScope(Plus.SCOPE_PLUS_LOGIN);
			}
			// Only bits 1, 2 and 8 are checked, so 11 (1+2+8) adds games, Plus and Drive, while 4
			// alone adds nothing.
			if ((helper.requestedClients & 8) != 0) {
				builder.addScope(Drive.SCOPE_APPFOLDER);
				Api api = Drive.API;
				builder.addApi(api);
			}
			helper.clientBuilder = builder;
		}
		helper.apiClient = helper.clientBuilder.build();
		// The builder is dropped once built, so the client comes only from this single setup.
		helper.clientBuilder = null;

		helper.setupDone = true;
	}

	@Override
	public void onStart() {
		super.onStart();
		GameHelper helper = gameHelper;
		// Rebinds the activity and application context on every start, because onStop clears the
		// activity.
		helper.activity = this;
		helper.appContext = getApplicationContext();
		helper.logDebug("onStart");
		helper.assertConfigured("onStart");

		// connectOnStart is turned off when the user cancels a resolution and turned back on by
		// beginUserInitiatedSignIn2.
		if (helper.connectOnStart) {
			if (helper.apiClient.isConnected()) {
				Log.w("GameHelper", "GameHelper: client was already connected on onStart()");
			} else {
				helper.logDebug("Connecting client.");
				helper.connecting = true;
				helper.apiClient.connect();
			}
		} else {
			helper
					.logDebug("Not attempting to connect becase mConnectOnStart=false");
			helper
					.logDebug("Instead, reporting a sign-in failure.");
			// The failure is posted to the helper's handler one second later instead of being
			// reported inside onStart.
			helper.handler.postDelayed(new Runnable() {
				@Override
				public final void run() {
					helper.notifyListener(false);
				}
			}, 1000L);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		GameHelper helper = gameHelper;
		helper.logDebug("onStop");
		helper.assertConfigured("onStop");
		if (helper.apiClient.isConnected()) {
			helper.logDebug("Disconnecting client due to onStop");
			helper.apiClient.disconnect();
		} else {
			helper.logDebug("Client already disconnected when we got onStop.");
		}
		// With connecting false, a resolution result that arrives after the stop is ignored by
		// onActivityResult.
		helper.connecting = false;
		helper.expectingResult = false;
		helper.activity = null;
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		GameHelper helper = gameHelper;
		helper.logDebug("onActivityResult: req=" + (requestCode == 9001 ? "RC_RESOLVE" : String.valueOf(requestCode))
				+ ", resp=" + SignInErrorCodes.activityResultName(responseCode));
		// Only request 9001 belongs to the sign-in resolution; any other code is left to the
		// superclass.
		if (requestCode != 9001) {
			helper.logDebug("onActivityResult: request code not meant for us. Ignoring.");
			return;
		}
		helper.expectingResult = false;
		if (!helper.connecting) {
			helper.logDebug("onActivityResult: ignoring because we are not connecting.");
			return;
		}
		// RESULT_OK
		if (responseCode == -1) {
			helper.logDebug("onAR: Resolution was RESULT_OK, so connecting current client again.");
			helper.connect();
			return;
		}
		// Both a successful resolution and a reconnect request start a fresh connect.
		if (responseCode == 10001) {
			helper.logDebug("onAR: Resolution was RECONNECT_REQUIRED, so reconnecting.");
			helper.connect();
			return;
		}
		// RESULT_CANCELED
		if (responseCode == 0) {
			helper.logDebug("onAR: Got a cancellation result, so disconnecting.");
			helper.signInCancelled = true;
			helper.connectOnStart = false;
			helper.userInitiated = false;
			helper.failureReason = null;
			helper.connecting = false;
			helper.apiClient.disconnect();
			// The count lives in shared preferences under KEY_SIGN_IN_CANCELLATIONS and grows by
			// one for each cancelled resolution, so a stored 2 becomes 3;
			// beginUserInitiatedSignIn2 resets it to 0.
			int previousCancellations = helper.getSignInCancellations();
			int currentCancellations = helper.getSignInCancellations();
			SharedPreferences.Editor editor = helper.appContext.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0).edit();
			int newCancellations = currentCancellations + 1;
			editor.putInt("KEY_SIGN_IN_CANCELLATIONS", newCancellations);
			editor.commit();
			helper.logDebug("onAR: # of cancellations " + previousCancellations + " --> " + newCancellations + ", max " + helper.maxCancellations);
			helper.notifyListener(false);
			return;
		}
		helper.logDebug("onAR: responseCode=" + SignInErrorCodes.activityResultName(responseCode) + ", so giving up.");
		// Any other response ends the attempt with a failure that pairs the pending connection
		// result's error code with the response code.
		helper.giveUp(new SignInFailureReason(helper.connectionResult.getErrorCode(), responseCode));
	}

	/**
	 * Check if user is signed in to Google. Returns true if user is signed in
	 * to Google.
	 *
	 * @return isSignedIn: boolean
	 */
	protected final boolean isSignedIn() {
		GameHelper helper = gameHelper;
		// A helper whose client was never built reports not signed in instead of throwing.
		return helper.apiClient != null && helper.apiClient.isConnected();
	}

	/**
	 * The stored cancellation count and the cancelled flag are reset on every call, even when it
	 * then returns early because the client is already connected or connecting.
	 */
	public final void beginUserInitiatedSignIn2() {
		GameHelper helper = gameHelper;
		helper.logDebug("beginUserInitiatedSignIn: resetting attempt count.");
		SharedPreferences.Editor editor = helper.appContext.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0).edit();
		editor.putInt("KEY_SIGN_IN_CANCELLATIONS", 0);
		editor.commit();
		helper.signInCancelled = false;
		helper.connectOnStart = true;

		if (helper.apiClient.isConnected()) {
			GameHelper.logWarning("beginUserInitiatedSignIn() called when already connected. Calling listener directly to notify of success.");
			helper.notifyListener(true);
			return;
		}
		if (helper.connecting) {
			GameHelper.logWarning("beginUserInitiatedSignIn() called when already connecting. Be patient! You can only call this method after you get an onSignInSucceeded() or onSignInFailed() callback. Suggestion: disable the sign-in button on startup and also when it's clicked, and re-enable when you get the callback.");
			return;
		}

		helper
				.logDebug("Starting USER-INITIATED sign-in flow.");
		helper.userInitiated = true;
		// A stored connection result is resolved directly instead of starting a new connect.
		if (helper.connectionResult != null) {
			helper
					.logDebug("beginUserInitiatedSignIn: continuing pending sign-in flow.");
			helper.connecting = true;
			helper.resolveConnectionResult();
		} else {
			helper
					.logDebug("beginUserInitiatedSignIn: starting new sign-in flow.");
			helper.connecting = true;
			helper.connect();
		}
	}
}
