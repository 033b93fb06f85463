/*
 * Drives FrameLooper from display vsync: each post registers one frame callback, and doFrame hands
 * control back to frame(), which posts again while running.
 */
package app.physics;

import android.view.Choreographer;

/**
 * Frames from the Choreographer (API 16+).
 */
public final class ChoreographerLooper extends FrameLooper implements Choreographer.FrameCallback {

    private final Choreographer choreographer;

    public ChoreographerLooper(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override
    void post() {
        choreographer.postFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        frame();
    }
}
