/*
 * start stamps the time and posts; each callback reaches frame, which posts again until stop
 * clears running.
 */
package app.physics;

import android.os.SystemClock;

/**
 * Runs its registry once a frame, with the milliseconds since the last frame, while started.
 */
public abstract class FrameLooper {

    /**
     * Must be set before start, because frame calls it without a null check.
     */
    SpringRegistry registry;
    boolean running;
    private long lastFrame;

    final void start() {
        if (!running) {
            running = true;
            lastFrame = SystemClock.uptimeMillis();
            post();
        }
    }

    final void stop() {
        running = false;
    }

    final void frame() {
        if (running) {
            long now = SystemClock.uptimeMillis();
            // Elapsed time in seconds, e.g. 16 ms gives 0.016.
            registry.loop((now - lastFrame) / 1000.0);
            lastFrame = now;
        }
        if (running) {
            post();
        }
    }

    abstract void post();
}
