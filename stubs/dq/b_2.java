/*
 * Stands for PageIndicatorView's AnimationType; WORM stretches the selected dot towards the next.
 */
package dq;

public enum b_2 {
    WORM
}
