/*
 * Builds intents without starting them; viewIntent wraps the parsed Uri in ACTION_VIEW for the
 * system to route.
 */
package util;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents the screens start.
 */
public final class IntentHelper {

    /**
     * Opens the address in the app that shows it, e.g. a browser.
     */
    public static Intent viewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
