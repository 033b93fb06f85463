/*
 * Receives the result of a deep-link dispatch, sent as a broadcast, and logs it: info when it was
 * handled, error with the message when it was not.
 */
package group.com.bonologue.songtrivia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.airbnb.deeplinkdispatch.DeepLinkHandler;

/**
 * Told of every deep link GenresActivity dispatches; logs whether it was handled.
 */
public class DeepLinkReceiver extends BroadcastReceiver {
    private static final String TAG = "DeepLinkReceiver";

    /**
     * The context is not used.
     */
    public DeepLinkReceiver(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String deepLinkUri = intent.getStringExtra(DeepLinkHandler.EXTRA_URI);
        // A broadcast without this extra counts as not handled. A missing error message shows as
        // null in the log.
        if (intent.getBooleanExtra(DeepLinkHandler.EXTRA_SUCCESSFUL, false)) {
            Log.i(TAG, "Deep link handled: " + deepLinkUri);
        } else {
            Log.e(TAG, "Deep link not handled: " + deepLinkUri + ", "
                    + intent.getStringExtra(DeepLinkHandler.EXTRA_ERROR_MESSAGE));
        }
    }
}
