package app.motion;

import android.view.MotionEvent;

/**
 * Specifies {@link TouchMotion motion} behaviors for composing {@link app.touch.SpringChain}:
 * {@link TouchMotion motion} will map touch events to internal {@link java.lang.Double} value,
 * whereas {@link app.spring.SpringPropertyBinding binding} will map this internal value to view property
 * <p>
 * Subclasses implement {@link #handleTouch(MotionEvent)} to handle {@link MotionEvent}s.
 */
public abstract class TouchMotion extends SpringMotion {

    public abstract void handleTouch(MotionEvent event);

    public final void onRelease() {
        if (this.spring != null) {
            this.spring.setEndValue(this.value);
        }
    }

    public void onPress() {
        if (this.spring != null && this.endMode == 1) {
            this.spring.setAtRest();
        }
    }

}
