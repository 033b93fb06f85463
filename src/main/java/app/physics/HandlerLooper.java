/*
 * Drives FrameLooper by posting itself to a Handler; run hands control to frame, which posts
 * again.
 */
package app.physics;

import android.os.Handler;

/**
 * Frames from a Handler, about 60 a second, before API 16.
 */
public final class HandlerLooper extends FrameLooper implements Runnable {

    private final Handler handler;

    public HandlerLooper(Handler handler) {
        this.handler = handler;
    }

    @Override
    void post() {
        // 1000 / 16 gives at most about 62 frames a second.
        handler.postDelayed(this, 16);
    }

    @Override
    public void run() {
        frame();
    }
}
