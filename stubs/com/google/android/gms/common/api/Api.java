/*
 * Stands for Play services' Api: clientBuilder is its client builder, whose getImpliedScopes()
 * gives the scopes the api implies.
 */
package com.google.android.gms.common.api;

import java.util.Arrays;
import java.util.List;

public final class Api {
    public final ClientBuilder clientBuilder;

    public Api(Scope... impliedScopes) {
        clientBuilder = new ClientBuilder(Arrays.asList(impliedScopes));
    }

    public static final class ClientBuilder {
        private final List<Scope> impliedScopes;

        ClientBuilder(List<Scope> impliedScopes) {
            this.impliedScopes = impliedScopes;
        }

        public List<Scope> getImpliedScopes() {
            return impliedScopes;
        }
    }
}
