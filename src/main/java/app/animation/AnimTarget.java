/*
 * Lets a view follow the two moving edge positions of a split reveal.
 */
package app.animation;

/**
 * Receives the two edges of a split reveal as they move.
 */
public interface AnimTarget {
    void onAnimationUpdated(int low, int high);
}
