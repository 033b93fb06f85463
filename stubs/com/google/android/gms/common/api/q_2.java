/*
 * Stands for Play services' GoogleApiClient.Builder: b the required scopes, c the implied ones,
 * d the apis with their options; a(...) adds an api or a scope, b() builds the client.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class q_2 {
    public final Set<Scope> b = new HashSet<>();
    public final Set<Scope> c = new HashSet<>();
    public final Map<a_2, Object> d = new HashMap<>();
    private final GoogleApiClient.ConnectionCallbacks callbacks;

    public q_2(Context context, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        this.callbacks = callbacks;
    }

    public q_2 a(a_2 api) {
        d.put(api, null);
        b.addAll(api.a.b());
        c.addAll(api.a.b());
        return this;
    }

    public q_2 a(Scope scope) {
        b.add(scope);
        return this;
    }

    public GoogleApiClient b() {
        return new GoogleApiClient(callbacks);
    }
}
