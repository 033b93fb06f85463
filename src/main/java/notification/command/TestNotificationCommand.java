/*
 * Logs the received message type and data, then reports success without posting anything. Its
 * execute never calls generateId or buildNotification, so their fixed 0 and null results go
 * unused.
 */
package notification.command;

import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

/**
 * Test Notification Command
 */
public final class TestNotificationCommand extends AbstractNotificationCommand {

    @Override
    public final boolean execute(Context context, String gcmType, String extraData) {
        Log.d("TestCommand", "Received GCM message: type=" + gcmType + ", extraData=" + extraData);
        return true;
    }

    @Override
    public final int generateId() throws Exception {
        return 0;
    }

    @Override
    public final NotificationCompat.Builder buildNotification(Context ctx, String data, int id) throws Exception {
        return null;
    }
}
