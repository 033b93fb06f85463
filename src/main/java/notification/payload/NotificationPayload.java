/*
 * Reads notification fields from a JSON payload. The text getters return an empty string for
 * missing keys, and getImageSize parses picture_size. getButtons builds action objects from the
 * buttons array once and caches them. The notification id is stored but not read here.
 */
package notification.payload;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import notification.action.NotificationAction;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Notification Payload
 */
public final class NotificationPayload {

    public JSONObject json;
    int notificationId;

    private List<NotificationAction> buttons;

    public NotificationPayload(int notificationId, JSONObject json) {
        this.notificationId = notificationId;
        this.json = json;
    }

    public final String getTitle() {
        return json.optString("title");
    }

    public final String getBody() {
        return json.optString("body");
    }

    public final String getSummary() {
        return json.optString("summary");
    }

    public final String getInfo() {
        return json.optString("info");
    }

    public final ImageSize getImageSize() {
        // The empty default makes ImageSize.parse return null, which disables the big-picture
        // style.
        String imgSize = json.optString("picture_size", "");
        try {
            return ImageSize.parse(imgSize);
        } catch (Exception e) {
            return null;
        }
    }

    public final List<NotificationAction> getButtons() {
        // Built on the first call and reused afterwards, so later changes to json are not
        // reflected.
        if (buttons == null) {
            buttons = new ArrayList<>();

            JSONArray btns = json.optJSONArray("buttons");
            if (btns != null) {
                for (int i = 0; i < btns.length(); i++) {
                    JSONObject btnData = btns.optJSONObject(i);
                    NotificationAction action = NotificationAction.create(btnData);
                    // An entry that is not an object reaches create as null and gets an empty
                    // type, so it yields null and is skipped. Unknown types and unnamed actions
                    // are dropped too.
                    if (action != null && !TextUtils.isEmpty(action.getName())) {
                        buttons.add(action);
                    }
                }
            }
        }
        return buttons;
    }
}
