/*
 * Gives one shared entry point for the content server. Two Retrofit clients point at the same base
 * URL. The plain client serves the category list. The second adds request and network interceptors
 * and a 128 MiB disk cache, and serves songs and singer details. migrateDownloads moves posters
 * from temporary names to their final names in files and preferences, and downloadPoster fetches a
 * poster through Glide and writes a processed copy to a temporary file.
 */
package app.data;

import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;

import app.download.TintTransformation;
import app.download.WriteToFileTransformation;
import image.GrayscaleTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.music.PlayableGenre;
import app.storage.IconColor;

import group.com.bonologue.songtrivia.CategoryPreferences;
import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.SharkolikApplication;
import group.com.bonologue.songtrivia.pblc.ISharkolikServices;

import java.io.File;
import java.util.List;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * api for business related things.
 *
 */
public class SharkolikApi {
    private static final String TAG = "SharkolikApi";


    /**
     * A system property named content.server.url overrides the URL from the string resource. This
     * line must stay above instance, because static fields are initialized in order and the
     * Retrofit builders in the constructor read baseUrl.
     */
    private static String baseUrl = System.getProperty("content.server.url", SharkolikApplication.instance.getString(R.string.content_server_url));
    private static final SharkolikApi instance = new SharkolikApi();
    private Retrofit retrofitBase = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    public Retrofit retrofitCached = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(new OkHttpClient.Builder()
                    .addInterceptor(new RequestInterceptor())
                    .addNetworkInterceptor(new NetworkInterceptor())
                    .cache(SharkolikApi.createCache())
                    .build())
            .build();


    /**
     * Returns null if the cache cannot be created. OkHttp treats a null cache as no caching, so
     * the cached client still works, just without disk caching.
     */
    private static Cache createCache() {
        Cache cache = null;
        try {
            cache = new Cache(AppConstants.cacheDir, 128L * 1024 * 1024);
        } catch (Exception e) {
            Log.e(TAG, "Could not create Cache!", e);
            Crashlytics.logException(e);
        }

        return cache;
    }

    private SharkolikApi() {
    }

    static public SharkolikApi getInstance() {
        return instance;
    }

    public final void fetchCategories(Callback<app.music.HomeData> callback) {
        this.retrofitBase.create(ISharkolikServices.class).getCategories().enqueue(callback);
    }

    public final void fetchSongs(String genreType, String genre, String local, String page,
                                    Callback<List<app.music.Song>> callback) {

        this.retrofitCached.create(ISharkolikServices.class)
                .getSongs(genreType, String.valueOf(genre), "yes".equalsIgnoreCase(local)? "" : "intl", page + "")
                .enqueue(callback);

    }

    public final void fetchSingerDetail(String type, String singerId, Callback<app.music.Album> callback) {
        this.retrofitCached.create(ISharkolikServices.class).getSingerDetail(type, singerId).enqueue(callback);
    }

    public static void migrateDownloads(List<app.music.Category> list) {
        CategoryPreferences prefs = CategoryPreferences.getInstance(CategoryPreferences.class);

        for (app.music.Category category: list) {
            String posterUrl = prefs.getString(category.posterTempFileName(), "");

            // A category is moved only if a URL is stored under its temporary key and its
            // temporary file exists; otherwise it is left as it is.
            if (TextUtils.isEmpty(posterUrl) || !new File(category.posterTempPath()).exists()) {
                continue;
            }

            new File(category.posterTempPath()).renameTo(new File(category.posterPath()));

            // The URL is stored under the final key before the temporary key is removed, so the
            // stored URL is not lost between the two steps.
            prefs.putString(category.posterFileName(), posterUrl);
            prefs.remove(category.posterTempFileName());
        }
    }

    public final void downloadPoster(PlayableGenre genre, String remoteUrl) {
        SharkolikApplication context = SharkolikApplication.instance;
        GrayscaleTransformation grayscale = new GrayscaleTransformation(context);

        CenterCrop centerCrop = new CenterCrop(context);
        // The processed image is written next to the final poster with a .new suffix, not over it.
        String tempPath = genre.getPosterPath() + ".new";

        // The last transformation writes the file, so the result must not come from a cache
        Glide.with(context).load(remoteUrl)
                .asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(grayscale,
                        new TintTransformation(context, IconColor.resolve(context, PlayableGenre.iconResourceFor(genre.index))),
                        centerCrop,
                        new WriteToFileTransformation(context, tempPath))
                .listener(new DownloadCallback(this, genre, remoteUrl))
                .preload();
    }
}
