package group.com.bonologue.songtrivia;

import app.music.Genre2;
import app.music.GenreListener;

import java.util.ArrayList;

final class GameManagerGenreListener implements GenreListener {

    final GameManager gameManager;

    GameManagerGenreListener(GameManager gameManager) {
        this.gameManager = gameManager;
    }


    @Override
    public final void onGenreUpdated(Genre2 genre2) {

        // Removes itself first so that each registration handles only one load.
        genre2.listeners.remove(this);

        if (genre2.hasEnoughSongs()) {

            // Copies the list so later changes to playlist leave songs untouched.
            genre2.playlist = new ArrayList<>(genre2.songs);
            if (genre2.playlist.size() > 0) {
                genre2.lastSong = genre2.playlist.get(genre2.playlist.size() - 1);
            }
            // The next song is prefetched and readiness reported before any requested start.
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
