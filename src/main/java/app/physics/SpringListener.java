/*
 * Callback interface that a Spring calls after every advance.
 */
package app.physics;

/**
 * Told each time a spring moves.
 */
public interface SpringListener {
    void onSpringUpdate(Spring spring);
}
