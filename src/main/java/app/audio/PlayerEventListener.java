/*
 * Reacts to the state changes of one pooled player bound to a single url. Buffering is passed on
 * to the manager's listener. Ready first copies the player's state into the manager's state map
 * under that url, then tells the listener the audio is ready. Errors are logged with the app-wide
 * games-started count and sent to Crashlytics.
 */
package app.audio;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayer.EventListener;
import com.google.android.exoplayer2.SimpleExoPlayer;

import group.com.bonologue.songtrivia.GameManager;

import java.lang.ref.WeakReference;

/**
 * One instance per prepared url. It forwards states to the manager's listener and refreshes the
 * stored playback state when ready.
 */
final class PlayerEventListener implements EventListener {
	private String url;
	int index;
	/**
	 * Held weakly, so once the player has been collected every state change is ignored.
	 */
	private WeakReference<ExoPlayer> playerRef;
	final AudioManager manager;

	public PlayerEventListener(AudioManager audioManager, ExoPlayer player, String url, int index) {
		manager = audioManager;
		playerRef = new WeakReference<>(player);
		this.url = url;
		// Stored modulo 4, matching the manager's pool size, so it names a pool slot: a running
		// index of 6 becomes slot 2, and that slot is the one released for this url.
		this.index = index % 4;

		Log.d("PlayerEventListener", String.format("created(%s, %d)", url, index));


	}

	@Override
	public final void onPlayerStateChanged(int playbackState) {
		ExoPlayer player = playerRef.get();
		if (player == null)
			return;

		// Read on each event, so a listener set on the manager after preparation still gets
		// callbacks.
		final AudioListener audioListener = manager.listener;
		switch (playbackState) {
			case ExoPlayer.STATE_IDLE:
				Log.d("PlayerEventListener", "Player state -> STATE_IDLE");
				break;
			case ExoPlayer.STATE_BUFFERING:
				if (audioListener != null)
					audioListener.onBuffering();
				Log.d("PlayerEventListener", "Player state -> STATE_BUFFERING");
				break;
			case ExoPlayer.STATE_READY: {
				Log.d("PlayerEventListener", "Player state -> STATE_READY");
				Log.d("PlayerEventListener", String.format("AudioManager: Player for url %s is said to be ready.", url));
				Log.d(AudioManager.TAG, "Updating player state for url: " + url);
				// Looks the player up by url instead of using the held reference, so a url already
				// cancelled and removed from the manager's map gets no ready callback.
				SimpleExoPlayer readyPlayer = manager.players.get(url);
				if (readyPlayer != null) {
					manager.playbackStates.put(url, readyPlayer.getPlaybackState());
					if (manager.listener != null) {
						manager.listener.onAudioReady(url);
					}
				}
				break;
			}
			case ExoPlayer.STATE_ENDED:
				Log.d("PlayerEventListener", "Player state -> STATE_ENDED");
				break;
		}
	}

	@Override
	public final void onPlayerError(ExoPlaybackException error) {

		Log.e("PlayerEventListener", "ExoPlayer error: App-Wide Turn Count: " + GameManager.gamesStarted, error);
		Crashlytics.logException(error);
	}
}
