/*
 * Callbacks for audio readiness, playback progress and buffering events.
 */
package app.audio;

public interface AudioListener {
	void onAudioReady(String url);

	void onProgress(boolean willBeStopped, float progress);

	void onBuffering();
}
