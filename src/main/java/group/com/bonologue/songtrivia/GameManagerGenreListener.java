/*
 * Turns a genre update into game-manager actions. On the first update it detaches itself; if the
 * genre has enough songs, it builds the genre's playlist and readies the game, otherwise it
 * reports an empty playlist.
 */
package group.com.bonologue.songtrivia;

import app.music.PlayableGenre;
import app.music.GenreListener;

import java.util.ArrayList;

final class GameManagerGenreListener implements GenreListener {

    final GameManager gameManager;

    GameManagerGenreListener(GameManager gameManager) {
        this.gameManager = gameManager;
    }


    @Override
    public final void onGenreUpdated(PlayableGenre genre) {

        // Removed first so that later updates of the same genre no longer reach this listener.
        genre.listeners.remove(this);

        if (genre.hasEnoughSongs()) {

            genre.playlist = new ArrayList<>(genre.songs);
            if (genre.playlist.size() > 0) {
                genre.lastSong = genre.playlist.get(genre.playlist.size() - 1);
            }
            gameManager.prefetchNextSong();
            gameManager.onPlaylistReady();
            //If expected to start the game, right at this moment once the playlist is ready, start the game
            if (gameManager.startRequested) {
                gameManager.start();
            }

        }else {
            gameManager.onPlaylistEmpty();
        }
    }

}
