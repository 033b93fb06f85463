/*
 * Copies each spring position, as a float, into one view property on the target view; it does
 * nothing until both the target and the property are set.
 */
package app.spring;

import android.util.Property;
import android.view.View;

import app.physics.Spring;
import app.physics.SpringListener;

public final class SpringPropertyBinding implements SpringListener {

    protected View target;
    protected Property<View, Float> property;


    public SpringPropertyBinding(final Property<View, Float> property) {
        this.target   = null;
        this.property = property;
    }

    public final void setTarget(View v) {
        this.target = v;
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        if (property != null && target != null) {
            property.set(target, (float)spring.currentState.position);
        }
    }

}
