/*
 * OkHttp interceptor that rewrites the cache headers of each response it passes back.
 */
package app.data;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Marks every answer from the server as cacheable for a day; the paths carry the data version.
 */
final class NetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request()).newBuilder()
                .header("Cache-Control", "public, max-age=86400")
                .removeHeader("Pragma")
                .build();
    }
}
