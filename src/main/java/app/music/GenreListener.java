/*
 * Callback that PlayableGenre calls with itself when loading ends or fails.
 */
package app.music;

/**
 * Told when a genre's songs and related singers have loaded.
 */
public interface GenreListener {
    void onGenreUpdated(PlayableGenre genre);
}
