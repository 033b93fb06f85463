/*
 * OkHttp interceptor that checks connectivity before each request and otherwise passes the request
 * on unchanged.
 */
package app.data;

import group.com.bonologue.songtrivia.SharkolikApplication;

import java.io.IOException;

import network.NetworkUtils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Without a network, asks for the cached answer only.
 */
final class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtils.isNetworkAvailable(SharkolikApplication.instance)) {
            // With FORCE_CACHE, OkHttp answers a request that has no cached response with a 504
            // instead of using the network.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
