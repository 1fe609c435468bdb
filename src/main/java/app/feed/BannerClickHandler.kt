/*
 * Handles a tap on a home feed banner. Only a HomeBanner is acted on, and its type picks the
 * route: 1 opens the wallpaper detail screen, 2 dispatches on the jump page, and 4 opens the jump
 * URL in a browser. For type 2 the target is a tab switch, another screen or a browser. Tab
 * switches are not done here but requested from HomeFragment through sendResult, while screens are
 * started directly from its activity. After routing, one banner_click analytics event is logged,
 * except when an early return fires for a missing key, jump or URL.
 */
package app.feed

import app.ads.withSource
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.ads.startCoinsCenterActivity
import app.common.Callback
import app.state.ActivityRef
import permission.PermissionHelper
import wallpaper.support.UiHelpers
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.feed.HomeBanner
import com.tallatro.wallpaper.data.source.WallpaperPage
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.diy.action.DiyActionActivity
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity
import crashreport.Analytics
import store.KeyValueStore

class BannerClickHandler(private val fragment: HomeFragment) : Callback<Multiple> {

    override fun accept(data: Multiple) {
        val banner = (data as? HomeBanner) ?: return
        // Types other than 1, 2 and 4 match no branch but still reach the analytics event at the
        // end.
        when (banner.type) {
            1 -> {
                // A type 1 banner without a wallpaper key returns here, before the analytics
                // event, so the tap is not logged.
                val wallpaperKey = banner.wallpaperKey ?: return
                val intent = Intent(fragment.requireActivity(), WallpaperDetailActivity::class.java).apply {
                    putExtra("source", "banner")
                    putExtra("wallpaper_key", wallpaperKey)
                    this.withSource(banner.name, wallpaperKey)
                }
                UiHelpers.startActivitySafely(fragment.requireActivity(), intent)
            }
            2 -> {
                val jump = banner.jump ?: return
                val page = jump.page
                when (page) {
                    "main_category" -> {
                        // tab切到分类
                        ActivityRef.source = "banner"
                        fragment.sendResult("to_tab", bundleOf("main_tab_index" to 1))
                    }
                    "main_me" -> {
                        // tab切到me
                        ActivityRef.source = "banner"
                        fragment.sendResult("to_tab", bundleOf("main_tab_index" to 2))
                    }
                    "lucky_spin" -> {
                        val activity = fragment.requireActivity()
                        // The source is stored in KeyValueStore under "source" before
                        // startActivitySafely runs; action_diy below follows the same order.
                        Intent(activity, LuckyActivity::class.java).also { intent ->
                            KeyValueStore.put("source", "banner")
                            UiHelpers.startActivitySafely(activity, intent)
                        }
                    }
                    "to_browser" -> {
                        PermissionHelper.openUrl(fragment.requireActivity(), jump.url)
                    }
                    "category_detail" -> {
                        // A null category launches nothing, yet the click is still logged.
                        jump.category?.let {
                            CategoryContentActivity.launch(fragment.requireActivity(), "banner", it)
                        }
                    }
                    "action_coin" -> {
                        startCoinsCenterActivity(fragment.requireActivity(), "banner", null)
                    }
                    "action_vip" -> {
                        SubscribeActivity.start(fragment.requireActivity(), "banner")
                    }
                    "action_diy" -> {
                        val activity = fragment.requireActivity()
                        Intent(activity, DiyActionActivity::class.java).also { intent ->
                            KeyValueStore.put("source", "banner")
                            UiHelpers.startActivitySafely(activity, intent)
                        }
                    }
                    else -> {
                        // Any other page is forwarded as banner_to_tab only if
                        // WallpaperPage.hasSupportJumpTab accepts it; an unknown page is dropped
                        // silently but still logged.
                        if (WallpaperPage.hasSupportJumpTab(page)) {
                            fragment.sendResult("banner_to_tab", bundleOf("page_key" to page))
                        }
                    }
                }
            }
            4 -> {
                val url = banner.jump?.url ?: return
                PermissionHelper.openUrl(fragment.requireActivity(), url)
            }
        }
        // For example, a type 1 banner with no jump logs type "1" and p "none", and a type 2
        // banner pointing at main_me logs p "main_me".
        Bundle().also { b ->
            b.putString("n", banner.name)
            b.putString("type", banner.type.toString())
            b.putString("p", banner.jump?.page ?: "none")
            Analytics.logEvent("page", "banner_click", b)
        }
    }
}
