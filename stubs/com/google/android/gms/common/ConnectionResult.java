/*
 * Stands for Play services' ConnectionResult: c is the error code of a failed connection.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
    public int c;
}
