/*
 * Stands for ExoPlayer's ExoPlayer interface, with its playback states and its EventListener:
 * onPlayerStateChanged gets each new playback state, onPlayerError a failure.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

public interface ExoPlayer {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        /**
         * Gets only the state; ExoPlayer's listener also receives playWhenReady.
         */
        void onPlayerStateChanged(int playbackState);

        void onPlayerError(ExoPlaybackException error);
    }

    void setPlayWhenReady(boolean playWhenReady);

    void prepare(ExtractorMediaSource source);
}
