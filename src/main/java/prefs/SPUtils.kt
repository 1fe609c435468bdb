/*
 * Gives static access to one app-wide SharedPreferences file. Every write goes through edit, which
 * opens one editor per call and commits it with apply. Every read returns the caller's default
 * when the file is not open or lacks the key.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

/**
 * The app's default preferences. [init] is called once by the Application before anything
 * else reads or writes; until then [preferences] is null and writes are dropped with a log.
 */
class SPUtils {
    companion object {
        private const val NAME = "wallpaper_prefs"

        @JvmField
        var preferences: SharedPreferences? = null

        /**
         * A second call keeps the file that the first call opened.
         */
        @JvmStatic
        fun init(context: Context) {
            if (preferences == null) {
                preferences = context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            }
        }

        /**
         * The local copy makes the null check and the edit see the same value. apply saves in
         * memory at once and writes to disk later.
         */
        private fun edit(block: SharedPreferences.Editor.() -> Unit) {
            val prefs = preferences
            if (prefs == null) {
                Log.e("SPUtils", "init SHOULD called before any other functions!")
                return
            }
            prefs.edit().apply(block).apply()
        }

        @JvmStatic
        fun put(key: String, value: Any) = edit {
            // Any other type, such as a Double or a String, is stored as text. For example, 2.5 is
            // stored as "2.5" and must be read back as a string.
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value.toString())
            }
        }

        @JvmStatic
        fun putBoolean(key: String, value: Boolean) = edit { putBoolean(key, value) }

        @JvmStatic
        fun putInt(key: String, value: Int) = edit { putInt(key, value) }

        @JvmStatic
        fun putLong(key: String, value: Long) = edit { putLong(key, value) }

        @JvmStatic
        fun getBoolean(key: String, defValue: Boolean = false): Boolean =
            preferences?.getBoolean(key, defValue) ?: defValue

        @JvmStatic
        fun getInt(key: String, defValue: Int = 0): Int = preferences?.getInt(key, defValue) ?: defValue

        @JvmStatic
        fun getLong(key: String, defValue: Long = 0L): Long = preferences?.getLong(key, defValue) ?: defValue

        /**
         * Reads 0 until a streak has been stored under that key.
         */
        fun readContinuousCheckInDays(): Int = getInt("continuous_check_in_days", 0)
    }
}
