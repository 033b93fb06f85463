/*
 * Groups one spring with the motions that drive it and the property bindings it drives. Both
 * constructors leave listeners null, so build in SpringTouchBuilder skips that loop.
 */
package app.touch;

import app.motion.TouchMotion;
import app.physics.Spring;
import app.physics.SpringListener;
import app.spring.SpringPropertyBinding;

public final class SpringChain {
    final Spring spring;
    final TouchMotion[] motions;
    final SpringPropertyBinding[] bindings;
    final SpringListener[] listeners;

    SpringChain(Spring spring, TouchMotion motion, SpringPropertyBinding[] bindings) {
        this(spring, new TouchMotion[] { motion }, bindings);
    }

    private SpringChain(Spring spring, TouchMotion[] motions, SpringPropertyBinding[] bindings) {
        this.motions  = motions;
        this.bindings = bindings;
        this.spring   = spring;
        this.listeners = null;
    }
}
