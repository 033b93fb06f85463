package app.audio;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.SimpleExoPlayer;

import group.com.bonologue.songtrivia.GameConstants;

/**
 * Tracks progress of the current audio every 16 ms
 */
public final class ProgressHandler extends Handler {
	final AudioManager manager;
	/**
	 * Stop point in milliseconds; 0 means the track duration is used instead.
	 */
	public long lastPosition = GameConstants.getTimeoutMillis();

	public ProgressHandler(AudioManager audioManager) {
		super();
		manager = audioManager;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == updateProgress) {
			if (!TextUtils.isEmpty(manager.currentUrl)) {
				SimpleExoPlayer player = manager.players.get(manager.currentUrl);
				if (player == null) {
					removeMessages(updateProgress);
					return;
				}

				long duration = player.getDuration();
				long position = player.getCurrentPosition();

				float volume = 1.0f;

				//Use lastPosition if available, otherwise take it from the player
				if (lastPosition == 0) {
					lastPosition = duration;
				}

				float currentPosition = player.getCurrentPosition();

				// Scales down over the last second before lastPosition.
				if (currentPosition > lastPosition - 1000) {
					// Example: with lastPosition 30000 and position 29500, the volume is 0.5,
					// falling to 0 at the stop point.
					volume = (lastPosition - currentPosition) / 1000.0f;
					player.setVolume(volume);
				}

				boolean stopped = false;

				// stopCurrent clears currentUrl, so any queued message ends at the isEmpty check.
				if (currentPosition > lastPosition) {
					Log.d(AudioManager.TAG, String.format("AudioManager: stopping %s after %d seconds of play", manager.currentUrl, lastPosition));
					player.setPlayWhenReady(false);
					manager.stopCurrent();
					stopped = true;
				}

				if (manager.listener != null) {
					// Remaining milliseconds; on the stopping call this is negative by the
					// overshoot.
					manager.listener.onProgress(stopped, lastPosition - position);
				}

				// Reschedules every 16 ms until stopped or the player is gone from the map.
				if (!stopped)
					sendEmptyMessageDelayed(updateProgress, 16);


			}
		}
	}

	//Kicks off tracking by sending a message to this
	public final void startTracking() {
		// Removing first keeps a single update chain when tracking restarts.
		removeMessages(updateProgress);
		sendEmptyMessage(updateProgress);
	}


	public static final int updateProgress = 1;
}
