/*
 * Supplies ExoPlayer data sources that read local, asset and content uris through
 * DefaultDataSource and pass network uris to an HTTP source built with the given user agent. The
 * same transfer listener goes to the HTTP factory and to each DefaultDataSource. Only the
 * application context is kept, so the factory holds no activity.
 */
package player.datasource;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Context Data Source Factory
 */
public final class ContextDataSourceFactory implements DataSource.Factory {

    private final Context context;

    private final TransferListener<? super DataSource> listener;

    private final DataSource.Factory factory;

    public ContextDataSourceFactory(Context context,
                                    String userAgent,
                                    TransferListener<? super DataSource> listener) {
        this(context, listener,
                new DefaultHttpDataSourceFactory(userAgent, listener));
    }

    private ContextDataSourceFactory(Context context, TransferListener<? super DataSource> listener, DataSource.Factory factory) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.factory = factory;
    }

    @Override
    public final DataSource createDataSource() {
        // A new HTTP source is created on every call, so loads do not share one.
        return new DefaultDataSource(context, listener, factory.createDataSource());
    }
}
