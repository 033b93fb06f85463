/*
 * Hands built messages to the push service and inspects what the shadow notification manager
 * holds. Tests read the posted Notification's extras, actions and pending intents, then replay
 * those intents by building the activity or intent service they wrap, as the system would on a
 * tap. Log output is checked through ShadowLog for pushes that post nothing.
 */
package group.com.bonologue.songtrivia.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import group.com.bonologue.songtrivia.TestServer;
import group.com.bonologue.songtrivia.notification.service.CancelNotificationService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationTest {
    /**
     * Server address, used to build picture and sound URLs.
     */
    private String base;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        // Before each test: starts or reuses the shared server and takes the notification
        // manager's shadow.
        base = TestServer.start();
        notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Delivers a push to the messaging service on a worker thread, as Firebase does, running the main looper meanwhile. */
    private static void push(String type, String data) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("notification_type", type);
        bundle.putString("notification_data", data);
        bundle.putString("from", "sender");
        SharkolikNotificationService service = Robolectric.setupService(SharkolikNotificationService.class);
        Thread worker = new Thread(() -> service.onMessageReceived(new RemoteMessage(bundle)));
        worker.start();
        // Short joins between idles, so the worker finishes while main-looper tasks it posts still
        // get run.
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(10);
        }
    }

    @Test
    public void messagePostsNotificationWhoseTapOpensTheUrl() throws Exception {
        // The payload is lenient JSON, with single quotes and bare keys, carrying text, alert
        // settings, a tap action, a removal action and four buttons.
        push("message", "{title:'New songs', body:'Rock is in', info:'3', long_body:'Rock is in, go play',"
                + "vibrate:true, sound:'default', lights:true,"
                + "action:{type:'view_url', url:'https://example.org/news'}, action_removal:{type:'dismiss'},"
                + "buttons:[{type:'dismiss', name:'Later'}, {type:'view_url', name:'Open', url:'https://example.org'},"
                + "{type:'dismiss'}, {type:'share', name:'Share'}]}");
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals("New songs", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Rock is in", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("3", n.extras.getString(Notification.EXTRA_INFO_TEXT));
        assertEquals("Rock is in, go play", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The sound and vibrate fields surface as the two default flags, and lights as
        // FLAG_SHOW_LIGHTS with a 2000 ms off period.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, n.defaults);
        assertEquals(2000, n.ledOffMS);
        assertTrue((n.flags & Notification.FLAG_SHOW_LIGHTS) != 0);
        // Only two of the four buttons become actions, with Open second.
        assertEquals(2, n.actions.length);
        assertEquals("Open", n.actions[1].title);
        // The removal action becomes the delete intent, aimed at CancelNotificationService.
        assertEquals(CancelNotificationService.class.getName(),
                shadowOf(n.deleteIntent).getSavedIntent().getComponent().getClassName());

        // Replays the tap by creating NotificationActivity from the saved content intent.
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(n.contentIntent).getSavedIntent()).create().get();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.org/news"), opened.getData());
        // Handling the tap also cancels the notification.
        assertEquals(0, notifications.size());
        // It leaves no blank screen behind the browser.
        assertTrue(activity.isFinishing());
        // Read from the manifest: no-history plus a translucent theme keep this screen out of the
        // back stack and out of sight.
        ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
        assertTrue((info.flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
        assertEquals(android.R.style.Theme_Translucent_NoTitleBar, info.theme);
    }

    @Test
    public void dismissButtonCancels() throws Exception {
        push("message", "{title:'t', buttons:[{type:'dismiss', name:'Later'}]}");
        // Sends the button's saved intent straight to the cancel service.
        PendingIntent dismiss = notifications.getAllNotifications().get(0).actions[0].actionIntent;
        Robolectric.buildIntentService(CancelNotificationService.class, shadowOf(dismiss).getSavedIntent()).handleIntent();
        assertEquals(0, notifications.size());
    }

    @Test
    public void pictureAndSoundFromTheServer() throws Exception {
        // A picture URL switches the notification to the big-picture style, with the body moved to
        // the summary text.
        push("message", "{title:'t', body:'b', picture:'" + base + "images/song.png', picture_size:'600x300',"
                + "sound:'" + base + "previews/tone1.wav'}");
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals("b", n.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        // A sound URL becomes the notification's sound URI, unlike 'default' in the first test,
        // which set a default flag.
        assertEquals(Uri.parse(base + "previews/tone1.wav"), n.sound);
    }

    @Test
    public void testAndUnknownPushesPostNothing() throws Exception {
        // Two pushes in turn; neither posts, and each leaves its own log line.
        push("test", "{title:'t'}");
        push("promo", "{title:'t'}");
        assertEquals(0, notifications.size());
        assertTrue(logged("Received GCM message: type=test"));
        assertTrue(logged("Unknown command received: promo"));
    }

    @Test
    public void tokenRefreshLogsTheToken() {
        Robolectric.setupService(SharkolikInstanceIdService.class).onTokenRefresh();
        // The token returned by FirebaseInstanceId must appear in some log line.
        assertTrue(logged(FirebaseInstanceId.getInstance().getToken()));
    }

    private static boolean logged(String text) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Substring match over every captured line from any tag.
        return logs.stream().anyMatch(item -> item.msg.contains(text));
    }
}
