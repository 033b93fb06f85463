/*
 * Template for posting a notification. execute asks the subclass for an id, has it build the
 * notification with that id, then posts it under the same id. Any exception from either step is
 * logged and turned into a false return. The type argument is not used here.
 */
package notification.command;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

/**
 * Abstract Notification Command
 */
public abstract class AbstractNotificationCommand {

    public boolean execute(Context context, String type, String extraData) {
        try {
            // The id is generated before building because action intents embed it.
            int notificationId = generateId();
            NotificationCompat.Builder builder = buildNotification(context, extraData, notificationId);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(notificationId, builder.build());
            return true;
        } catch (Exception e) {
            Log.e("AbstractNotification", "Error executing notification command", e);
            return false;
        }
    }

    public abstract int generateId() throws Exception;

    public abstract NotificationCompat.Builder buildNotification(Context ctx, String data, int id) throws Exception;
}
