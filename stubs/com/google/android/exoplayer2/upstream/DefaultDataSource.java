/*
 * Stands for ExoPlayer's DefaultDataSource: file uris (file:///android_asset/... from the app's
 * assets) are read here, any other uri goes to the given base (HTTP) source.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DefaultDataSource implements DataSource {
    private final Context context;
    private final DataSource baseDataSource;

    public DefaultDataSource(Context context, TransferListener<? super DataSource> listener, DataSource baseDataSource) {
        this.context = context;
        this.baseDataSource = baseDataSource;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        // asset: and content: uris go to the base source here; ExoPlayer's source opens them
        // itself.
        if (!"file".equals(uri.getScheme())) {
            return baseDataSource.open(uri);
        }
        String path = uri.getPath();
        return path.startsWith("/android_asset/") ? context.getAssets().open(path.substring(15)) : new FileInputStream(path);
    }
}
