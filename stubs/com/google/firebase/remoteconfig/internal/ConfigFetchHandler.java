package com.google.firebase.remoteconfig.internal;

/** Stand-in for Firebase Remote Config's fetch handler: nothing is fetched here, only its metadata is kept. */
public class ConfigFetchHandler {
    public final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(ConfigMetadataClient frcMetadata) {
        this.frcMetadata = frcMetadata;
    }
}
