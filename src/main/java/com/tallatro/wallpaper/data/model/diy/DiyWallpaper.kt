/*
 * Models the wallpapers a user made, with one subclass per type that emptyDiyWallpaper picks from
 * a type code. The subclasses add their own fields, such as folder paths, layers or elements. The
 * parallax and gravity subclasses turn their data into the engine models (Parallax, BoxElements)
 * and into JSON via Gson. Equality compares class, key, publish state and both URLs, while the
 * hash uses only the key.
 */
package com.tallatro.wallpaper.data.model.diy

import androidx.annotation.Keep
import com.google.gson.Gson
import com.kk.parallax3d.model.Element
import com.kk.parallax3d.model.Parallax
import com.tallatro.jbox2d.BoxElements
import com.tallatro.wallpaper.data.model.FeedItem

/**
 * A wallpaper the user made. [type] 1 photo, 2 video, 3 parallax, 4 gravity; [publishState]
 * 0 local, 1 pending review, 2 published, 3 hidden.
 */
@Keep
open class DiyWallpaper(
    var key: String = "",
    var type: Int = 1,
    var imgUrl: String = "",
    var thumbUrl: String = "",
    var publishState: Int = 0,
) : FeedItem, java.io.Serializable {

    val isPendingState: Boolean get() = publishState == 1

    /**
     * The JvmName keeps this function from clashing on the JVM with the getter that the property
     * of the same name generates.
     */
    @JvmName("checkPendingState")
    fun isPendingState(): Boolean = isPendingState

    /**
     * The runtime class must match, so a DiyPhotoWallpaper never equals a plain DiyWallpaper with
     * the same fields. Equal objects always share a key, which keeps the key-only hash consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is DiyWallpaper && other.javaClass == javaClass && other.key == key &&
            other.publishState == publishState && other.imgUrl == imgUrl && other.thumbUrl == thumbUrl

    override fun hashCode(): Int = key.hashCode()
}

/**
 * Unknown codes, for example 5, fall back to a base DiyWallpaper that keeps that type.
 */
fun emptyDiyWallpaper(type: Int = 1): DiyWallpaper = when (type) {
    1 -> DiyPhotoWallpaper()
    2 -> DiyVideoWallpaper()
    3 -> DiyParallaxWallpaper()
    4 -> DiyGravityWallpaper()
    else -> DiyWallpaper(type = type)
}

/** A photo the user made; [folderPath] holds its picture and preview. */
@Keep
class DiyPhotoWallpaper : DiyWallpaper(type = 1) {
    var folderPath: String = ""
}

@Keep
class DiyVideoWallpaper : DiyWallpaper(type = 2) {
    var videoUrl: String = ""
    var contentUri: String = ""
    var folderPath: String? = null
}

@Keep
class DiyParallaxWallpaper : DiyWallpaper(type = 3) {
    var layers: List<ParallaxLayer> = emptyList()
    var folderPath: String = ""
    var bgColor: String = "#000000"

    /**
     * Layers are sorted by index first, so indices 2 then 0 yield elements for 0 then 2. The JSON
     * string keeps list order instead.
     */
    fun toParallax(): Parallax =
        Parallax(bgColor, layers.sortedBy { it.index }.map { Element(it.url, it.power.powerX, it.power.powerY) })

    fun toParallaxJsonString(): String = Gson().toJson(ParallaxJson(bgColor, layers))

    private class ParallaxJson(val bgColor: String, val layers: List<ParallaxLayer>)
}

@Keep
class DiyGravityWallpaper : DiyWallpaper(type = 4) {
    var elements: List<GravityElement> = emptyList()
    var folderPath: String = ""
    var bgColor: String = "#000000"

    /**
     * imgUrl goes in next to bgColor, and the JSON string writes the same value as bgUrl.
     */
    fun toBoxElements(): BoxElements =
        BoxElements(bgColor, imgUrl, elements.map { com.tallatro.jbox2d.Element(it.url, it.density, it.shape) })

    fun toGravityJsonString(): String = Gson().toJson(GravityJson(bgColor, imgUrl, elements))

    private class GravityJson(val bgColor: String, val bgUrl: String, val elements: List<GravityElement>)

    /** A copy whose elements are copies too, so changing one leaves the other as it was. */
    fun clone(): DiyGravityWallpaper = DiyGravityWallpaper().also {
        it.key = key
        it.imgUrl = imgUrl
        it.thumbUrl = thumbUrl
        it.publishState = publishState
        // GravityElement fields are mutable, so copying each element keeps the clone's edits from
        // reaching this wallpaper.
        it.elements = elements.map { element -> element.copy() }
        it.folderPath = folderPath
        it.bgColor = bgColor
    }
}
