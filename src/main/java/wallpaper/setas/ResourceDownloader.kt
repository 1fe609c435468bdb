/*
 * Turns a wallpaper into a BgContent for the charge animation background. A given background
 * resource id wins outright; otherwise the wallpaper's type decides which source is fetched into
 * local files. Video and static images go through Glide's file download on the IO dispatcher,
 * while parallax and gravity wallpapers go to their own downloaders.
 */
package wallpaper.setas

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import debug.DebugFlags
import com.bumptech.glide.Glide
import com.tallatro.charge.data.model.BgContent
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun downloadBgContent(
  context: Context,
  bgResId: Int?,
  wallpaper: Wallpaper,
): BgContent {
  if (bgResId != null) {
    return BgContent(bgColor = bgResId)
  }
  val start = SystemClock.elapsedRealtime()
  val bgContent = if (wallpaper is VideoWallpaper) {
    BgContent(
      videoUri = downloadVideoWallpaper(context = context, wallpaper = wallpaper),
    )
  } else if (wallpaper is ParallaxWallpaper) {
    BgContent(
      parallax = withContext(Dispatchers.IO) {
        ParallaxWallpaperDownloader(wallpaper, context).download(this)
      },
    )
  } else if (wallpaper is GravityWallpaper && wallpaper.gravityImage.elements.isNotEmpty()) {
    BgContent(
      boxElements = withContext(Dispatchers.IO) {
        GravityWallpaperDownloader(wallpaper, context).download(this)
      }
    )
  } else {
    BgContent(
      imageUri = downloadStaticWallpaper(context, wallpaper)
    )
  }
  if (DebugFlags.isDebug) {
    Log.d("ChargeAnim", "downloadBgContent elapsed ${SystemClock.elapsedRealtime() - start}")
  }
  return bgContent
}

suspend fun downloadStaticWallpaper(context: Context, wallpaper: Wallpaper): Uri {
  val file = wallpaper.imageUrl.downloadTo(context)
  return Uri.fromFile(file)
}

/**
 * Glide's blocking submit().get() runs on the IO dispatcher. skipMemoryCache keeps the file out of
 * the memory cache, and a failed load surfaces as an exception from get().
 */
suspend fun String.downloadTo(context: Context): File = withContext(Dispatchers.IO) {
  Glide.with(context)
    .asFile()
    .skipMemoryCache(true)
    .load(this@downloadTo)
    .submit()
    .get()
}

suspend fun downloadVideoWallpaper(
  context: Context,
  wallpaper: VideoWallpaper,
): Uri {
  val file = wallpaper.videoUrl.downloadTo(context)
  return Uri.fromFile(file)
}
