/*
 * Runs each touch event through every motion of every chain, then through the caller's listener,
 * and works out whether the event is consumed.
 */
package app.touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.motion.TouchMotion;

/**
 * Delegates {@link android.view.View#setOnTouchListener(android.view.View.OnTouchListener)}
 * to internal {@link SpringChain}
 * If consumer has its own {@link View.OnTouchListener touch listener}, it will also
 * receive {@link MotionEvent motion event} from motion events.
 */
final class TouchDispatcher implements View.OnTouchListener {

    final SpringTouchHandler owner;

    TouchDispatcher(SpringTouchHandler owner) {
        this.owner = owner;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (!owner.active || owner.chains.isEmpty()) {
            // When inactive or empty, only the caller's listener decides; with no listener the
            // event is not consumed.
            return owner.touchListener != null && owner.touchListener.onTouch(view, event);
        }

        boolean shouldConsumeMotion;

        for (SpringChain chain : owner.chains)
            for (TouchMotion behavior : chain.motions) {
                behavior.handleTouch(event);
            }

        // With no caller listener the event counts as consumed.
        shouldConsumeMotion = owner.touchListener == null || owner.touchListener.onTouch(view, event);
        if (owner.disallowIntercept) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }

        // For clickable views the result below replaces shouldConsumeMotion.
        if (view.isClickable()) {
            final long pressDuration = event.getEventTime() - event.getDownTime();
            // if hold long, remove pressed state
            if (pressDuration > ViewConfiguration.getLongPressTimeout()) {
                view.setPressed(false);

                return true;
            } else if (event.getHistorySize() > 0) {
                // Compares the last historical point with the current one and uses the squared
                // distance against 10 squared, so no square root is needed. For example,
                // differences of 6 and 9 give 36 + 81 = 117, above 100, so the press is cleared
                // and the event consumed.
                float xDiff = event.getHistoricalX(event.getHistorySize() - 1) - event.getX(),
                        yDiff = event.getHistoricalY(event.getHistorySize() - 1) - event.getY();
                //if finger moves a lot, remove pressed state
                double distance = Math.pow(xDiff, 2) + Math.pow(yDiff, 2);

                boolean movedAway = distance > Math.pow(10, 2);
                view.setPressed(!movedAway);

                return movedAway;
            }

            return false;
        }

        return shouldConsumeMotion;
    }
}
