package app.audio;

import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;

import group.com.bonologue.songtrivia.SharkolikApplication;
import player.datasource.ContextDataSourceFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one pooled player per prepared url. players, playerListeners and playbackStates are all keyed
 * by the url string, and currentUrl names the entry being played and tracked.
 */
public class AudioManager {
	static final String TAG = "AudioManager";
	private static final String playerTag = TAG + ".PlayerManager";
	public Map<String, SimpleExoPlayer> players = new HashMap<>(); //Holds the ExoPlayers by their Urls
	private Map<String, PlayerEventListener> playerListeners = new HashMap<>();
	public Map<String, Integer> playbackStates = new HashMap<>();
	private Map<String, Integer> playCounts = new HashMap<>();
	public ProgressHandler progressHandler = new ProgressHandler(this);
	public String currentUrl; //Current active url. Used by the player listeners and the timer.
	public AudioListener listener; //Listener that takes action with the audio events.
	/**
	 * Held weakly so the manager does not keep the activity alive. Once the activity is collected,
	 * prepareUrl and obtainPlayer receive null from activityRef.get().
	 */
	private WeakReference<AppCompatActivity> activityRef;

	// Used for sound effects which are loaded from assets/audio folder.
	private static ExoPlayer player;

	public AudioManager(AppCompatActivity activity) {
		activityRef = new WeakReference<>(activity);
	}

	/**
	 * All effects share one static player, created on first use. Each call hands that player a new
	 * source.
	 */
	public static void playSuccessSound() {
		if (player == null)
			initPlayer();

		playSound(Uri.parse("file:///android_asset/audio/success.wav"));
	}

	public static void playBuzzSound() {
		if (player == null)
			initPlayer();

		playSound(Uri.parse("file:///android_asset/audio/short_buzz.wav"));
	}

	public static void playTickSound() {
		if (player == null)
			initPlayer();

		playSound(Uri.parse("file:///android_asset/audio/tick.wav"));
	}

	/**
	 * Built with the application instance, so the static player does not depend on any one
	 * activity.
	 */
	private static void initPlayer() {
		DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
		DefaultTrackSelector trackSelector = new DefaultTrackSelector(bandwidthMeter);
		DefaultLoadControl loadControl = new DefaultLoadControl();
		player = ExoPlayerFactory.newSimpleInstance(SharkolikApplication.instance, trackSelector, loadControl);
	}

	/**
	 * A new data source and media source are built on every call; only the player is reused.
	 */
	private static void playSound(Uri uri) {
		// Measures bandwidth during playback.
		DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
		// Produces DataSource instances through which media data is loaded.
		ContextDataSourceFactory dataSourceFactory = new ContextDataSourceFactory(SharkolikApplication.instance,
				Util.getUserAgent(SharkolikApplication.instance, "Sharkolik for Android"), bandwidthMeter);
		// Produces Extractor instances for parsing the media data.
		DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
		// MediaSource for streaming from the flat asset url.
		ExtractorMediaSource audioSource = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory);

		// Prepare the player with the source.
		player.setPlayWhenReady(true);
		player.prepare(audioSource);
	}

	//Prepares the audio at given url
	public final void prepare(String uri) {
		prepareUrl(Uri.parse(uri));
	}


	/**
	 * Obtains a player and sets it up to play the audio at given url
	 */
	private synchronized void prepareUrl(Uri uri) {
		// The string form of the uri is the map key, so startPlayback must pass a uri with the
		// same string form.
		String url = uri.toString();
		// Repeat calls are ignored while the entry exists. A url gets a new player only after
		// cancelUrl or reset removes it.
		if (players.containsKey(url)) {
			Log.d(TAG, "AudioManager: Already being prepared: " + url);
			return;
		}

		Log.d(TAG, "AudioManager: Preparing " + url);

		// Obtains the player.
		SimpleExoPlayer player = obtainPlayer();

		// Measures bandwidth during playback.
		DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
		// Produces DataSource instances through which media data is loaded.
		ContextDataSourceFactory dataSourceFactory = new ContextDataSourceFactory(activityRef.get(),
				Util.getUserAgent(activityRef.get(), "Sharkolik for Android"), bandwidthMeter);
		// Produces Extractor instances for parsing the media data.
		DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
		// MediaSource for streaming the Media Item at the given url.
		ExtractorMediaSource audioSource = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory);

		// Prepare the player with the source.
		PlayerEventListener eventListener = new PlayerEventListener(this, player, url, playerIndex);
		// Attached before the source is set, so the listener sees the state changes that follow.
		player.addListener(eventListener);
		player.setPlayWhenReady(false);
		player.prepare(audioSource);

		//add to maps
		players.put(url, player);
		playerListeners.put(url, eventListener);
		// Only a first value. PlayerEventListener overwrites it once the player reports ready.
		playbackStates.put(url, player.getPlaybackState());
		Log.d(TAG, "AudioManager: Prepare ongoing " + url);
	}


	//Start playing the audio with the given url, after stopping any other playback
	public final void startPlayback(final Uri uri, float volume) {

		// If there's a current url being played, stop it first.
		if (!TextUtils.isEmpty(currentUrl)) {
			// Only one url plays at a time. Cancelling the previous one releases its pooled player
			// and drops it from the maps.
			stopCurrent();
		}

		String url = uri.toString();

		//get player for given url.
		SimpleExoPlayer player = players.containsKey(url) ? players.get(url) : null;

		// A url that was never prepared, or was cancelled, returns without playing; currentUrl
		// stays cleared.
		if (player == null) {
			Log.d(TAG, "ExoPlayer is null for " + url);
			return;
		}

		if (volume > 0) {
			Log.d(TAG, String.format("AudioManager(%s): starting %s", player.toString(), url));
			player.setVolume(volume);
		}

		player.setPlayWhenReady(true);

		// Set before tracking starts, because the first progress message reads currentUrl.
		currentUrl = url;


		//start progress tracker
		progressHandler.startTracking();
	}

	//Releases all resources.
	public final void reset() {
		Log.d(TAG, "AudioManager: reset");
		try {
			// releasePlayer only reads the maps, so the map is not changed while this loop runs;
			// the maps are cleared afterwards.
			for (String key : players.keySet()) {
				Log.d(TAG, "AudioManager: removing status observer: " + key);
				releasePlayer(key);
			}
			players.clear();
			playbackStates.clear();
			playerListeners.clear();
		} catch (Exception e) {
			Log.e(TAG, "Exception at releaseActivePlayer ", e);
		} finally {
			// playerIndex is static, so this affects slot selection for every instance. From 0,
			// the next obtainPlayer uses slot 1.
			playerIndex = 0;
		}
	}

	public final void cancelUrl(String url) {
		Log.d(TAG, String.format("CancelUrl %s", url));
		// Nothing playing (null or empty url) leaves the maps untouched.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Log.d(TAG, "CancelUrl " + url);
		// Must run before the removals, because releasePlayer looks up the player and listener in
		// the maps.
		releasePlayer(url);
		try {
			players.remove(url);
			playbackStates.remove(url);
			playerListeners.remove(url);
		} catch (Exception e) {
			Log.d(TAG, "AudioManager: Exception at cancelUrlString", e);
		}
	}

	//Stops the current playback and releases its player
	public final void stopCurrent() {
		cancelUrl(currentUrl);
		// Cleared after cancelUrl, because releasePlayer compares the key with currentUrl to stop
		// progress messages.
		currentUrl = null;
	}

	private void releasePlayer(String key) {

		SimpleExoPlayer player = players.get(key);

		if (player != null) {
			Log.d(TAG, "releaseActivePlayer " + key);
			// If the progress handler is tracking the url we are releasing, stop it.
			if (key.equalsIgnoreCase(currentUrl)) {
				// The key matches currentUrl ignoring case.
				progressHandler.removeMessages(ProgressHandler.updateProgress);
			}

			// The listener carries the pool slot. Without a listener, the player is not released
			// from the pool.
			PlayerEventListener listener = playerListeners.get(key);
			if (listener != null) {
				// Remove the status listener from the player.
				int playerIndex = listener.index;
				player.removeListener(listener);

				// Release the player resources in the pool.
				releasePlayerAt(playerIndex);
			}
		} else {
			Log.d(TAG, "player not found for: " + key + ", unable to release player. It might be cleared previously");
		}

	}

	//Player Pool

	private static final int MAX_PLAYER_COUNT = 4;
	/**
	 * The lock and counter are static, so slot numbers are shared by all instances while each
	 * instance has its own pool array.
	 */
	private static final Object lock = new Object();
	/**
	 * Starts at -1 so the first obtainPlayer uses slot 0.
	 */
	private static int playerIndex = -1;
	private SimpleExoPlayer[] playerPool = new SimpleExoPlayer[MAX_PLAYER_COUNT];

	private SimpleExoPlayer obtainPlayer() {
		synchronized (lock) {
			playerIndex++;
		}

		// Slots are handed out round-robin: playerIndex 4 maps to slot 0 again. A slot's player is
		// reused unless it was released.
		SimpleExoPlayer player = playerPool[playerIndex % MAX_PLAYER_COUNT];
		if (player == null) {
			Log.d(playerTag, "Creating new player for index: " + playerIndex);
			DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
			DefaultTrackSelector trackSelector = new DefaultTrackSelector(bandwidthMeter);
			DefaultLoadControl loadControl = new DefaultLoadControl();
			player = ExoPlayerFactory.newSimpleInstance(activityRef.get(), trackSelector, loadControl);
			playerPool[playerIndex % MAX_PLAYER_COUNT] = player;
		} else {
			Log.d(playerTag, "Using existing player instance for index: " + playerIndex);
		}
		return player;
	}

	/**
	 * Empties the slot so the next obtainPlayer for it builds a new player.
	 */
	private void releasePlayerAt(int index) {
		if (playerPool[index] != null) {
			Log.d(playerTag, "Releasing player at index: " + index);
			int poolIndex = index % MAX_PLAYER_COUNT;
			playerPool[poolIndex].release();
			playerPool[poolIndex] = null;
		}
	}
}
