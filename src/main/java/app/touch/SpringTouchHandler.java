/*
 * Stores the chains and touch settings for one view and, when attachTouch is true, installs a
 * TouchDispatcher as the view's touch listener. That replaces any listener already set on the
 * view, so a caller's own listener takes part only through touchListener.
 */
package app.touch;

import android.view.View;

import java.util.List;

final public class SpringTouchHandler {

    final List<SpringChain> chains;
    final View.OnTouchListener touchListener;
    final private TouchDispatcher gestureListener;
    private final View view;

    boolean active;
    boolean disallowIntercept;


    SpringTouchHandler(View view, List<SpringChain> chains,
                       View.OnTouchListener listener, boolean active,
                       boolean attachTouch, boolean disallowIntercept) {

        this.view = view;
        // Shares the builder's list, so chains added to the builder after build also appear here.
        this.chains = chains;
        this.touchListener = listener;
        this.gestureListener = new TouchDispatcher(this);
        this.active = active;
        this.disallowIntercept = disallowIntercept;

        if (attachTouch) {
            view.setOnTouchListener(gestureListener);
        }
    }


}
