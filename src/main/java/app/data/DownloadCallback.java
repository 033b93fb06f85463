/*
 * Glide listener for one genre poster download, built with the genre and the URL that was
 * requested; failures are only logged.
 */
package app.data;

import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.music.PlayableGenre;

import group.com.bonologue.songtrivia.CategoryPreferences;

/**
 * Once the poster is written to the genre's temporary file, keeps its URL under the temporary
 * poster name, where migrateDownloads finds it.
 */
final class DownloadCallback implements RequestListener<String, Bitmap> {
    private final PlayableGenre genre;
    private final String url;

    DownloadCallback(SharkolikApi api, PlayableGenre genre, String url) {
        this.genre = genre;
        this.url = url;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        Log.e(PlayableGenre.TAG, "Could not download poster " + model, e);
        // Returning false keeps Glide's usual failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // The key is getPosterName plus ".new", e.g. "poster_12_lo.new" for server genre 12 with
        // lowRes.
        CategoryPreferences.getInstance(CategoryPreferences.class).putString(genre.getPosterName() + ".new", url);
        // Returning false still lets Glide deliver the bitmap to its target.
        return false;
    }
}
