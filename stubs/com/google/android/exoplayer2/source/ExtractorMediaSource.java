/*
 * Stands for ExoPlayer's ExtractorMediaSource: the clip at a uri, opened through the factory's
 * data source and parsed by the extractors.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.io.InputStream;

public final class ExtractorMediaSource {
    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final DefaultExtractorsFactory extractorsFactory;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }

    /**
     * Blocks the caller; ExoPlayer's source has no such method and loads on a loader thread.
     */
    public long loadDurationMs() throws IOException {
        InputStream in = dataSourceFactory.createDataSource().open(uri);
        try {
            return extractorsFactory.durationMs(in);
        } finally {
            in.close();
        }
    }
}
