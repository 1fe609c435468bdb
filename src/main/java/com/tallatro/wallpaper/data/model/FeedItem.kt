package com.tallatro.wallpaper.data.model

/**
 * One row of a feed list: wallpapers, section titles, ads, banners, loading rows and the like.
 */
interface FeedItem

/**
 * The row shown at the end of a list while the next page loads.
 */
object FeedLoadingMore : FeedItem

/**
 * Holds the place of a native ad until one is loaded into it.
 */
object NativeItemPlaceholder : FeedItem

/**
 * An item of a list whose adapter picks its layout from [viewType].
 */
interface Multiple {
    val viewType: Int
}

/**
 * The outcome of a load: the data, or the exception that stopped it.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
