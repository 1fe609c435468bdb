package com.tallatro.wallpaper.data.model.feed

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.tallatro.wallpaper.data.source.ServerSetting
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.category.Category
import kotlinx.parcelize.Parcelize

/**
 * The banner row at the top of the home feed (remote config or raw `feed_banner`).
 */
@Keep
data class FeedBanner(val banners: List<HomeBanner>) : FeedItem

/**
 * One banner. [type] 1 opens wallpaper [wallpaperKey], 2 goes to [jump] page, 3 an ad slot,
 * 4 opens [jump] url.
 */
@Keep
data class HomeBanner(
    val type: Int = 0,
    val name: String = "",
    @SerializedName("imgUrl") val contentUrl: String = "",
    val wallpaperKey: String? = null,
    val jump: BannerJump? = null,
) : Multiple {
    override val viewType: Int get() = if (type == 3) 3 else 1

    /** The image's URL; content hosts resolve to the app's server (ServerSetting). */
    val imgUrl: String get() = ServerSetting.resolve(contentUrl)
}

@Keep
@Parcelize
data class BannerJump(
    val page: String = "",
    val url: String = "",
    val category: Category? = null,
) : Parcelable

/**
 * The row of function buttons on the home feed.
 */
data class FeedAction(val actions: List<FunctionAction>) : FeedItem

/** One function button: 1 coins, 2 lucky spin, 3 DIY, 4 subscription. */
data class FunctionAction(val id: Int)
