package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Firebase Remote Config's cache of one set of values (fetched, activated or defaults), kept in memory. */
public class ConfigCacheClient {
    public Task<ConfigContainer> cachedContainerTask;
    public final ConfigStorageClient storageClient;

    public ConfigCacheClient(ConfigStorageClient storageClient) {
        this.storageClient = storageClient;
    }

    public synchronized Task<ConfigContainer> put(ConfigContainer configContainer) {
        cachedContainerTask = Tasks.forResult(configContainer);
        return cachedContainerTask;
    }

    public synchronized Task<ConfigContainer> get() {
        // With nothing cached this gives a null container, while Firebase would load the stored
        // values instead.
        if (cachedContainerTask == null) cachedContainerTask = Tasks.forResult(null);
        return cachedContainerTask;
    }

    public synchronized ConfigContainer getBlocking() {
        return cachedContainerTask != null && cachedContainerTask.isComplete() ? cachedContainerTask.getResult() : null;
    }

    public void clear() {
        synchronized (this) {
            cachedContainerTask = Tasks.forResult(null);
        }
        storageClient.clear();
    }
}
