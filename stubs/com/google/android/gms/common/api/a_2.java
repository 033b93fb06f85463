/*
 * Stands for Play services' Api: a is its client builder, whose b() gives the scopes the api implies.
 */
package com.google.android.gms.common.api;

import java.util.Arrays;
import java.util.List;

public final class a_2 {
    public final ClientBuilder a;

    public a_2(Scope... impliedScopes) {
        a = new ClientBuilder(Arrays.asList(impliedScopes));
    }

    public static final class ClientBuilder {
        private final List<Scope> impliedScopes;

        ClientBuilder(List<Scope> impliedScopes) {
            this.impliedScopes = impliedScopes;
        }

        public List<Scope> b() {
            return impliedScopes;
        }
    }
}
