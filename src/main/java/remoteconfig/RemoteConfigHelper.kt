/*
 * Sets up Firebase Remote Config once, on first use of the object, and exposes typed reads.
 * Defaults are parsed from an XML resource into a map, wrapped in a ConfigContainer and put into
 * the defaults cache. Fetch settings are then applied and the instance is stored. getString reads
 * the internal handler directly, checking activated values before defaults, while getInt goes
 * through the public getLong.
 */
package remoteconfig

import android.annotation.SuppressLint
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.android.gms.tasks.Tasks
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import java.io.IOException
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException

object RemoteConfigHelper {

    @SuppressLint("StaticFieldLeak")
    private val remoteConfig: FirebaseRemoteConfig

    init {
        // Gets the remote config instance for the "firebase" namespace from the app's
        // RemoteConfigComponent.
        val config = FirebaseApp.getInstance().get(RemoteConfigComponent::class.java).get("firebase")
        val context = config.context
        val defaults = HashMap<String, String>()
        try {
            val resource = context.resources
            // With no resources the map stays empty, and an empty defaults container is still
            // stored below.
            if (resource == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.")
            } else {
                val parser = resource.getXml(R.xml.remote_config_defaults)
                var entryKey: String? = null
                var entryValue: String? = null
                var currentTag: String? = null
                var eventType = parser.eventType
                // Each entry is read as key and value child tags: text is kept under whichever tag
                // is current, and the pair is stored when the entry tag closes.
                while (eventType != 1) {
                    if (eventType == 2) {
                        currentTag = parser.name
                    } else if (eventType == 3) {
                        if (parser.name == "entry") {
                            if (entryKey != null && entryValue != null) {
                                defaults[entryKey] = entryValue
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.")
                            }
                            // Cleared after every entry, so a missing key or value in the next
                            // entry is not filled from this one.
                            entryKey = null
                            entryValue = null
                        }
                        // Clearing the tag on each close keeps text between elements from being
                        // taken as a key or value.
                        currentTag = null
                    } else if (eventType == 4 && currentTag != null) {
                        when (currentTag) {
                            "key" -> entryKey = parser.text
                            "value" -> entryValue = parser.text
                            else -> Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.")
                        }
                    }
                    eventType = parser.next()
                }
            }
        } catch (e: XmlPullParserException) {
            // A parse error ends the loop but keeps the pairs already stored, so the defaults may
            // be partial.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        // Example: entries k1=a and k2=b give the JSON {"k1":"a","k2":"b"}; if this throws, the
        // value is null and no defaults are written.
        val newDefaultsConfig = try {
            ConfigContainer(JSONObject(defaults.toMap()), ConfigContainer.DEFAULTS_FETCH_TIME, JSONArray(), JSONObject())
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult(null as ConfigContainer?)
            null
        }

        if (newDefaultsConfig != null) {
            // The write returns a Task that nothing here waits on.
            config.defaultConfigsCache.put(newDefaultsConfig).onSuccessTask { Tasks.forResult<Void>(null) }
        }

        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        settingsBuilder.setMinimumFetchIntervalInSeconds(86400L) // 24h
        config.setConfigSettingsAsync(settingsBuilder.build())
        remoteConfig = config
    }

    fun getString(key: String): String {
        val hfi = remoteConfig.getHandler
        // Looked up in the activated values first, then the defaults; if neither has the key,
        // the empty string is returned.
        var value = ConfigGetParameterHandler.getStringFromCache(hfi.activatedConfigsCache, key)
        if (value != null) {
            // Listeners are told only when the value comes from the activated configs, not from
            // the defaults.
            hfi.callListeners(key, ConfigGetParameterHandler.getConfigsFromCache(hfi.activatedConfigsCache))
        } else {
            value = ConfigGetParameterHandler.getStringFromCache(hfi.defaultConfigsCache, key)
            if (value == null) {
                ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "String")
                value = ""
            }
        }
        return value
    }

    /**
     * Long.toInt keeps the low 32 bits, so a stored 4294967297 reads back as 1.
     */
    fun getInt(key: String) = remoteConfig.getLong(key).toInt()
}
