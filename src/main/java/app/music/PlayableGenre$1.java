package app.music;

import android.util.Log;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles one block of songs and chains to the next one through loadSongs.
 */
final class PlayableGenre$1 implements Callback<List<Song>> {
    final PlayableGenre genre;
    
    PlayableGenre$1(PlayableGenre argGenre) {
        genre = argGenre;
    }
    
    @Override
    public final void onResponse(Call<List<Song>> call, Response<List<Song>> response) {
        if (response.isSuccessful()) {
            List<Song> songs = response.body();
            if (songs != null) {
                // Increments before logging, so the logs show the 1-based count of blocks loaded
                // so far.
                genre.currentBlock++;
                Log.d(PlayableGenre.TAG, String.format("Got genre block %d: numberOfSongs: %d", Integer.valueOf(genre.currentBlock), Integer.valueOf(songs.size())));
                Log.d(PlayableGenre.TAG, String.format("%s: Got genre block %d", genre.name, Integer.valueOf(genre.currentBlock)));
                // The same songs go both to addSongs and to the songs list.
                genre.addSongs(songs);
                genre.songs.addAll(songs);
                Log.d(PlayableGenre.TAG, String.format("Loaded %d number of new songs for genre %s, totalling %d songs", Integer.valueOf(songs.size()), genre.name, Integer.valueOf(genre.songs.size())));
                // Runs again after every block that loads, and stops only on an error path.
                genre.loadSongs();
                return;
            }
            // A successful response with a null body is treated as an error that reports the HTTP
            // code.
            String message = String.format("HttpError: %d, %s", Integer.valueOf(response.code()), response.message());
            Exception ex = new Exception(message);
            // Logs currentBlock + 1, which is the block that was being requested.
            Log.e(PlayableGenre.TAG, String.format("Failed to load genre block %d ", Integer.valueOf(genre.currentBlock + 1), ex));
            PlayableGenre.handleLoadError(genre, ex);
            return;
        }
        Exception ex = new Exception("HttpRequest failed in RetroFit");
        Log.e(PlayableGenre.TAG, String.format("Failed to load genre block %d ", Integer.valueOf(genre.currentBlock + 1), ex));
        PlayableGenre.handleLoadError(genre, ex);
    }
    
    @Override
    public final void onFailure(Call<List<Song>> call, Throwable t) {
        Log.e(PlayableGenre.TAG, String.format("Failed to load genre block %d ", Integer.valueOf(genre.currentBlock + 1), t));
        PlayableGenre.handleLoadError(genre, t);
    }
}
