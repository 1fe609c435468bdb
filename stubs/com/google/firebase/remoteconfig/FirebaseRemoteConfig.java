package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Remote Config (the service can't be had here). Nothing is fetched, so it
 * answers with the defaults the app puts in {@link #defaultConfigsCache}. The fields keep the real
 * ones' names because the app's code reaches into them. There is no A/B testing:
 * {@link #firebaseAbt} is null.
 */
public class FirebaseRemoteConfig {
    public final Context context;
    public FirebaseABTesting firebaseAbt;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final ConfigCacheClient fetchedConfigsCache;
    public final ConfigCacheClient activatedConfigsCache;
    public final ConfigCacheClient defaultConfigsCache;
    public final ConfigGetParameterHandler getHandler;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    FirebaseRemoteConfig(Context context) {
        this.context = context;
        fetchedConfigsCache = new ConfigCacheClient(new ConfigStorageClient(context, "frc_firebase_fetch.json"));
        activatedConfigsCache = new ConfigCacheClient(new ConfigStorageClient(context, "frc_firebase_activate.json"));
        defaultConfigsCache = new ConfigCacheClient(new ConfigStorageClient(context, "frc_firebase_defaults.json"));
        getHandler = new ConfigGetParameterHandler(activatedConfigsCache, defaultConfigsCache);
    }

    public static FirebaseRemoteConfig getInstance() {
        return com.google.firebase.FirebaseApp.getInstance().get(RemoteConfigComponent.class).get("firebase");
    }

    public static List<Map<String, String>> toExperimentInfoMaps(JSONArray abtExperiments) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < abtExperiments.length(); i++) {
            Map<String, String> map = new HashMap<>();
            JSONObject experiment = abtExperiments.getJSONObject(i);
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }

    public String getString(String key) { return getHandler.getString(key); }
    public long getLong(String key) { return getHandler.getLong(key); }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        // The settings are only stored and nothing reads them, while the real call saves them for
        // later fetches.
        settings = configSettings;
        return Tasks.forResult(null);
    }
}
