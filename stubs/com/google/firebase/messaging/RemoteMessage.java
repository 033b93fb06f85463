/*
 * Stands for Firebase Messaging's RemoteMessage: bundle is the message's bundle, data its data map
 * (getData() in the library), which the reader fills from bundle on first use.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public final class RemoteMessage {
    public final Bundle bundle;
    public Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
