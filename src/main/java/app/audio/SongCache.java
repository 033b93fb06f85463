package app.audio;

import app.music.Song;

import group.com.bonologue.songtrivia.CategoryPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//This is a static cache for all of the songs. 
public final class SongCache {

    /**
     * Created when the class initializes; store is fetched once, at that point.
     */
    private static SongCache instance = new SongCache();
    public CategoryPreferences store;

    private SongCache() {
        store = CategoryPreferences.getInstance(CategoryPreferences.class);
    }

    public static SongCache getInstance() {
        return instance;
    }

    private List<Song> songs;

    /**
     * Loaded from the store on the first call and kept, so later store changes are not seen.
     * Callers get the same mutable list.
     */
    public final List<Song> getSongList() {
        if (songs == null) {
            Song[] array = store.getObject("cachedSongsArray", Song[].class);
            if (array != null) {
                songs = new ArrayList<>(Arrays.asList(array));
            } else {
                songs = new ArrayList<>();
            }
        }

        return songs;
    }

    private Map<String, Song> songsById;

    public final Map<String, Song> getSongMap() {
        // Built once from getSongList. For a duplicate id, the last song wins. The map is not rebuilt
        // when the list changes.
        if (songsById == null) {
            songsById = new HashMap<>();
            for (Song song : getSongList()) {
                songsById.put(song.id, song);
            }

        }
        return songsById;
    }
}
