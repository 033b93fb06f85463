/*
 * Stands for Play services' Scope: an OAuth scope a client asks for, by its uri.
 */
package com.google.android.gms.common.api;

public final class Scope {
    public final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
