/*
 * Stands for ExoPlayer's SimpleExoPlayer, as a plain player that makes no sound. Preparing reads
 * the clip's length from its WAV header (synchronously, so tests stay deterministic) and reports
 * buffering (2), then ready (3), to the listeners on the main looper. a() is the state, c() the
 * duration and d() the position in ms, which follows SystemClock.uptimeMillis while playing.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.l_2;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ai_2 implements g_2 {
    private final List<z_2> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = 1;
    private boolean playWhenReady;
    private long durationMs;
    private long positionMs;
    private long resumedAt;
    private float volume = 1f;

    public final void a(z_2 listener) {
        listeners.add(listener);
    }

    public final void b(z_2 listener) {
        listeners.remove(listener);
    }

    public final int a() {
        return state;
    }

    public final long c() {
        return durationMs;
    }

    public final long d() {
        return playWhenReady && state == 3 ? positionMs + SystemClock.uptimeMillis() - resumedAt : positionMs;
    }

    public final void a(float volume) {
        this.volume = volume;
    }

    @Override
    public final void a(boolean playWhenReady) {
        positionMs = d();
        resumedAt = SystemClock.uptimeMillis();
        this.playWhenReady = playWhenReady;
    }

    @Override
    public final void a(l_2 source) {
        handler.removeCallbacksAndMessages(null);
        positionMs = 0;
        post(2);
        try {
            durationMs = source.loadDurationMs();
            post(3);
        } catch (IOException e) {
            final ExoPlaybackException error = new ExoPlaybackException(e);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (z_2 listener : listeners) {
                        listener.a(error);
                    }
                }
            });
        }
    }

    /**
     * release: nothing more reaches the listeners.
     */
    public final void b() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        playWhenReady = false;
    }

    private void post(final int newState) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                positionMs = d();
                resumedAt = SystemClock.uptimeMillis();
                state = newState;
                for (z_2 listener : listeners) {
                    listener.a(newState);
                }
            }
        });
    }
}
