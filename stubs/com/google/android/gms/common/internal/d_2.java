/*
 * Stands for Play services' Preconditions: a(...) is checkNotNull.
 */
package com.google.android.gms.common.internal;

public final class d_2 {
    public static <T> T a(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
