package com.tallatro.wallpaper.data.model.api

import androidx.annotation.Keep
import com.tallatro.charge.data.model.ChargeAnimContent
import com.tallatro.wallpaper.data.model.AnimImage
import com.tallatro.wallpaper.data.model.Author
import com.tallatro.wallpaper.data.model.GravityImage
import com.tallatro.wallpaper.data.model.Lock
import com.tallatro.wallpaper.data.model.puzzle.PuzzleResult

/**
 * One section of a server page: a title, how it is laid out and its items.
 * [layout] picks the category card style, [effectGrid] the grid divisor.
 */
@Keep
data class ApiSection(
    val key: String = "",
    val title: String = "",
    val layout: Int = 0,
    val effectGrid: Int = 2,
    val items: List<ApiItem> = emptyList(),
)

/**
 * One wallpaper (or category, or charging show) as the server sends it.
 */
@Keep
data class ApiItem(
    val key: String = "",
    val type: Int = 0,
    val title: String? = null,
    val thumbUrl: String? = null,
    val microThumb: String? = null,
    val imageUrl: String? = null,
    val originAuthor: String? = null,
    val author: Author? = null,
    val lock: ApiLock = ApiLock(),
    val content: ApiContent? = null,
    val chargeAnimContent: ChargeAnimContent? = null,
    val effectGrid: Int = 0,
)

@Keep
data class ApiLock(
    val type: Int = 0,
    val coinCount: Int = 0,
    val rewardCoin: Int = 0,
    val mystery: Int = 0,
    val puzzle: PuzzleResult? = null,
)

/**
 * What a wallpaper is made of, by kind: a video, parallax layers, gravity elements or an
 * animation zip.
 */
@Keep
data class ApiContent(
    val videoUrl: String? = null,
    val parallax: ApiParallax? = null,
    val gravityImage: GravityImage? = null,
    val animImage: AnimImage? = null,
)

@Keep
data class ApiParallax(
    val bgColor: String = "#000000",
    val elements: List<ApiParallaxElement> = emptyList(),
)

@Keep
data class ApiParallaxElement(
    val url: String = "",
    val tx: Float = 0f,
    val ty: Float = 0f,
)

fun ApiLock.toLock(): Lock = Lock(type, coinCount, rewardCoin, mystery, puzzle)

/**
 * A page that holds wallpapers of an older kind (backgrounds, charging shows, gravity packs).
 */
@Keep
data class ApiWallpaper(val sections: List<ApiSection>? = null) {
    companion object {
        @JvmField
        val EMPTY = ApiWallpaper(null)
    }
}

@Keep
data class ApiItemWrapper(val item: ApiItem? = null) {
    companion object {
        @JvmField
        val EMPTY = ApiItemWrapper(null)
    }
}

@Keep
data class ApiCoins(val point: Int = 0) {
    companion object {
        @JvmField
        val EMPTY = ApiCoins(0)
    }
}
