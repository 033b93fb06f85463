/*
 * Holds one shared Locale constant for code where case mapping depends on language.
 */
package util;

import java.util.Locale;

public final class LocaleUtil {

    /**
     * Turkish, whose dotted and dotless i change case differently from English.
     */
    public static final Locale LOCALE = new Locale("tr", "TR");
}
