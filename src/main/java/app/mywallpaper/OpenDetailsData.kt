/*
 * Parcelable payload for opening details; @RawValue makes Parcelize write feedItem with
 * Parcel.writeValue, so it must be a type Parcel supports.
 */
package app.mywallpaper

import android.os.Bundle
import android.os.Parcelable
import com.tallatro.wallpaper.data.model.FeedItem
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class OpenDetailsData(
    val useType: Int,
    val wallpaperKey: String,
    val feedItem: @RawValue FeedItem,
    val extra: Bundle?
) : Parcelable
