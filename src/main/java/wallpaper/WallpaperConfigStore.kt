/*
 * Writes the current config as JSON under anim_wallpaper_config and then notifies the listener; a
 * null value does nothing. apply() writes to disk asynchronously, so the listener may run before
 * the write lands.
 */
package wallpaper

import android.content.Context

object WallpaperConfigStore {
    val configStore: PrefStore<AnimWallpaperConfig> = PrefStore<AnimWallpaperConfig>()

    fun save(context: Context) {
        configStore.value?.let {
            val rawValue = configStore.converter.serialize(it)
            if (rawValue != null) {
                context.getSharedPreferences(configStore.prefsName, Context.MODE_PRIVATE)
                        .edit().putString(configStore.prefsKey, rawValue).apply()
                configStore.changeListener?.onChanged(it)
            }
        }
    }

}
