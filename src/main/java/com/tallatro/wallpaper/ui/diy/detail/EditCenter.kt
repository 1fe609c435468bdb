/*
 * Picks the next screen from the wallpaper's type and starts it. The video, parallax and gravity
 * screens get their inputs through KeyValueStore. The photo editor, used for any other type, gets
 * them as intent extras instead. Each branch writes the store while the intent is built, so the
 * values are in place before startActivitySafely runs.
 */
package com.tallatro.wallpaper.ui.diy.detail

import android.content.Intent
import android.net.Uri
import app.ads.withSource
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity
import app.diy2.wallpaperTypeOf
import store.KeyValueStore
import wallpaper.support.UiHelpers

/** Opens the editor a DIY wallpaper was made in, started again from its background. */
object EditCenter {
    fun startFromDIYDetail(activity: DiyDetailActivity, wallpaper: DiyWallpaper) {
        val intent = when (wallpaperTypeOf(wallpaper)) {
            // A video is not edited again, only previewed.
            2 -> Intent(activity, DiyPreviewActivity::class.java).also {
                // The video case keeps the detail screen's source. Parallax and gravity store
                // fixed source names instead.
                KeyValueStore.put("source", activity.source)
                KeyValueStore.put("diy_type", 2)
                KeyValueStore.put("diy_wallpaper", wallpaper)
            }
            3 -> Intent(activity, DiyParallaxActivity::class.java).also {
                KeyValueStore.put("source", "4d")
                // The stored image URL is parsed into a Uri here, unlike the photo case, which
                // passes it on as a plain string extra.
                KeyValueStore.put("input_uri", Uri.parse(wallpaper.imgUrl))
            }
            4 -> Intent(activity, DiyGravityActivity::class.java).also {
                KeyValueStore.put("source", "gravity")
                KeyValueStore.put("input_uri", Uri.parse(wallpaper.imgUrl))
            }
            else -> Intent(activity, DiyBgEditActivity::class.java)
                .withSource(activity.source)
                .putExtra("diy_type", 1)
                .putExtra("image_url", wallpaper.imgUrl)
        }
        // Every branch ends here, including any type other than 2, 3 and 4, which falls to the
        // photo editor.
        UiHelpers.startActivitySafely(activity, intent)
    }
}
