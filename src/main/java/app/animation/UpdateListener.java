/*
 * Writes each animated int into the owner's low or high field, then reports both to the owner's
 * target. Listeners on one owner share those fields, so the edge that did not move keeps its last
 * value.
 */
package app.animation;

import android.animation.ValueAnimator;

/**
 * Moves one edge of a split reveal: the first segment moves the low edge (the high one when
 * reversed), the last segment the other.
 */
final class UpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final SplitRevealAnimator owner;
    private final boolean isLast;

    UpdateListener(SplitRevealAnimator owner, boolean isLast) {
        this.owner = owner;
        this.isLast = isLast;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Needs an animator that produces Integer values, such as ValueAnimator.ofInt.
        int value = (Integer) animation.getAnimatedValue();
        if (isLast == owner.reversed) {
            owner.low = value;
        } else {
            owner.high = value;
        }
        owner.target.onAnimationUpdated(owner.low, owner.high);
    }
}
