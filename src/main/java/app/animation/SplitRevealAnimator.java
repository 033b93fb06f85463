/*
 * Builds and scrubs a two-part integer animation. configure derives segment bounds from a center,
 * a level and a spread, then plays the two segments one after the other in a fresh AnimatorSet.
 * seek places both segments at a point given as a fraction of the whole duration. isChanged skips
 * the rebuild when the parameters are unchanged, so repeated configure calls with the same values
 * keep the current set.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public class SplitRevealAnimator extends AnimatorBase {

    int level;
    int center;
    int low;        // center - spread, cached
    int high;       // center + spread, cached
    int spread;

    boolean        reversed;


    public SplitRevealAnimator(AnimTarget target) {
        super(target);
    }

    @Override
    public final Animator createAnimator() {
        return createSet();
    }

    @Override
    public AnimatorBase setDuration(final long duration) {
        return withDuration(duration);
    }


    /**
     * Each call returns a new, empty set with an accelerate-decelerate interpolator; configure
     * relies on this to drop the old segments.
     */
    public static AnimatorSet createSet() {
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        return set;
    }


     public SplitRevealAnimator withDuration(final long duration) {
        super.setDuration(duration);

        return this;
    }

    /**
     * Configure animation with: center, level, spread
     */

    public SplitRevealAnimator configure(final int newCenter, final int level, final int newSpread, final boolean newReversed ) {
        // -- if it is not same as previous configuration
        if( ! isChanged(newCenter, level, newSpread, newReversed) ) {
            return this;
        }

        // need to rebuild the animator set

        this.animator = createSet();

        // Fields are stored before computeBounds runs, because computeBounds reads center, spread
        // and level from these fields rather than from parameters.
        this.center   = newCenter;
        this.level    = level;
        this.spread   = newSpread;
        this.reversed = newReversed;

        this.low  = this.center - this.spread;
        this.high = this.center + this.spread;

        final AnimBounds bounds  = computeBounds(this.reversed);
        // Each segment gets half of the duration value read at this moment, so the two sequential
        // segments together span the full duration.
        final long       duration = this.duration / 2;

        final ValueAnimator seg1 = createSegment(bounds.firstFrom, bounds.firstTo, duration, false);
        final ValueAnimator seg2 = createSegment(bounds.secondFrom, bounds.secondTo, duration, true);

        ((AnimatorSet) this.animator).playSequentially(seg1, seg2);

        return this;
    }

    public SplitRevealAnimator seek(final float time) {

        if ( null != this.animator ) {

            // time is a fraction of the whole duration, spent across the segments in order. With
            // duration 1000 and two 500 ms segments, time 0.7 gives 700: the first segment is set
            // to 500, the second to 200. A negative time puts every segment at 0.
            long remaining = (long)(time * duration);

            for ( Animator child: ((AnimatorSet) this.animator).getChildAnimations() ) {
                final ValueAnimator segment = (ValueAnimator)child;
                long playDur;


                playDur   = (remaining < 0)? 0 : remaining;
                // Caps the share at this segment's own length, so any leftover carries into the
                // next segment.
                playDur   = (playDur < segment.getDuration())? playDur : segment.getDuration();

                // Segments without values are not moved, but their share is still subtracted from
                // remaining.
                if (segment.getValues() != null && segment.getValues().length > 0) {
                    segment.setCurrentPlayTime(playDur);
                }

                remaining -= playDur;
            }
        }

        return this;
    }

    /**
     * whether the given params differ from the previous configuration, so to prevent
     * re-creating the animator unnecessarily.
     */
    final boolean isChanged(int newCenter, int level, int newSpread, boolean newReversed) {
        if (this.center != newCenter) {
            return true;
        }
        if (this.level != level) {
            return true;
        }
        if (this.spread != newSpread) {
            return true;
        }

        return this.reversed != newReversed;
    }

    final ValueAnimator createSegment(int from, int to, long duration, boolean isLast) {
        final ValueAnimator anim = ValueAnimator.ofInt(from, to);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(duration);
        // The flag tells the listener whether this is the second, final segment.
        anim.addUpdateListener( new UpdateListener(this, isLast) );

        return anim;
    }

    final AnimBounds computeBounds(final boolean reversed) {
        int firstFrom, firstTo, secondFrom, secondTo;

        // For example, with center 100, spread 10 and level 40, not reversed gives 110→90 then
        // 50→30, and reversed gives 90→110 then 30→50.
        if ( reversed ) {
            firstFrom  = center - spread;
            firstTo    = center + spread;
            secondFrom = level - spread;
            secondTo   = level + spread;
        } else {
            firstFrom  = center + spread;
            firstTo    = center - spread;
            secondFrom = level + spread;
            secondTo   = level - spread;
        }

        return new AnimBounds(this, firstFrom, firstTo, secondFrom, secondTo);
    }
}
