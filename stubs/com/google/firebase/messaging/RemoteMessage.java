/*
 * Stands for Firebase Messaging's RemoteMessage: a is the message's bundle, b its data map, which
 * the reader fills from a on first use.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public final class RemoteMessage {
    public final Bundle a;
    public Map<String, String> b;

    public RemoteMessage(Bundle a) {
        this.a = a;
    }
}
