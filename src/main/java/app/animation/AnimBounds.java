/*
 * Holds the start and end values of the two segments that SplitRevealAnimator plays in sequence,
 * together with the animator that computed them.
 */
package app.animation;

final class AnimBounds {

    final int firstFrom;
    final int firstTo;
    final int secondFrom;
    final int secondTo;

    final SplitRevealAnimator owner;

    AnimBounds(final SplitRevealAnimator owner, final int fFrom, final int fTo, final int sFrom, final int sTo) {
        super();

        this.owner = owner;
        firstFrom  = fFrom;
        firstTo    = fTo;
        secondFrom = sFrom;
        secondTo   = sTo;
    }
}
