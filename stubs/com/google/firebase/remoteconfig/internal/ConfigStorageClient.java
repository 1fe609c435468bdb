package com.google.firebase.remoteconfig.internal;

import android.content.Context;

/** Stand-in for Firebase Remote Config's file store of one cache; the stand-in's caches stay in memory, so only clearing is left. */
public class ConfigStorageClient {
    public final Context context;
    public final String fileName;

    public ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public synchronized Void clear() {
        if (context != null) context.deleteFile(fileName);
        return null;
    }
}
