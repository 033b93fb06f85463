package app.music;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import app.data.SharkolikApi;

import group.com.bonologue.songtrivia.pblc.ISharkolikServices;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Fetches the related singers map for the genre and always calls
 * notifyUpdate afterwards, whether the request succeeded or not.
 */
final class PlayableGenre$3 implements Runnable {
    final PlayableGenre genre;
    
    PlayableGenre$3(PlayableGenre argGenre) {
        genre = argGenre;
    }
    
    @Override
    public final void run() {
        SharkolikApi retroFit = SharkolikApi.getInstance();
        try {
            // execute() blocks, so this runnable must run off the main thread.
            Response<Map<String,List<String>>> call =  retroFit.retrofitCached
                    .create(ISharkolikServices.class)
                    .getRelatedSingersMap(String.valueOf(genre.serverId),
                            "g" + genre.genreId,
                            genre.lowRes ? "tr" : "intl").execute();

            if (call != null && call.isSuccessful()) {
                Map<String,List<String>> multiMap = call.body();
                if (multiMap != null) {
                    for (Map.Entry<String,List<String>> entry:multiMap.entrySet()) {
                        final List<String> names = entry.getValue();
                        // Entries with a null or empty list make no Singer.
                        if (names != null && names.size() > 0) {
                            final String artist = entry.getKey();
                            // The first name in the list is taken as the main name.
                            final String mainName = names.get(0);
                            Singer singer = new Singer(artist, mainName);
                            for (String name:names) {
                                if (!mainName.equals(name)) {
                                    (singer.relatedNames==null ? new ArrayList<String>() :
                                                singer.relatedNames).add(name);
                                }
                            }
                            // If a key is already present, its earlier Singer is replaced.
                            genre.singers.put(artist, singer);
                        }
                    }
                }
            }
        } catch (IOException t) { // A failed request is only logged
            Log.e(PlayableGenre.TAG, "Error fetching related singers map", t);
            Crashlytics.logException(t);
        } catch (Exception other) {
            Log.e(PlayableGenre.TAG, "Error fetching related singers map", other);
            Crashlytics.logException(other);
        } finally {
            genre.notifyUpdate();
        }
    }
}
