package wallpaper

import jb.j_2

object ConfigJsonConverter : PrefStore.Converter<AnimWallpaperConfig?, String> {
    private val gson: j_2 = j_2()

    override fun serialize(value: AnimWallpaperConfig?): String = gson.j(value, AnimWallpaperConfig::class.java)

    /**
     * Malformed JSON returns null instead of throwing, so no config is loaded.
     */
    override fun convert(value: String): AnimWallpaperConfig? = try {
        gson.b(value, AnimWallpaperConfig::class.java)
    } catch (e: Exception) {
        null
    }
}
