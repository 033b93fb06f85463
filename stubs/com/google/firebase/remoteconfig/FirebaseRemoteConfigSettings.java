/*
 * Stands for Firebase's FirebaseRemoteConfigSettings, built by its Builder: developerModeEnabled
 * is developer mode.
 */
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    public final boolean developerModeEnabled;

    private FirebaseRemoteConfigSettings(Builder builder) {
        developerModeEnabled = builder.developerModeEnabled;
    }

    public static final class Builder {
        /**
         * Set directly here, whereas the library's Builder sets this through
         * setDeveloperModeEnabled().
         */
        public boolean developerModeEnabled;

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
