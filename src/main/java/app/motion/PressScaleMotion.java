/*
 * Scales a view down while it is pressed. ACTION_DOWN drives the spring toward 0.9 rather than
 * resting it as TouchMotion does. ACTION_UP and ACTION_CANCEL return the spring to the motion's
 * value. Other actions, such as moves, are ignored.
 */
package app.motion;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public final class PressScaleMotion extends TouchMotion implements View.OnTouchListener {

    private double pressedScale = .9f;

    @Override
    public final void onPress() {
        // do not invoke super.onPress()
        this.spring.setEndValue(pressedScale);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        handleTouch(event);

        // Always consumes the event, so a view using this listener gets no other touch handling.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                onPress();
                break;
            }

            case MotionEvent.ACTION_UP:     // fall through
            case MotionEvent.ACTION_CANCEL: {
                onRelease();
                break;
            }
        }
    }
}
