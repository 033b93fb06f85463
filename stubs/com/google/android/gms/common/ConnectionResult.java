/*
 * Stands for Play services' ConnectionResult: getErrorCode() is the error code of a failed
 * connection.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
    /**
     * Never assigned, so always 0.
     */
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
