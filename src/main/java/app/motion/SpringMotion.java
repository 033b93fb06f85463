package app.motion;

import app.physics.Spring;
import app.physics.SpringListener;

/**
 * A motion configures the way user input or interpolation of spring affects collaborating
 * {@link #spring internal spring}
 */
public abstract class SpringMotion {

    protected Spring spring = null;

    protected double value = 1f;

    protected int startMode = 1;
    protected int endMode = 1;

    protected SpringMotion() { }

    public final void attachSpring(Spring spring) {
        this.spring = spring;
        if (this.spring != null) {
            double start = spring.startValue = this.value;
            spring.currentState.position = start;
            spring.springSystem.activateSpring(spring.id);
            for (SpringListener listener : spring.listeners) {
                listener.onSpringUpdate(spring);
            }

            // settle the spring at its current position
            spring.endValue = spring.currentState.position;
            spring.tempState.position = spring.currentState.position;
            spring.currentState.velocity = 0.0;
        }
    }
}
