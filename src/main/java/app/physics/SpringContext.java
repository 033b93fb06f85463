/*
 * Gives a view its own spring registry on top of the frame looper passed in.
 */
package app.physics;

/**
 * The spring registry of one view, run by the given frame looper.
 */
public final class SpringContext extends SpringRegistry {

    public SpringContext(FrameLooper looper) {
        super(looper);
    }
}
