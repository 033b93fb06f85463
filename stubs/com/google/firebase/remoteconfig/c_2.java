/*
 * Stands for Firebase's FirebaseRemoteConfigSettings.Builder: a is developer mode.
 */
package com.google.firebase.remoteconfig;

public final class c_2 {
    public boolean a;
}
