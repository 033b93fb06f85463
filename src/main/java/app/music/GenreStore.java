/*
 * Lazily builds one shared store of albums from the categories held in CategoryPreferences. It
 * indexes every album by key and marks the first bannerSingerCount albums as visible. getInstance
 * must run first; getVisibleAlbums then reads the visible map.
 */
package app.music;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import group.com.bonologue.songtrivia.CategoryPreferences;

public final class GenreStore
{

    private List<String> orderedKeys;
    private Map<String, Album> storeMap;
    private List<String> storeKeys;
    private Map<String, Album> visibleAlbumsMap;
    private static GenreStore instance = null;
    public static GenreStore getInstance()
    {
        if (instance == null) {
            CategoryPreferences categoryPreferences = CategoryPreferences.get(CategoryPreferences.class);
            HomeData homeData = categoryPreferences.getCategories();
            List<String> keys = homeData.singerIdsForLists;
            List<Album> albums = homeData.singerLists;
            int maxVisibleGenres = homeData.bannerSingerCount;

            GenreStore store = new GenreStore();
            // The instance is set before its collections are filled, and it is built only once, so
            // later preference changes are not picked up.
            instance = store;
            store.orderedKeys = new ArrayList<>(keys);
            store.storeMap = new HashMap<>();
            store.storeKeys = new ArrayList<>();
            store.visibleAlbumsMap = new HashMap<>();

            // Every album is stored; only the first maxVisibleGenres ones are visible.
            for (Album album : albums)
            {
                store.storeMap.put(album.key, album);
                // With a limit of 2 and albums x, y, z, only x and y become visible; a zero or
                // negative limit leaves none visible.
                if (store.storeKeys.size() < maxVisibleGenres)
                {
                    store.storeKeys.add(album.key);
                    store.visibleAlbumsMap.put(album.key, album);
                }
            }
        }
        return instance;
    }

    public final List<Album> getVisibleAlbums()
    {
        // Builds a new list on each call, in HashMap order rather than list order.
        List<Album> albums = new ArrayList(visibleAlbumsMap.values());
        return albums;
    }
}
