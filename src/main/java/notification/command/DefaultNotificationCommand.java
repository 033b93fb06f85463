package notification.command;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ax_2;
import android.support.v4.app.ay_2;
import android.support.v4.app.az_2;
import android.support.v4.app.ba_2;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutionException;

import notification.action.NotificationAction;
import notification.payload.ImageSize;
import notification.payload.NotificationPayload;

import org.json.JSONException;
import org.json.JSONObject;

import group.com.bonologue.songtrivia.notification.AppNotificationBuilder;
import u.d_2;
import u.g_2;
import util.UrlValidator;

/**
 * Default Notification Command
 */
public final class DefaultNotificationCommand
        extends AbstractNotificationCommand {

    @Override
    public final int generateId() {
        // Random id in [0, Integer.MAX_VALUE). A repeated id replaces the notification already
        // shown with it.
        return new Random().nextInt(Integer.MAX_VALUE);
    }

    @Override
    public final ba_2 buildNotification(Context ctx, String data,int id) throws JSONException, ExecutionException, InterruptedException {
        JSONObject json = new JSONObject(data);
        NotificationPayload payload = new NotificationPayload(id, json);
        ba_2 builder = new AppNotificationBuilder(ctx)
                .a(payload.getTitle())
                .b(payload.getBody());

        if (!TextUtils.isEmpty(payload.getInfo())) {
            builder.c(payload.getInfo());
        }

        // Bits are collected first and assigned once below. "default" uses the system sound, a URL
        // sets a custom sound, any other value is ignored.
        int defaults = 0;
        boolean vibrate = payload.json.optBoolean("vibrate", false);
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }

        String sound = payload.json.optString("sound");
        if (!TextUtils.isEmpty(sound)) {
            if ("default".equals(sound)) {
                defaults |= Notification.DEFAULT_SOUND;
            } else if (UrlValidator.isUrl(sound)) {
                builder.a(Uri.parse(sound));
            }
        }

        builder.M.defaults = defaults;

        if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
            builder.M.flags |= Notification.FLAG_SHOW_LIGHTS;
        }

        // LED blinks 1000 ms on and 2000 ms off; both are nonzero, so the show-lights flag ends up
        // set.
        boolean lights = payload.json.optBoolean("lights", false);
        if (lights) {
            int ledColor = d.a_2.c(ctx, 2131099806);
            builder.M.ledARGB = ledColor;
            builder.M.ledOnMS = 1000;
            builder.M.ledOffMS = 2000;

            boolean showLights = builder.M.ledOnMS != 0 && builder.M.ledOffMS != 0;
            builder.M.flags =
                    showLights ? builder.M.flags | Notification.FLAG_SHOW_LIGHTS : builder.M.flags & ~Notification.FLAG_SHOW_LIGHTS;
        }

        // Content Action
        NotificationAction action = NotificationAction.create(payload.json.optJSONObject("action"));
        // An unknown or invalid content action is skipped, leaving no tap intent.
        if (action != null && action.isValid()) {
            builder.d_3 = action.createPendingIntent(ctx, id);
        }

        // Deletion Action (Swipe Away)
        action = NotificationAction.create(payload.json.optJSONObject("action_removal"));
        // Same rule for the intent fired when the notification is swiped away.
        if (action != null && action.isValid()) {
            builder.a(action.createPendingIntent(ctx, id));
        }

        // Picture (Banner)
        String picture = payload.json.optString("picture");
        ImageSize imageSize = payload.getImageSize();

        // The picture style needs a URL picture and a parsable "picture_size"; anything else falls
        // back to the text style.
        if (!TextUtils.isEmpty(picture) && UrlValidator.isUrl(picture) && imageSize != null) {
            ay_2 style = new ay_2();

            int screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
            int imageWidth = screenWidth;
            // Keeps the payload aspect ratio at screen width, e.g. a 1080 px screen with "600x300"
            // gives 540.
            int imageHeight = (int) (((float) imageWidth / imageSize.width) * imageSize.height);

            d_2 request = g_2.b(ctx).a(picture);
            // Blocks until the image is loaded; the ExecutionException and InterruptedException
            // come from this wait.
            Bitmap image = (Bitmap) ((u.b_2) new u.b_2<>(request, request.a, request.b, request.c))
                    .b(imageWidth, imageHeight).get();
            style.a = image;

            // Summary falls back to the body; nothing is set if both are empty.
            String summary = payload.getSummary();
            if (TextUtils.isEmpty(summary)) {
                summary = payload.getBody();
            }

            if (!TextUtils.isEmpty(summary)) {
                style.a(summary);
            }

            builder.a(style);
        } else {
            az_2 style = new az_2();

            // Long body and long title fall back to the short ones when empty.
            String longText = payload.json.optString("long_body");
            style.c(TextUtils.isEmpty(longText) ? payload.getBody() : longText);

            longText = payload.json.optString("long_title");
            style.a(TextUtils.isEmpty(longText) ? payload.getTitle() : longText);

            if (!TextUtils.isEmpty(payload.getSummary())) {
                style.b(payload.getSummary());
            }

            builder.a(style);
        }

        // Buttons are already filtered to named, known types; each gets its own request code.
        for (NotificationAction naBtn : payload.getButtons()) {
            String naName = naBtn.getName();
            PendingIntent naPi = naBtn.createPendingIntent(ctx, id);
            builder.v.add(new ax_2(naName, naPi));
        }

        return builder;
    }
}
