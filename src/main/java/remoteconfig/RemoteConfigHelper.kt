package remoteconfig

import android.annotation.SuppressLint
import android.util.Log
import b9.e_2
import com.facebook.internal.c0
import com.google.android.gms.tasks.Tasks
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import gb.a_2
import gb.f_2
import gb.j_2
import hb.c_2
import java.io.IOException
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import v3.u_2

object RemoteConfigHelper {

    @SuppressLint("StaticFieldLeak")
    private val remoteConfig: a_2

    init {
        val config = e_2.d().b(j_2::class.java).b("firebase")
        val context = config.a
        val defaults = HashMap<String, String>()
        try {
            val resource = context.resources
            if (resource == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.")
            } else {
                val parser = resource.getXml(R.xml.remote_config_defaults)
                var entryKey: String? = null
                var entryValue: String? = null
                var currentTag: String? = null
                var eventType = parser.eventType
                // Event codes are XmlPullParser constants: 1 END_DOCUMENT, 2 START_TAG, 3 END_TAG,
                // 4 TEXT.
                while (eventType != 1) {
                    if (eventType == 2) {
                        currentTag = parser.name
                    } else if (eventType == 3) {
                        if (parser.name == "entry") {
                            // An entry is kept only if both key and value text were read; both
                            // reset per entry so a partial entry never leaks into the next.
                            if (entryKey != null && entryValue != null) {
                                defaults[entryKey] = entryValue
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.")
                            }
                            entryKey = null
                            entryValue = null
                        }
                        // Cleared at every end tag, so whitespace between elements is not read as
                        // a key or value.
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
            // Entries read before the error stay in the map and are still applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        // A conversion failure leaves defaults unset instead of failing initialisation.
        val newDefaultsConfig = try {
            c_2(JSONObject(defaults.toMap()), c_2.f, JSONArray(), JSONObject())
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult(null as c_2?)
            null
        }

        if (newDefaultsConfig != null) {
            config.f.c(newDefaultsConfig).onSuccessTask(u_2.v)
        }

        val settingsBuilder = f_2.a_2()
        // 86400 seconds is 24 × 3600.
        settingsBuilder.a(86400L) // 24h
        Tasks.call(config.c, c0(config, f_2(settingsBuilder), 1))
        remoteConfig = config
    }

    fun getString(key: String): String {
        val hfi = remoteConfig.h
        // Looked up in hfi.c first, then hfi.d; if neither has the key, the empty string is
        // returned.
        var value = hb.f_2.d(hfi.c, key)
        if (value != null) {
            hfi.a(key, hb.f_2.b(hfi.c))
        } else {
            value = hb.f_2.d(hfi.d, key)
            if (value == null) {
                hb.f_2.e(key, "String")
                value = ""
            }
        }
        return value
    }

    fun getInt(key: String) = remoteConfig.c(key).toInt()
}
