/*
 * The whole text must match the platform's WEB_URL pattern; a URL inside longer text gives false.
 */
package util;

import android.util.Patterns;

/**
 * Tells a web address from other text.
 */
public final class UrlValidator {

    public static boolean isUrl(String text) {
        return Patterns.WEB_URL.matcher(text).matches();
    }
}
