/*
 * Holds the state for storing the animated wallpaper config: the preferences file and key, a
 * converter cast to this T, an optional change listener and the current value. T must be
 * AnimWallpaperConfig, or serialize will fail on the value.
 */
package wallpaper

class PrefStore<T> {

    internal val prefsName: String = "anim_wallpaper_settings"
    internal val prefsKey: String = "anim_wallpaper_config"
    val converter: Converter<T, String> = ConfigJsonConverter as Converter<T, String>
    var changeListener: ChangeListener<T>? = null
    var value: T? = null


    interface Converter<T, V> {
        fun serialize(value: T): V
        fun convert(value: V): T
    }

    interface ChangeListener<T> {
        fun onChanged(value: T)
    }
}
