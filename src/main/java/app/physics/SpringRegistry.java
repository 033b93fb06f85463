/*
 * Keeps springs by id and steps the active ones each time the looper calls loop. Starting a spring
 * adds it to the active set and starts the looper. A loop removes the springs that have come to
 * rest and stops the looper once none are left.
 */
package app.physics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds springs by id and moves the active ones on each frame of its looper until they rest.
 */
public class SpringRegistry {

    public final Map<String, Spring> springs = new HashMap<>();
    /**
     * The set is copy-on-write, so loop can remove a spring while it is still iterating over the
     * set.
     */
    private final Set<Spring> active = new CopyOnWriteArraySet<>();
    private final FrameLooper looper;

    SpringRegistry(FrameLooper looper) {
        this.looper = looper;
        // The looper keeps this registry as its own, so each looper serves one registry.
        looper.registry = this;
    }

    /**
     * Throws if the id was never put into springs. Adding a spring that is already active changes
     * nothing, because the active set holds each spring once.
     */
    public void activateSpring(String id) {
        Spring spring = springs.get(id);
        if (spring == null) {
            throw new IllegalArgumentException("spring " + id + " is not registered");
        }
        active.add(spring);
        looper.start();
    }

    void loop(double seconds) {
        for (Spring spring : active) {
            spring.advance(seconds);
            if (spring.isAtRest()) {
                active.remove(spring);
            }
        }
        if (active.isEmpty()) {
            looper.stop();
        }
    }
}
