/*
 * Builds the tap target for an action of type dismiss: a service intent that carries the
 * notification id and the action type to CancelNotificationService, wrapped in a PendingIntent. A
 * dismiss action always counts as valid because it reads no other payload fields.
 */
package notification.action;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import group.com.bonologue.songtrivia.notification.service.CancelNotificationService;

import org.json.JSONObject;

/**
 * Dismiss Action
 */
public final class DismissAction extends NotificationAction {

    DismissAction(JSONObject data) {
        super(data);
    }

    @Override
    public final PendingIntent createPendingIntent(Context context, int notificationId) {
        Intent cancelIntent = new Intent(context, CancelNotificationService.class);
        cancelIntent.putExtra("notification-id", notificationId);
        cancelIntent.putExtra("notification-type", getType());
        // A fresh request code from the shared counter keeps this PendingIntent distinct from
        // earlier ones, so FLAG_UPDATE_CURRENT does not rewrite the extras of another
        // notification's intent.
        return PendingIntent.getService(
                context, requestCounter.incrementAndGet(), cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public final boolean isValid() {
        return true;
    }
}
