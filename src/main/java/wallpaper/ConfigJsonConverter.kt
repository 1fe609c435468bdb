/*
 * Converts the wallpaper config to and from JSON with Gson. A string Gson cannot parse yields null
 * instead of throwing.
 */
package wallpaper

import com.google.gson.Gson

object ConfigJsonConverter : PrefStore.Converter<AnimWallpaperConfig?, String> {
    private val gson: Gson = Gson()

    override fun serialize(value: AnimWallpaperConfig?): String = gson.toJson(value, AnimWallpaperConfig::class.java)

    override fun convert(value: String): AnimWallpaperConfig? = try {
        gson.fromJson(value, AnimWallpaperConfig::class.java)
    } catch (e: Exception) {
        null
    }
}
