/*
 * Stands for Firebase's FirebaseRemoteConfigSettings, built from its builder: a is developer mode.
 */
package com.google.firebase.remoteconfig;

public final class b_2 {
    public final boolean a;

    public b_2(c_2 builder, byte unused) {
        a = builder.a;
    }
}
