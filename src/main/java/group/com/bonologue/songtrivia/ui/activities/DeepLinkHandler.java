/*
 * Turns an incoming intent's URI into a started task stack and reports the result as a local
 * broadcast. The parser maps the URI to an entry. A static method on the entry's activity class,
 * found by the entry's method name, builds a TaskStackBuilder from the URI's parameters. The last
 * intent in that stack gets the parameters and the deep-link flag before the stack starts. Every
 * outcome, success or failure, is broadcast and also returned.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.LocalBroadcastManager;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkResult;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Map;

/**
 * The app's deep link delegate, of the kind deeplinkdispatch generates: finds the entry for the
 * intent's URI, builds its stack, hands the URI's parameters to the last screen, starts the stack
 * and broadcasts the result. A URI no entry matches opens nothing.
 */
public final class DeepLinkHandler {
    private final Parser parser;

    public DeepLinkHandler(Parser parser) {
        this.parser = parser;
    }

    public DeepLinkResult dispatchFrom(Activity activity, Intent sourceIntent) {
        Uri uri = sourceIntent.getData();
        // An intent without data gives a null entry, and so a failed result whose message ends in
        // null.
        String uriString = uri == null ? null : uri.toString();
        DeepLinkEntry entry = uri == null ? null : parser.parseUri(uriString);
        DeepLinkResult result;
        if (entry == null) {
            result = new DeepLinkResult(false, uriString, "No registered entity to handle deep link: " + uriString);
        } else {
            try {
                Bundle parameters = new Bundle();
                for (Map.Entry<String, String> parameter : entry.getParameters(uriString).entrySet()) {
                    parameters.putString(parameter.getKey(), parameter.getValue());
                }
                // The method must be static with a (Context, Bundle) parameter list, because it is
                // invoked with a null target.
                TaskStackBuilder stack = (TaskStackBuilder) entry.getActivityClass()
                        .getMethod(entry.getMethod(), Context.class, Bundle.class)
                        .invoke(null, activity, parameters);
                // Only the last screen of the stack gets the parameters and the flag; the screens
                // below it start without them.
                Intent last = stack.editIntentAt(stack.getIntentCount() - 1);
                last.putExtras(parameters);
                last.putExtra(DeepLink.IS_DEEP_LINK, true);
                stack.startActivities();
                result = new DeepLinkResult(true, uriString, null);
            } catch (ReflectiveOperationException e) {
                result = new DeepLinkResult(false, uriString, "Could not deep link to method: " + entry.getMethod());
            }
        }
        // The library class is written out in full because this class has the same simple name.
        // LocalBroadcastManager delivers only to receivers in this process.
        Intent broadcast = new Intent(com.airbnb.deeplinkdispatch.DeepLinkHandler.ACTION);
        broadcast.putExtra(com.airbnb.deeplinkdispatch.DeepLinkHandler.EXTRA_URI, uriString);
        broadcast.putExtra(com.airbnb.deeplinkdispatch.DeepLinkHandler.EXTRA_SUCCESSFUL, result.isSuccessful());
        broadcast.putExtra(com.airbnb.deeplinkdispatch.DeepLinkHandler.EXTRA_ERROR_MESSAGE, result.error());
        LocalBroadcastManager.getInstance(activity).sendBroadcast(broadcast);
        return result;
    }
}
