/*
 * Holds an AnimTarget and the Animator its subclass builds. The constructor calls createAnimator
 * before any subclass field initializer has run, so createAnimator must not read subclass fields.
 */
package app.animation;

import android.animation.Animator;

/**
 * An animator of a target, made by the subclass, with its duration.
 */
public abstract class AnimatorBase {

    protected final AnimTarget target;
    protected Animator animator;
    protected long duration;

    public AnimatorBase(AnimTarget target) {
        this.target = target;
        this.animator = createAnimator();
    }

    public abstract Animator createAnimator();

    public AnimatorBase setDuration(long duration) {
        this.duration = duration;
        return this;
    }
}
