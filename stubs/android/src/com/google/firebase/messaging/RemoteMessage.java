/*
 * Built from a map here; the library's RemoteMessage is built from a Bundle.
 */
package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (the served firebase-messaging AAR cannot
 * start here without a Firebase project): a message's data, as PushNotificationService reads it.
 */
public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
