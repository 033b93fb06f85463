/*
 * Turns a JSON payload string into a styled notification. buildNotification parses the string into
 * a NotificationPayload and sets the title, body and info. It folds vibrate and the default sound
 * into the defaults mask or sets a custom sound url, then adds lights and the content and
 * swipe-away actions. It picks a big-picture style when a url picture and a parseable size are
 * given, a big-text style otherwise, and finally appends the buttons. The picture download blocks,
 * so this must not run on the main thread.
 */
package notification.command;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutionException;

import notification.action.NotificationAction;
import notification.payload.ImageSize;
import notification.payload.NotificationPayload;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.Glide;

import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.notification.AppNotificationBuilder;
import util.UrlValidator;

/**
 * Default Notification Command
 */
public final class DefaultNotificationCommand
        extends AbstractNotificationCommand {

    @Override
    public final int generateId() {
        // Gives an id from 0 to Integer.MAX_VALUE minus 1; posting under an id already shown
        // replaces that notification.
        return new Random().nextInt(Integer.MAX_VALUE);
    }

    @Override
    public final NotificationCompat.Builder buildNotification(Context ctx, String data,int id) throws JSONException, ExecutionException, InterruptedException {
        // Malformed data throws JSONException, which execute catches and reports as false.
        JSONObject json = new JSONObject(data);
        NotificationPayload payload = new NotificationPayload(id, json);
        NotificationCompat.Builder builder = new AppNotificationBuilder(ctx)
                .setContentTitle(payload.getTitle())
                .setContentText(payload.getBody());

        if (!TextUtils.isEmpty(payload.getInfo())) {
            builder.setContentInfo(payload.getInfo());
        }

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
                // A sound that is neither "default" nor a url is ignored.
                builder.setSound(Uri.parse(sound));
            }
        }

        // Zero when neither vibrate nor the default sound applies, so no default behavior is
        // added.
        builder.setDefaults(defaults);

        boolean lights = payload.json.optBoolean("lights", false);
        if (lights) {
            int ledColor = ContextCompat.getColor(ctx, R.color.notification_light);
            // The LED is on for 1000 ms and off for 2000 ms.
            builder.setLights(ledColor, 1000, 2000);
        }

        // Content Action
        NotificationAction action = NotificationAction.create(payload.json.optJSONObject("action"));
        // A missing, unknown-type or invalid action leaves the notification without a content
        // intent.
        if (action != null && action.isValid()) {
            builder.setContentIntent(action.createPendingIntent(ctx, id));
        }

        // Deletion Action (Swipe Away)
        action = NotificationAction.create(payload.json.optJSONObject("action_removal"));
        if (action != null && action.isValid()) {
            builder.setDeleteIntent(action.createPendingIntent(ctx, id));
        }

        // Picture (Banner)
        String picture = payload.json.optString("picture");
        ImageSize imageSize = payload.getImageSize();

        // imageSize is null when picture_size is missing or malformed, which falls through to the
        // text style.
        if (!TextUtils.isEmpty(picture) && UrlValidator.isUrl(picture) && imageSize != null) {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();

            int screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
            int imageWidth = screenWidth;
            // Scales the declared size to the screen width, keeping the aspect ratio. On a
            // 1080-pixel-wide screen with picture_size 600x300, the height is 1080 / 600 * 300 =
            // 540.
            int imageHeight = (int) (((float) imageWidth / imageSize.width) * imageSize.height);

            // get blocks until Glide has loaded the bitmap, and a failed load throws
            // ExecutionException out of this method.
            Bitmap image = Glide.with(ctx).load(picture).asBitmap()
                    .into(imageWidth, imageHeight).get();
            style.bigPicture(image);

            String summary = payload.getSummary();
            // Falls back to the body so the expanded picture still shows text.
            if (TextUtils.isEmpty(summary)) {
                summary = payload.getBody();
            }

            if (!TextUtils.isEmpty(summary)) {
                style.setSummaryText(summary);
            }

            builder.setStyle(style);
        } else {
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();

            String longText = payload.json.optString("long_body");
            // long_body and long_title replace the body and title only in the expanded view.
            style.bigText(TextUtils.isEmpty(longText) ? payload.getBody() : longText);

            longText = payload.json.optString("long_title");
            style.setBigContentTitle(TextUtils.isEmpty(longText) ? payload.getTitle() : longText);

            if (!TextUtils.isEmpty(payload.getSummary())) {
                style.setSummaryText(payload.getSummary());
            }

            builder.setStyle(style);
        }

        // getButtons has already dropped unknown types and unnamed entries.
        for (NotificationAction button : payload.getButtons()) {
            String buttonName = button.getName();
            PendingIntent buttonIntent = button.createPendingIntent(ctx, id);
            builder.addAction(new NotificationCompat.Action(0, buttonName, buttonIntent));
        }

        return builder;
    }
}
