/*
 * Bridges player callbacks to the song detail screen: once playback progresses it swaps the
 * loading indicator for the play control, and it starts playback when the song's own preview audio
 * is ready.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.net.Uri;
import android.view.View;

import app.audio.AudioListener;
import group.com.bonologue.songtrivia.R;

final class SongDetailListener implements AudioListener {

    final SongDetailActivity activity;

    SongDetailListener(SongDetailActivity songDetailActivity) {
        this.activity = songDetailActivity;
    }

    @Override
    public void onProgress(boolean stopped, float progress) {
        // Stopped progress events change nothing here, so the control is switched only while audio
        // is running.
        if (!stopped) {
            this.activity.progress.setVisibility(View.INVISIBLE);
            this.activity.songDetailPlay.setVisibility(View.VISIBLE);
            this.activity.songDetailPlay.setImageResource(R.drawable.pause_text);
            // The tag "play" records the playing state on the button while the pause image is
            // shown.
            this.activity.songDetailPlay.setTag("play");
            this.activity.songDetailPlay.invalidate();
        }
    }

    @Override
    public void onBuffering() {
    }

    @Override
    public void onAudioReady(String url) {
        // Ready events for any URL other than this song's preview are ignored, and playback then
        // starts from position zero.
        if (url.equals(this.activity.song.previewUrl)) {
            this.activity.player.startPlayback(Uri.parse(this.activity.song.previewUrl), 0.0f);
        }
    }
}
