/*
 * Handles a feed item click by opening its detail screen and logging the click. Only items for
 * which the adapter returns a key are handled; the others do nothing. openWallpaperDetail receives
 * two launch paths and chooses between them. The first builds a new intent carrying the key and
 * starts it through secondDetailLauncher. The second tags the intent it is given with the category
 * and starts it through detailLauncher.
 */
package app.category

import app.ads.withSource
import android.content.Intent
import crashreport.Analytics
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity
import wallpaper.support.launchSafely
import wallpaper.support.openWallpaperDetail

class ItemClickHandler(private val activity: CategoryContentActivity) : (FeedItem) -> Unit {
    override fun invoke(item: FeedItem) {

        activity.feedAdapter.getItemKey(item)?.let { wallpaperKey ->
            openWallpaperDetail(activity, "category", item,
                {
                    val intent = Intent(activity, WallpaperDetailActivity::class.java)
                    intent.withSource("category")
                    intent.putExtra("wallpaper_key", wallpaperKey)
                    // Adds the category's title and key on top of the "category" source set above.
                    intent.withSource(activity.category.title, activity.category.key)
                    activity.secondDetailLauncher.launchSafely(intent)
                },
                { intent: Intent ->
                    intent.withSource(activity.category.title, activity.category.key)
                    activity.detailLauncher.launchSafely(intent)
                }
            )
            // Logged once per click that has a key, after handing off to openWallpaperDetail.
            Analytics.logItemClick(
                item = item,
                source = activity.source,
                sourceTitle = activity.category.title,
                sourceKey = activity.category.key,
            )
        }
    }
}
