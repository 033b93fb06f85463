/*
 * Stands for ExoPlayer's SimpleExoPlayer, as a plain player that makes no sound. prepare reads
 * the clip's length from its WAV header (synchronously, so tests stay deterministic) and reports
 * STATE_BUFFERING, then STATE_READY, to the listeners on the main looper. getCurrentPosition
 * follows SystemClock.uptimeMillis while playing.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SimpleExoPlayer implements ExoPlayer {
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs;
    private long positionMs;
    private long resumedAt;
    private float volume = 1f;

    public final void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public final int getPlaybackState() {
        return state;
    }

    public final long getDuration() {
        return durationMs;
    }

    public final long getCurrentPosition() {
        // The position is never clamped to durationMs and STATE_ENDED is never posted, so playback
        // never ends here, unlike ExoPlayer, which stops at the end and reports STATE_ENDED.
        return playWhenReady && state == STATE_READY ? positionMs + SystemClock.uptimeMillis() - resumedAt : positionMs;
    }

    public final void setVolume(float volume) {
        // Stored but never read; ExoPlayer would scale its output level.
        this.volume = volume;
    }

    @Override
    public final void setPlayWhenReady(boolean playWhenReady) {
        positionMs = getCurrentPosition();
        resumedAt = SystemClock.uptimeMillis();
        this.playWhenReady = playWhenReady;
    }

    @Override
    public final void prepare(ExtractorMediaSource source) {
        handler.removeCallbacksAndMessages(null);
        positionMs = 0;
        post(STATE_BUFFERING);
        try {
            durationMs = source.loadDurationMs();
            post(STATE_READY);
        } catch (IOException e) {
            final ExoPlaybackException error = new ExoPlaybackException(e);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener listener : listeners) {
                        listener.onPlayerError(error);
                    }
                }
            });
        }
    }

    /**
     * Nothing more reaches the listeners.
     */
    public final void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        playWhenReady = false;
    }

    private void post(final int newState) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                positionMs = getCurrentPosition();
                resumedAt = SystemClock.uptimeMillis();
                state = newState;
                for (EventListener listener : listeners) {
                    listener.onPlayerStateChanged(newState);
                }
            }
        });
    }
}
