/*
 * Builds an activity PendingIntent that opens NotificationActivity with the view action, the
 * notification id, the action type, the url from the JSON and a pending-intent type of 1. isValid
 * accepts the action only when a url is present and Uri.parse does not throw.
 */
package notification.action;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import group.com.bonologue.songtrivia.notification.NotificationActivity;

import org.json.JSONObject;

/**
 * View Url Action
 */
public final class ViewUrlAction extends NotificationAction {

    ViewUrlAction(JSONObject data) {
        super(data);
    }

    private String getUrl() {
        return data.optString("url");
    }

    @Override
    public final PendingIntent createPendingIntent(Context context, int notificationId) {
        Intent naIntent = new Intent(context, NotificationActivity.class);
        naIntent.putExtra("notification-action", Intent.ACTION_VIEW);
        naIntent.putExtra("notification-id", notificationId);
        naIntent.putExtra("notification-type", getType());
        naIntent.putExtra("notification-url", getUrl());
        naIntent.putExtra("notification-pending-intent-type", 1);
        // The activity is started from a notification rather than from an existing activity, so it
        // needs a new task.
        naIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // FLAG_CANCEL_CURRENT discards any matching PendingIntent before creating this one, and
        // the counter gives each call its own request code.
        return PendingIntent.getActivity(
                context, requestCounter.incrementAndGet(), naIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public final boolean isValid() {
        // A missing url reads as an empty string here, so the action is rejected.
        if (!TextUtils.isEmpty(getUrl())) {
            try {
                Uri.parse(getUrl());
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
