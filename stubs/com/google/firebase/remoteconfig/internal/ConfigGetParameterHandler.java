package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import org.json.JSONException;

/** Stand-in for Firebase Remote Config's value lookup: activated values first, then the defaults. */
public class ConfigGetParameterHandler {
    public final ConfigCacheClient activatedConfigsCache;
    public final ConfigCacheClient defaultConfigsCache;

    public ConfigGetParameterHandler(ConfigCacheClient activatedConfigsCache, ConfigCacheClient defaultConfigsCache) {
        this.activatedConfigsCache = activatedConfigsCache;
        this.defaultConfigsCache = defaultConfigsCache;
    }

    public static ConfigContainer getConfigsFromCache(ConfigCacheClient cacheClient) {
        return cacheClient.getBlocking();
    }

    public static String getStringFromCache(ConfigCacheClient cacheClient, String key) {
        ConfigContainer container = getConfigsFromCache(cacheClient);
        if (container == null) return null;
        try {
            return container.getConfigs().getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void logParameterValueDoesNotExist(String key, String valueType) {
        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", valueType, key));
    }

    /** The real one tells personalization listeners a value was read; the stand-in has none. */
    public void callListeners(String key, ConfigContainer container) {}

    public String getString(String key) {
        String value = getStringFromCache(activatedConfigsCache, key);
        if (value != null) {
            callListeners(key, getConfigsFromCache(activatedConfigsCache));
            return value;
        }
        value = getStringFromCache(defaultConfigsCache, key);
        if (value != null) return value;
        logParameterValueDoesNotExist(key, "String");
        return "";
    }

    public long getLong(String key) {
        // Unlike Firebase, an activated value that is not a number here gives 0 without trying the
        // default, and a missing key is logged as String, not Long.
        String value = getString(key);
        try {
            return value.isEmpty() ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            logParameterValueDoesNotExist(key, "Long");
            return 0L;
        }
    }
}
