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


    public SplitRevealAnimator(AnimTarget v) {
        super(v);
    }

    @Override
    public final Animator createAnimator() {
        return createSet();
    }

    @Override
    public AnimatorBase setDuration(final long duration) {
        return withDuration(duration);
    }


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

    public SplitRevealAnimator configure(final int cent, final int level, final int spred, final boolean rvrsed ) {
        // -- if it is not same as previous configuration
        if( ! isChanged(cent, level, spred, rvrsed) ) {
            return this;
        }

        // need to rebuild the animator set

        this.animator = createSet();

        this.center   = cent;
        this.level    = level;
        this.spread   = spred;
        this.reversed = rvrsed;

        this.low  = this.center - this.spread;
        this.high = this.center + this.spread;

        final AnimBounds b       = computeBounds(this.reversed);
        final long       duration = this.duration / 2;

        final ValueAnimator seg1 = createSegment(b.firstFrom, b.firstTo, duration, false);
        final ValueAnimator seg2 = createSegment(b.secondFrom, b.secondTo, duration, true);

        ((AnimatorSet) this.animator).playSequentially(seg1, seg2);

        return this;
    }

    public SplitRevealAnimator seek(final float time) {

        if ( null != this.animator ) {

            long remaining = (long)(time * duration);

            for ( Animator it: ((AnimatorSet) this.animator).getChildAnimations() ) {
                final ValueAnimator obj = (ValueAnimator)it;
                long playDur;


                playDur   = (remaining < 0)? 0 : remaining;
                playDur   = (playDur < obj.getDuration())? playDur : obj.getDuration();

                if (obj.getValues() != null && obj.getValues().length > 0) {
                    obj.setCurrentPlayTime(playDur);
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
    final boolean isChanged(int cent, int level, int sprd, boolean rev) {
        if (this.center != cent) {
            return true;
        }
        if (this.level != level) {
            return true;
        }
        if (this.spread != sprd) {
            return true;
        }

        return this.reversed != rev;
    }

    final ValueAnimator createSegment(int from, int to, long duration, boolean isLast) {
        final ValueAnimator anim = ValueAnimator.ofInt(from, to);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(duration);
        anim.addUpdateListener( new UpdateListener(this, isLast) );

        return anim;
    }

    final AnimBounds computeBounds(final boolean rvrsed) {
        int firstFrom, firstTo, secondFrom, secondTo;

        if ( rvrsed ) {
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
