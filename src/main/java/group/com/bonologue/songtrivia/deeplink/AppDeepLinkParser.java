/*
 * Maps an incoming URI string to the first matching entry of a fixed table. Each entry points at a
 * static method of DeepLinkHandlers by name, and the router then calls that method to get the
 * screens to open.
 */
package group.com.bonologue.songtrivia.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AppDeepLinkParser implements Parser {
    public static final List<DeepLinkEntry> ENTRIES;
    static {
        ENTRIES = Collections.unmodifiableList(Arrays.asList(new DeepLinkEntry[]{
                new DeepLinkEntry("sharkolik:///genres/singer/{singer-id}",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkHandlers.class,
                        "intentForFastSingerDetail"),
                new DeepLinkEntry("sharkolik:///genres/singers/{singer-id}",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkHandlers.class,
                        "intentForSingerDetail"),
                new DeepLinkEntry("sharkolik:///genres/singers",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkHandlers.class, "intentForSingers"),
                new DeepLinkEntry("sharkolik:///genres",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkHandlers.class, "intentForGenres"),
        }));
    }

    @Override
    public final DeepLinkEntry parseUri(String uri) {
        for (DeepLinkEntry entry : ENTRIES) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        // Null means that no entry matched the URI.
        return null;
    }
}
