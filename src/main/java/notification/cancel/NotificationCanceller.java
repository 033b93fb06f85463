/*
 * Removes a posted notification by id through the system NotificationManager, looked up from the
 * application context whichever context is passed.
 */
package notification.cancel;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Notification Canceller
 */
public final class NotificationCanceller {

    public static void cancel(Context context, int id) {
        NotificationManager mgr = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancel(id);
    }
}
