/*
 * Cancels a notification when started with an intent that carries its id.
 */
package group.com.bonologue.songtrivia.notification.service;

import android.app.IntentService;
import android.content.Intent;

import notification.cancel.NotificationCanceller;

/**
 * Started by a "dismiss" action: cancels the notification whose id it is given.
 */
public class CancelNotificationService extends IntentService {

    public CancelNotificationService() {
        super("CancelNotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService runs this on a worker thread. An intent without the extra passes -1.
        NotificationCanceller.cancel(this, intent.getIntExtra("notification-id", -1));
    }
}
