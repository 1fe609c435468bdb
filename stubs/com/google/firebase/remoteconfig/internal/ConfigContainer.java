package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

/** Stand-in for Firebase Remote Config's set of values: the key/value pairs, when they were fetched, and the A/B experiments they came with. */
public class ConfigContainer {
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    private final JSONObject configsJson;
    private final Date fetchTime;
    private final JSONArray abtExperiments;
    private final JSONObject personalizationMetadata;

    public ConfigContainer(JSONObject configsJson, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata) {
        this.configsJson = configsJson;
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
        this.personalizationMetadata = personalizationMetadata;
    }

    public JSONObject getConfigs() { return configsJson; }
    public Date getFetchTime() { return fetchTime; }
    public JSONArray getAbtExperiments() { return abtExperiments; }
    public JSONObject getPersonalizationMetadata() { return personalizationMetadata; }
}
