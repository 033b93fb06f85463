/*
 * Preconfigures a notification builder so that the app's notifications share one small icon and
 * dismiss themselves when tapped.
 */
package group.com.bonologue.songtrivia.notification;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import group.com.bonologue.songtrivia.R;

public final class AppNotificationBuilder extends NotificationCompat.Builder {

    public AppNotificationBuilder(Context context) {
        super(context);
        setAutoCancel(true);
        setSmallIcon(R.drawable.ic_stat_notify);
        // The accent tint is applied only on Lollipop and later; below that the builder keeps its
        // default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setColor(ContextCompat.getColor(context, R.color.accent));
        }
    }
}
