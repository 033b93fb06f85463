/*
 * Turns a JSON button or action object into a concrete action chosen by its type field. It also
 * gives subclasses the JSON and a request-code counter shared by every action in the process.
 * create returns a DismissAction for "dismiss", a ViewUrlAction for "view_url" and null otherwise,
 * so callers check for null and then isValid before building a PendingIntent.
 */
package notification.action;

import android.app.PendingIntent;
import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Notification Action
 */
public abstract class NotificationAction {

    /**
     * Static and incremented on every PendingIntent built, so request codes never repeat within
     * the process.
     */
    protected static AtomicInteger requestCounter = new AtomicInteger(0);

    protected JSONObject data;

    NotificationAction(JSONObject data) {
        this.data = data;
        // Null data becomes an empty object, so the getters below return an empty string instead
        // of throwing.
        if (this.data == null) {
            this.data = new JSONObject();
        }
    }

    public static NotificationAction create(JSONObject buttonData) {
        if (buttonData == null) {
            buttonData = new JSONObject();
        }
        String type = buttonData.optString("type");
        if ("dismiss".equals(type)) {
            return new DismissAction(buttonData);
        } else if ("view_url".equals(type)) {
            return new ViewUrlAction(buttonData);
        }
        return null;
    }

    public final String getType() {
        return data.optString("type");
    }

    public final String getName() {
        return data.optString("name");
    }

    public abstract PendingIntent createPendingIntent(Context context, int notificationId);

    public abstract boolean isValid();
}
