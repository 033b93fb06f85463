/*
 * Acts as an invisible relay for notification taps. It reads the target action, an optional URL
 * and the delivery type from the launching intent's extras, and re-sends them as a new intent to
 * an activity or a service. It then cancels the notification by id. Any failure goes to
 * Crashlytics instead of crashing the app.
 */
package group.com.bonologue.songtrivia.notification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import notification.cancel.NotificationCanceller;

public class NotificationActivity extends Activity {
    private static final String TAG = "NotificationActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            String notificationAction = intent.getStringExtra("notification-action");
            Log.d(TAG, "Notification with Action: " + notificationAction + " is received. " +
                    "Dispatching...");
            Intent actionIntent = new Intent(notificationAction);
            // Copies every extra of the incoming intent, including the notification-* control
            // keys, so the receiver sees the full payload.
            actionIntent.putExtras(intent);
            String data = intent.getStringExtra("notification-url");
            if(!TextUtils.isEmpty(data)){
                actionIntent.setData(Uri.parse(data));
            }
            // 1 = activity, 2 = service
            int pendingIntentType = intent.getIntExtra("notification-pending-intent-type", 0);
            if (pendingIntentType == 1) {
                startActivity(actionIntent);
            } else if (pendingIntentType == 2) {
                startService(actionIntent);
            } else {
                Log.w(TAG, "Unknown pending intent type: " + pendingIntentType);
            }

            // -1 marks a missing id. Cancelling runs only after a dispatch that did not throw,
            // because both steps share the try block.
            int notificationId = intent.getIntExtra("notification-id", -1);
            if (notificationId != -1) {
                Log.d(TAG, "Dismissing notification with Id:" + notificationId);
                NotificationCanceller.cancel(this, notificationId);
            }
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
        // Nothing is shown here: the screen goes once the intent is dispatched.
        finish();
    }

}
