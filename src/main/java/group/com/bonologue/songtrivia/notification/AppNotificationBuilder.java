package group.com.bonologue.songtrivia.notification;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.ba_2;

import group.com.bonologue.songtrivia.R;

public final class AppNotificationBuilder extends ba_2 {

    public AppNotificationBuilder(Context context) {
        super(context, (byte) 0);
        a();
        a(R.drawable.ic_stat_notify);
        // On API levels below 21 this assignment is skipped and the field keeps its prior value.
        if (Build.VERSION.SDK_INT >= 21) {
            B = d.a_2.c(context, R.color.accent);
        }
    }
}
