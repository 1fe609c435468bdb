/*
 * Holds the current BoxElements and persists them: save serializes them with Gson into private
 * shared preferences, then passes the same object to the listener.
 */
package app.settings

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tallatro.jbox2d.BoxElements

object WallpaperSettings {

    val gson: Gson by lazy { GsonBuilder().create() }

    var listener: OnSaveListener? = null

    var elements: BoxElements? = null

    fun save(context: Context) {
        // Nothing is written or reported while no elements are set.
        val elements = elements ?: return
        val prefs = context.getSharedPreferences("gravity_wallpaper_settings", Context.MODE_PRIVATE)
        prefs.edit().putString("gravity_wallpaper", gson.toJson(elements)).apply()
        listener?.onSave(elements)
    }

    interface OnSaveListener {
        fun onSave(boxElements: BoxElements)
    }
}
