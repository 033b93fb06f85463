/*
 * Builds spring-driven touch effects for one view. Each addSpring call makes a new spring,
 * registers it in the context's registry, and ties it to one motion and up to two view properties.
 * build creates the handler, which installs the touch dispatcher on the view, and only then
 * subscribes the bindings to their springs.
 */
package app.touch;

import android.util.Property;
import android.view.View;

import app.motion.TouchMotion;
import app.physics.Spring;
import app.physics.SpringContext;
import app.physics.SpringListener;
import app.physics.SpringRegistry;
import app.spring.SpringPropertyBinding;

import java.util.ArrayList;
import java.util.List;

public final class SpringTouchBuilder {

    private final List<SpringChain> chains = new ArrayList<>();
    private final View target;
    private final SpringContext system;
    private View.OnTouchListener touchListener;
    private boolean active = true;
    private boolean attachTouch = true;
    private boolean disallowIntercept;
    private boolean bindOnBuild = true;


    public SpringTouchBuilder(SpringContext system, View target) {
        this.target = target;
        this.system = system;
    }

    public final SpringTouchBuilder addSpring(TouchMotion motion, Property<View, Float> ... properties) {
        // at most the first two properties are bound
        final SpringPropertyBinding[] bindings = new SpringPropertyBinding[Math.min(2, properties.length)];

        for (int i = 0; i < bindings.length; i ++) {
            bindings[i] = new SpringPropertyBinding(properties[i]);
        }

        // The context is used through its SpringRegistry type, whose springs map is keyed by
        // spring id.
        SpringRegistry registry = system;
        Spring spring = new Spring(registry);
        // Registering a second spring under an id already in the map throws rather than replacing
        // the first.
        if (registry.springs.containsKey(spring.id)) {
            throw new IllegalArgumentException("spring is already registered");
        }
        registry.springs.put(spring.id, spring);

        return registerChain(spring, motion, bindings);
    }

    private SpringTouchBuilder registerChain(Spring spring, TouchMotion motion, SpringPropertyBinding... bindings) {
        SpringChain chain = new SpringChain(spring, motion, bindings);

        // attachSpring moves the spring to the motion's current value before the bindings are
        // subscribed. Its first update therefore reaches no binding; views pick up positions only
        // from later updates.
        chain.motions[0].attachSpring(chain.spring);

        for (SpringPropertyBinding b : chain.bindings) {
            b.setTarget(target);
        }

        chains.add(chain);

        return this;
    }

    public final SpringTouchHandler build() {
        // The handler is given this builder's own chains list, not a copy.
        SpringTouchHandler handler = new SpringTouchHandler(
                target, chains, touchListener, active, attachTouch, disallowIntercept);

        if (bindOnBuild) {
            for (SpringChain chain : handler.chains) {
                for (SpringPropertyBinding binding : chain.bindings) {
                    chain.spring.addListener(binding);
                }

                if (chain.listeners == null) {
                    continue;
                }

                for (SpringListener listener : chain.listeners) {
                    chain.spring.addListener(listener);
                }
            }
        }

        return handler;
    }


}
