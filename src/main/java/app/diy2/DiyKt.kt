/*
 * Helpers for the DIY wallpaper screens: shared constants for picking images, closing DIY
 * activities, copying, decoding and checking picked image files, merging published feed items with
 * local DIY wallpapers, and sizing or styling ad containers. Merging runs from generatePublishList
 * through mergePublishList into updateLocalDiyWallpaperState. That last step removes matched
 * wallpapers from the caller's list and updates their entries in DiyResources. Several functions
 * catch exceptions and return a fallback such as false, null or an empty list instead of throwing.
 */
package app.diy2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import app.ads.AdUtils
import app.ads.AppUtils
import app.ui.ActivityStack
import app.diy.resource.DiyResources
import com.google.android.gms.ads.nativead.NativeAdView
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.ui.diy.action.DiyActionActivity
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ad.DiyEditEnterInterstitialPlacement
import ad.DiyPageEnterInterstitialPlacement
import ad.DiyPageExitInterstitialPlacement
import ad.DiyPreviewEnterInterstitialPlacement
import ad.DiySaveEnterInterstitialPlacement
import ad.MyHistoryInterstitialPlacement
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import files.FileExtensions
import wallpaper.util.ErrorLogger

/**
 * PUBLICATION lets concurrent first reads each run the initializer, but only one array is kept;
 * each run builds the same single permission.
 */
val storagePermissions: Array<String> by lazy(LazyThreadSafetyMode.PUBLICATION) {
    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}

/**
 * Both arrays name the MediaStore "_data" column, which holds a file path.
 */
val dataProjection: Array<String> = arrayOf("_data")

val dataSelectionColumns: Array<String> = arrayOf("_data")

/**
 * Lookup is case-sensitive, so only the all-lower and all-upper spellings pass; "Jpg" is not in
 * the set and verifyImageFile rejects it.
 */
val imageExtensions: HashSet<String> = hashSetOf(
    "jpg",
    "jpeg",
    "png",
    "JPEG",
    "JPG",
    "PNG"
)

/**
 * Holds the peek height in pixels, then the translucent and bottom backgrounds, read once from
 * WallpaperApplication.instance, which must be set before first access; getDrawable may return
 * null, hence the nullable drawables.
 */
val bottomPeekParams: Triple<Int, Drawable?, Drawable?> by
    lazy(LazyThreadSafetyMode.PUBLICATION) {
        val context: Context = WallpaperApplication.instance
        Triple(
            context.resources.getDimensionPixelSize(R.dimen.diy_bottom_peek_view_height),
            ContextCompat.getDrawable(context, R.drawable.bg_shape_translucent),
            ContextCompat.getDrawable(context, R.drawable.bg_shape_diy_bottom)
        )
    }

// 1 = plain image, 2 = video, 3 = parallax, 4 = gravity
fun wallpaperTypeOf(wallpaper: DiyWallpaper): Int =
    when (wallpaper) {
        is DiyVideoWallpaper -> 2
        is DiyParallaxWallpaper -> 3
        is DiyGravityWallpaper -> 4
        else -> 1
    }

/**
 * Always finishes the action, background-choose and background-edit screens, then also the
 * parallax editor for type 3 or the gravity editor for type 4; video and plain wallpapers close
 * only the three shared screens.
 */
fun DiyWallpaper.whitelistDiyActivities() {
    ActivityStack.apply {
        finishActivities(DiyActionActivity::class.java)
        finishActivities(DiyChoseBgActivity::class.java)
        finishActivities(DiyBgEditActivity::class.java)
        when (wallpaperTypeOf(this@whitelistDiyActivities)) {
            3 -> finishActivities(DiyParallaxActivity::class.java)
            4 -> finishActivities(DiyGravityActivity::class.java)
            else -> Unit
        }
    }
}

/**
 * Returns true only when the resolver opened a stream and the whole copy finished; a null stream
 * gives false, and any exception is logged and gives false, possibly leaving dst partly written.
 */
fun Context.copyUriToFile(
    uri: Uri,
    dst: File
): Boolean =
    try {
        val openInputStream: InputStream? =
            applicationContext.contentResolver.openInputStream(
                uri
            )
        if (openInputStream == null) {
            false
        } else {
            // use closes both streams even when copyTo throws; 16384 is the copy buffer size in
            // bytes.
            openInputStream.use { ins: InputStream ->
                dst.outputStream().use { os: OutputStream ->
                    ins.copyTo(
                        os,
                        16384
                    )
                }
            }
            true
        }
    } catch (e: Exception) {
        ErrorLogger.logError(e)
        false
    }

/**
 * Decodes Uri.path as a file path, so it suits file uris such as those from toUriString; a path
 * that is not a readable image decodes to null.
 */
suspend fun Uri.decodeBitmapForUri(): Bitmap? =
    withContext(Dispatchers.IO) {
        return@withContext try {
            val options = BitmapFactory.Options()
            options.inTargetDensity = 0
            BitmapFactory.decodeFile(path, options)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

/**
 * Returns a new list: with no published items it is just the DIY wallpapers, otherwise the merge
 * result; if the merge throws, the error is logged and the list stays empty.
 */
suspend fun generatePublishList(
    publishList: MutableList<FeedItem>,
    diyWallpapers: MutableList<DiyWallpaper>
): MutableList<FeedItem> {
    val list = ArrayList<FeedItem>()
    try {
        if (publishList.isEmpty()) {
            if (diyWallpapers.isNotEmpty()) {
                list.addAll(diyWallpapers)
            }
        } else {
            list.addAll(mergePublishList(publishList, diyWallpapers))
        }
    } catch (e: Exception) {
        ErrorLogger.logError(e)
    }
    return list
}

/**
 * The extension is the text after the last dot: "photo.JPG" gives "JPG", while "photo" has
 * lastIndexOf -1, so substring(0) returns the whole "photo"; only an empty name falls back to
 * FileExtensions on the IO dispatcher.
 */
suspend fun getImageFileExtName(filepath: String): String =
    AppUtils.nameOrDefault(filepath, "").let { name: String ->
        if (name.isNotEmpty()) {
            name.substring(
                name.lastIndexOf(".") + 1
            )
        } else {
            withContext(Dispatchers.IO) {
                FileExtensions.getExtension(File(filepath))
            }
        }
    }

/**
 * Example: publishList holds an ItemWallpaper keyed "a" and diyWallpapers holds keys "a" and "b";
 * "a" is collected, removed from diyWallpapers and marked in DiyResources, giving [b, published
 * items…]. With no DIY wallpapers the same publishList instance is returned.
 */
suspend fun mergePublishList(
    publishList: MutableList<FeedItem>,
    diyWallpapers: MutableList<DiyWallpaper>
): List<FeedItem> {
    if (diyWallpapers.isEmpty()) {
        return publishList
    }
    ArrayList<DiyWallpaper>()
        .apply {
            publishList.forEach {
                // Only ItemWallpaper entries are matched, each against the first DIY wallpaper
                // with the same key.
                if (it is ItemWallpaper) {
                    diyWallpapers.firstOrNull { diyWallpaper -> diyWallpaper.key == it.key }
                        ?.let { wallpaper ->
                            add(wallpaper)
                        }
                }
            }
            diyWallpapers.updateLocalDiyWallpaperState(this)
        }
    // Unmatched local wallpapers come first, followed by every published item.
    return ArrayList<FeedItem>().apply {
        addAll(diyWallpapers)
        addAll(publishList)
    }
}

/**
 * A null or finishing activity does nothing; otherwise all six interstitial placements get show
 * called in this fixed order.
 */
fun Activity?.releaseActivityAds() {
    if (this == null || isFinishing) return
    DiyPageEnterInterstitialPlacement.show(this)
    DiyPreviewEnterInterstitialPlacement.show(this)
    DiySaveEnterInterstitialPlacement.show(this)
    MyHistoryInterstitialPlacement.show(this)
    DiyPageExitInterstitialPlacement.show(this)
    DiyEditEnterInterstitialPlacement.show(this)
}

/**
 * The view must already have layout params, since they are changed in place and reassigned, which
 * asks for a new layout.
 */
fun ViewGroup.resetAdContainer(
    @DimenRes heightRes: Int
) {
    val height =
        if (AdUtils.isRemoveAdsPurchased()) {
            removeAllViews()
            0
        } else {
            if (childCount == 0) 0 else context.resources.getDimensionPixelSize(heightRes)
        }
    layoutParams =
        layoutParams.apply {
            // -1 is MATCH_PARENT.
            width = -1
            this.height = height
        }
}

/**
 * Resizes first, then recolors only when the first child is a NativeAdView. Headline and body
 * colors need that view's first child to be a RelativeLayout, while the banner icon is set by id
 * either way.
 */
fun ViewGroup.styleNativeAdBanner() {
    try {
        resetAdContainer(R.dimen.diy_action_native_ad_height)
        if (0 != childCount) {
            (getChildAt(0) as? NativeAdView)?.run {
                setBackgroundColor(
                    ContextCompat.getColor(
                        this@styleNativeAdBanner.context,
                        R.color.ad_banner_bg_color_c
                    )
                )
                if (0 != this.childCount) {
                    val childAt = getChildAt(0)
                    if (childAt is RelativeLayout) {
                        val adHeadline: TextView? =
                            childAt.findViewById<TextView>(R.id.adHeadline)
                        val adBody: TextView? = childAt.findViewById<TextView>(R.id.adBody)
                        adHeadline?.setTextColor(
                            ContextCompat.getColor(
                                this@styleNativeAdBanner.context,
                                R.color.bg_diy_bottom_header_color
                            )
                        )
                        adBody?.setTextColor(
                            ContextCompat.getColor(
                                this@styleNativeAdBanner.context,
                                R.color.bg_diy_bottom_body_color
                            )
                        )
                    }
                    findViewById<ImageView>(R.id.iv_banner_ad)?.run {
                        setImageResource(R.drawable.ic_diy_banner_ad)
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Gives a "file:" uri string; toFilePath turns it back into a path.
 */
fun File.toUriString(): String = Uri.fromFile(this).toString()

/** The file path of a file uri string made by [toUriString]; a plain path is returned as it is. */
fun String.toFilePath(): String = Uri.parse(this).path ?: ""

/**
 * The error callback runs on the IO dispatcher, so callers that touch views must switch threads
 * themselves.
 */
suspend fun Context.verifyImageFile(
    path: String,
    error: (String) -> Unit
): Boolean =
    withContext(Dispatchers.IO) {
        val file = File(path)
        // A missing file returns false without calling error.
        if (!file.exists()) return@withContext false
        if (getImageFileExtName(path) !in imageExtensions) {
            error(getString(R.string.diy_select_image_format_fail))
            return@withContext false
        }
        // Images larger than 10 MB are rejected
        if (file.length() > 10485760L) {
            // The 10 is formatted into the message as the limit in megabytes.
            error(getString(R.string.diy_action_select_image_size_fail, 10))
            return@withContext false
        }
        true
    }

suspend fun MutableList<DiyWallpaper>.updateLocalDiyWallpaperState(result: ArrayList<DiyWallpaper>) {
    // Matches by key against result, so every entry sharing a key with a collected wallpaper is
    // removed here and gets publishState 1 in DiyResources.
    val predicate: (DiyWallpaper) -> Boolean = { result.any { wallpaper -> wallpaper.key == it.key } }
    removeAll(predicate)
    DiyResources.update(predicate) { it.publishState = 1 }
}
