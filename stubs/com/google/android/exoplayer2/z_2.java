/*
 * Stands for ExoPlayer's Player.EventListener: a(int) gets each new playback state
 * (1 idle, 2 buffering, 3 ready, 4 ended), a(ExoPlaybackException) a failure.
 */
package com.google.android.exoplayer2;

public interface z_2 {
    void a(int playbackState);

    void a(ExoPlaybackException error);
}
