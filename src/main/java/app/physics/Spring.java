/*
 * Moves a value toward a target the way a damped spring would, in fixed 1 ms steps. setEndValue
 * records where the motion starts, sets the target and asks the owning registry to activate the
 * spring by its id. The registry then calls advance once per frame and drops the spring once
 * isAtRest holds. After each advance, every listener gets onSpringUpdate with this spring.
 */
package app.physics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A damped spring: its position is pulled toward endValue on each frame its registry runs.
 */
public final class Spring {

    public static final class State {
        public double position;
        public double velocity;
    }

    private static final double TENSION = 230, FRICTION = 22, STEP = 0.001, REST = 0.005;
    private static int count;

    /**
     * Ids come from one shared counter, so they run spring:0, spring:1 and so on. The registry's
     * springs map must hold the spring under this id before setEndValue is called, or activation
     * throws after endValue has already changed.
     */
    public final String id = "spring:" + count++;
    public final SpringRegistry springSystem;
    public final State currentState = new State();
    // The state at the start of the last frame.
    public final State tempState = new State();
    public final List<SpringListener> listeners = new CopyOnWriteArrayList<>();
    public double startValue;
    public double endValue;

    public Spring(SpringRegistry springSystem) {
        this.springSystem = springSystem;
    }

    public void addListener(SpringListener listener) {
        listeners.add(listener);
    }

    public void setEndValue(double endValue) {
        startValue = currentState.position;
        this.endValue = endValue;
        springSystem.activateSpring(id);
    }

    /**
     * The spring is not removed from its registry here; it stays active until the next advance
     * sees zero speed and distance and the registry drops it.
     */
    public void setAtRest() {
        endValue = currentState.position;
        tempState.position = endValue;
        currentState.velocity = 0;
    }

    boolean isAtRest() {
        return Math.abs(currentState.velocity) < REST && Math.abs(endValue - currentState.position) < REST;
    }

    // Steps the motion over the elapsed seconds (at most 64 ms, as after a stall) and tells the listeners.
    void advance(double seconds) {
        tempState.position = currentState.position;
        tempState.velocity = currentState.velocity;
        // A 16 ms frame takes about 16 steps, and a frame is never more than 64 steps.
        for (double left = Math.min(seconds, 0.064); left > 0; left -= STEP) {
            // Velocity is updated first, and the position then moves by the new velocity. Example:
            // from position 0 with target 1 and velocity 0, the velocity becomes 0.23 and the
            // position becomes 0.00023.
            currentState.velocity += (TENSION * (endValue - currentState.position) - FRICTION * currentState.velocity) * STEP;
            currentState.position += currentState.velocity * STEP;
        }
        // Snapping to the target stops the spring from creeping by tiny amounts forever, and it
        // makes the registry's rest check hold right after this call.
        if (isAtRest()) {
            currentState.position = endValue;
            currentState.velocity = 0;
        }
        for (SpringListener listener : listeners) {
            listener.onSpringUpdate(this);
        }
    }
}
