/*
 * Stands for PageIndicatorView's AnimationType; WORM stretches the selected dot towards the next.
 */
package com.rd.animation.type;

public enum AnimationType {
    /**
     * Only WORM here; the library also has types such as COLOR and SLIDE.
     */
    WORM
}
