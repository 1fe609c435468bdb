package crashreport

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

internal object Analytics {
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(WallpaperApplication.instance)
    @JvmStatic
    fun logEvent(name: String, action: String, params: Bundle? = null) {
        // The event name is name and action joined by "_", so "guide" and "show" give
        // "guide_show".
        firebaseAnalytics.logEvent("${name}_${action}", params)
    }

    /** An event with the screen or list it came from as "source". */
    @JvmStatic
    fun logEvent(name: String, action: String, source: String) = logEvent(name, action, bundleOf("source" to source))

    /** A copy of [params] (none: empty) with [extra] added, for an event that adds values to a screen's params. */
    @JvmStatic
    fun withExtra(params: Bundle?, vararg extra: Pair<String, Any?>): Bundle =
        Bundle(params ?: Bundle()).apply { putAll(bundleOf(*extra)) }

    /** [params] (none: a new bundle) with the coin [balance] put in; returns that bundle. */
    @JvmStatic
    fun putBalance(balance: Int, params: Bundle?): Bundle = (params ?: Bundle()).apply { putInt("balance", balance) }

    /** [params] (none: a new bundle) with [wallpaper]'s key and type and the [source] put in; returns that bundle. */
    @JvmStatic
    fun putWallpaper(wallpaper: Wallpaper, source: String?, params: Bundle?): Bundle = (params ?: Bundle()).apply {
        putString("key", wallpaper.key)
        putInt("wallpaper_type", wallpaper.type)
        putString("source", source)
    }

    /** The same for a feed's wallpaper [item]. */
    @JvmStatic
    fun putWallpaper(item: ItemWallpaper, source: String?, params: Bundle?): Bundle = (params ?: Bundle()).apply {
        putString("key", item.key)
        putInt("wallpaper_type", item.type)
        putString("source", source)
    }

    /** The params of an ad event: its placement [oid] and the ad unit [adId]. */
    @JvmStatic
    fun adParams(oid: String, adId: String?): Bundle = bundleOf("oid" to oid, "ad_id" to adId)

    /** A screen shown: Firebase's screen_view, named by the screen's class. */
    @JvmStatic
    fun logScreen(screen: Any) = firebaseAnalytics.logEvent(
        "screen_view", bundleOf("screen_name" to screen.javaClass.simpleName, "screen_class" to screen.javaClass.name)
    )

    @JvmStatic
    fun login(platform: String, result: String) = logEvent("login", result, bundleOf("platform" to platform))

    fun reportLogin(platform: String) = logEvent("login", "click", bundleOf("platform" to platform))

    fun logFollow(source: String) = logEvent("follow", "click", bundleOf("source" to source))

    fun logUnfollow(source: String) = logEvent("unfollow", "click", bundleOf("source" to source))

    fun reportDestination(target: String) = logEvent("my_wallpaper", "goto_click", bundleOf("destination" to target))

    fun runCatchingLogEvent(source: String, wallpaperType: String, action: String) = runCatching {
        logEvent("diy_publish", action, bundleOf("source" to source, "type" to wallpaperType))
    }

    fun reportCoins(page: String, type: Any?, balance: Int, extra: Bundle?) = logEvent(
        page, "claim", (extra ?: Bundle()).apply {
            putString("type", type?.toString())
            putInt("balance", balance)
        }
    )

    fun logReward(source: String, coins: Int, balance: Int, orderId: String?) = logEvent(
        "coins", "reward", bundleOf("source" to source, "coins" to coins, "balance" to balance, "order_id" to orderId)
    )

    @JvmStatic
    fun logSetClick(wallpaperId: String?, page: String, sourceType: Any?, content: String) = logEvent(
        page, "set_click", bundleOf("id" to wallpaperId, "source" to sourceType?.toString(), "content" to content)
    )

    @JvmStatic
    fun logUnlock(source: String?, page: String, key: String?, name: String?) = logEvent(
        page, "unlock", bundleOf("source" to source, "key" to key, "name" to name)
    )

    @JvmStatic
    fun trackLikedShown(count: Int, source: String?) =
        logEvent("liked", "show", bundleOf("count" to count, "source" to source))

    @JvmStatic
    fun trackMyDiyShown(count: Int, source: String?) =
        logEvent("my_diy", "show", bundleOf("count" to count, "source" to source))

    @JvmStatic
    fun trackPublishedShown(count: Int, source: String?) =
        logEvent("published", "show", bundleOf("count" to count, "source" to source))

    /** A wallpaper picked from a list; [sourceTitle] and [sourceKey] name the list's category or designer. */
    fun logItemClick(item: FeedItem, source: String?, sourceTitle: String? = null, sourceKey: String? = null) =
        logEvent("wallpaper", "click", bundleOf(
            "key" to (item as? ItemWallpaper)?.key, "source" to source,
            "source_title" to sourceTitle, "source_key" to sourceKey
        ))

    /** A set-as ([content]: wallpaper, charge_show, ...) from the screen opened by [sourceType]. */
    fun trackSetAs(args: Any?, content: String, sourceType: Any?, sourceName: String?) =
        logEvent("set_as", "click", bundleOf(
            "content" to content, "source" to sourceType?.toString(), "source_name" to sourceName
        ))

    /** An Android system property ("" when it is not set or cannot be read). */
    fun getSystemProperty(key: String): String = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as? String ?: ""
    } catch (e: Exception) {
        ""
    }

    /** Sends the events logged so far; each event is handed to Firebase as it is logged, so none is held back here. */
    fun uploadEvents() {
    }

    /** Logs each wallpaper of [list] the first time its row is shown; [itemAt] gives the item at a position. */
    fun trackAdapterItems(list: RecyclerView, itemAt: (Int) -> FeedItem) {
        val shown = HashSet<String>()
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val position = list.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) return
                val item = itemAt(position) as? ItemWallpaper ?: return
                if (shown.add(item.key)) logEvent("wallpaper", "show", bundleOf("key" to item.key))
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
    }
    /** A set-as of [wallpaper] from [page] ([content]: wallpaper, lockscreen, both) and its [status] (ok, fail). */
    fun logSetWallpaper(wallpaper: Wallpaper, page: String, content: String, status: String, extra1: String, extra2: String, source: String) =
        logEvent(page, "set_wallpaper", putWallpaper(wallpaper, source, bundleOf(
            "content" to content, "status" to status, "source_name" to extra1, "source_key" to extra2
        )))

    /** A back press left the puzzle before it was done. */
    fun logBack(source: String, wallpaper: Wallpaper?, params: Bundle?) {
        val bundle = wallpaper?.let { putWallpaper(it, source, params) } ?: (params ?: Bundle())
        logEvent("puzzle", "back", bundle)
    }
}
