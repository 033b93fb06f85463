/*
 * Hands out view ids. Before API 17 it uses its own atomic counter; from API 17 it uses
 * View.generateViewId.
 */
package app.view;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public final class ViewIds {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    public static int generateId() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Compare-and-set loop: if another thread advances the counter first, the read is
            // retried, so no two callers get the same id. It returns the value before the
            // increment.
            for (;;) {
                final int result = nextId.get();
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (nextId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            //noinspection NewApi
            return View.generateViewId();
        }
    }
}
