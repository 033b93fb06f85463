/*
 * Turns incoming push messages into command objects. It makes sure the message has a string data
 * map, reads the notification_type and notification_data entries, picks a command class by type
 * and runs it with this service as context. Messages with no data are ignored and an unknown type
 * is only logged. Any exception from the lookup or the execution is sent to Crashlytics, tagged
 * with the type.
 */
package group.com.bonologue.songtrivia.notification;

import android.support.annotation.Keep;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import notification.command.AbstractNotificationCommand;
import notification.command.DefaultNotificationCommand;
import notification.command.TestNotificationCommand;

import java.util.Map;

@Keep
public class SharkolikNotificationService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseNotificationSer";
    public static final String EXTRA_NOTIFICATION_TYPE = "notification_type";
    public static final String EXTRA_NOTIFICATION_DATA = "notification_data";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Build the data map from the raw bundle, skipping reserved keys.
        if (remoteMessage.data == null) {
            remoteMessage.data = new ArrayMap<>();
            for (String key : remoteMessage.bundle.keySet()) {
                Object value = remoteMessage.bundle.get(key);
                // Non-String values are dropped, so the map holds only String-to-String pairs.
                if (value instanceof String) {
                    String stringValue = (String) value;
                    // Transport keys are excluded; for example, a key such as
                    // gcm.notification.title is skipped while notification_type is kept.
                    if (!key.startsWith("google.")
                            && !key.startsWith("gcm.")
                            && !key.equals("from")
                            && !key.equals("message_type")
                            && !key.equals("collapse_key")) {
                        remoteMessage.data.put(key, stringValue);
                    }
                }
            }
        }
        final Map<String, String> data = remoteMessage.data;
        if (data != null && data.size() > 0) {
            // Starts as an empty string so the error report still has a type if reading the map
            // throws before the assignment.
            String notificationCommand = "";
            try {
                notificationCommand = data.get(EXTRA_NOTIFICATION_TYPE);
                String notificationData = data.get(EXTRA_NOTIFICATION_DATA);

                AbstractNotificationCommand command = null;
                // The constant goes on the left so a missing type, which is null, fails both tests
                // without a NullPointerException and reaches the unknown branch. Example: type
                // test with data abc runs TestNotificationCommand.execute(this, "test", "abc").
                if ("message".equals(notificationCommand)) {
                    command = new DefaultNotificationCommand();
                } else if ("test".equals(notificationCommand)) {
                    command = new TestNotificationCommand();
                }
                if (command == null) {
                    Log.e(TAG, "Unknown command received: " + notificationCommand);
                } else {
                    command.execute(this, notificationCommand, notificationData);
                }
            } catch (Exception ex) {
                logCommandExecutionError(notificationCommand, ex);
            }
        }
    }

    /**
     * Wraps the cause in a new exception whose message names the command type, and swallows any
     * failure of the reporting call itself so the service never throws from here.
     */
    private void logCommandExecutionError(String notificationCommand, Exception ex) {
        try {
            String errorMessage = "Error executing command with type: " + notificationCommand;
            Crashlytics.logException(new Exception(errorMessage, ex));
        } catch (Exception technicalEx) {
            return;
        }
    }
}
