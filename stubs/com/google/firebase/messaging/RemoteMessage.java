package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

/** Stand-in for Firebase Cloud Messaging's message. */
public class RemoteMessage {
    private final Map<String, String> data;

    /**
     * Takes a map; the real constructor takes a Bundle.
     */
    public RemoteMessage(Map<String, String> data) {
        this.data = data == null ? Collections.emptyMap() : data;
    }

    public Map<String, String> getData() { return data; }
}
