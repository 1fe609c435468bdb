package com.tallatro.wallpaper.data.model.promotion

import androidx.annotation.Keep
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
    val imgUrl: String = "",
    val jumpUrl: String = "",
)
