package com.tallatro.wallpaper.data.model.promotion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.tallatro.wallpaper.data.source.ServerSetting
import com.tallatro.wallpaper.data.model.FeedItem

/**
 * The promotion row of the home feed (remote config or raw `feed_promotion`).
 */
@Keep
data class PromotionFeed(
    val title: String,
    val contents: List<PromotionItem>?,
) : FeedItem

/**
 * One promoted item; [type] 1 is an app to install ([applicationId]), else a link ([jumpUrl]).
 */
@Keep
data class PromotionItem(
    val name: String = "",
    val type: Int = 0,
    val applicationId: String = "",
    @SerializedName("imgUrl") val contentUrl: String = "",
    val jumpUrl: String = "",
) {
    /** The image's URL; content hosts resolve to the app's server (ServerSetting). */
    val imgUrl: String get() = ServerSetting.resolve(contentUrl)
}
