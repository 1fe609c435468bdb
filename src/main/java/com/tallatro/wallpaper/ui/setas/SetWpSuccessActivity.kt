/*
 * Runs the screen shown after a wallpaper is set. initViews reads intent extras and the stored
 * wallpaper args, logs a show event and wires the toolbar, history button and a six-span feed
 * grid. When the entry interstitial is shown, the rate follow-up (store page or feedback email)
 * waits for onPause; otherwise it runs at once, and actionHandled keeps it to one run. Every close
 * path logs a close event and sets RESULT_OK carrying set_success_type. AdListener inserts one
 * native ad item into the view model's feed once the provider is ready.
 */
package com.tallatro.wallpaper.ui.setas

import com.tallatro.wallpaper.ui.my.MyWallpaperActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import wallpaper.support.openWallpaperDetail
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.args.WallpaperArgs
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.setas.SetWpSuccessInfoItem
import com.tallatro.wallpaper.data.model.setas.SetWpSuccessNativeAdItem

import ad.DetailEnterInterstitialPlacement
import ad.MyHistoryInterstitialPlacement
import ad.SetSuccessEnterInterstitialPlacement
import ad.SuccessExitInterstitial
import app.ads2.AdManager
import adview.AdViewDestroyer
import crashreport.Analytics
import app.ui.BaseBindingActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import databinding.ActivitySetWpSuccessBinding
import app.feed.FeedAdapter2
import app.ads3.AdParamValidator
import store.KeyValueStore
import wallpaper.setas.FeedScrollListener
import wallpaper.setas.OpenSuccessDetailAction
import wallpaper.setas.SetWpSuccessViewModel
import wallpaper.setas.StartIntentAction
import permission.PermissionHelper
import wallpaper.support.AndroidHelpers.createEmptyBundle
import wallpaper.util.createMainFactory
import wp.WpManager
import ui.widgets.ItemSpanSizeLookup

class SetWpSuccessActivity : BaseBindingActivity<ActivitySetWpSuccessBinding>() {

    /**
     * Set only when the entry interstitial was shown in initViews, so handleRateAction is deferred
     * to onPause instead of running immediately.
     */
    private var needsFollowUp: Boolean = false

    /**
     * Becomes true on the first run of handleRateAction; onPause checks it so the follow-up never
     * repeats.
     */
    private var actionHandled: Boolean = false

    val viewModel: SetWpSuccessViewModel by viewModels { createMainFactory() }

    private var wallpaper: Wallpaper? = null

    val adapter = FeedAdapter2(AdViewDestroyer())

    private var source: String = ""

    private var rateFollowType: String = ""

    private var nearestSource: String? = null

    /**
     * Echoed back in the result by trackClose; stays NO_VALUE when the launching intent lacks the
     * extra.
     */
    private var setSuccessType: Int = NO_VALUE

    /**
     * The callback is empty, so any result from MyWallpaperActivity is ignored.
     */
    val wallpaperLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    private var setSuccessPage: String = ""

    /**
     * The same instance is passed to AdManager.addListener on every requireOidOnly call.
     */
    val adListener = AdListener()

    override fun initData() {
        viewModel.feedItemsLive.observe(this) {
            adapter.submitList(it)
        }

        // Any event triggers a full rebind, whatever its payload.
        viewModel.eventLive.observe(this) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun initViews() {
        val intent = intent
        if (intent != null) {
            setSuccessType = intent.getIntExtra("set_success_type", NO_VALUE)
            setSuccessPage = intent.getStringExtra("set_success_page") ?: ""
        }
        // Without stored args, source becomes "" and wallpaper null, and the show event falls back
        // to an empty bundle.
        val args: WallpaperArgs? = KeyValueStore.getObject("wallpaper_args") as WallpaperArgs?
        rateFollowType = KeyValueStore.getString("rate_follow_type", "")
        nearestSource = KeyValueStore.getString("nearest_source")
        source = args?.source ?: ""
        wallpaper = args?.wallpaper

        WpManager.validateWp(this)

        // Exactly one branch runs here: with the ad shown, handleRateAction waits until onPause;
        // without it, the follow-up runs now.
        if (SetSuccessEnterInterstitialPlacement.showAd(this, checkForeground = false)) {
            needsFollowUp = true
        } else {
            handleRateAction()
        }

        val showWallpaper = args?.wallpaper
        // Maps lock type to the logged reason; for example type 2 gives "coin", and a missing
        // wallpaper, missing lock or any other type gives "none".
        val reason = when (showWallpaper?.lock?.type) {
            1 -> "reward"
            2 -> "coin"
            4 -> "gift"
            else -> "none"
        }
        val bundle = if (showWallpaper != null) {
            Analytics.putWallpaper(showWallpaper, source, null).apply {
                putString("reason", reason)
            }
        } else {
            createEmptyBundle()
        }
        if (!nearestSource.isNullOrEmpty()) {
            bundle.putString("p", nearestSource)
        }
        // Both checks write "p", so a non-empty setSuccessPage overrides nearestSource; with
        // nearestSource "home" and page "detail", "detail" is logged.
        if (setSuccessPage.isNotEmpty()) {
            bundle.putString("p", setSuccessPage)
        }
        Analytics.logEvent("set_success", "show", bundle)


        // trackClose sets the RESULT_OK result before finish, so the caller receives
        // set_success_type.
        binding.toolbar.setNavigationOnClickListener {
            trackClose("goback")
            finish()
        }

        binding.btnHistory.setOnClickListener {
            trackClose("my_history")
            // The history is the "Saved" tab of MyWallpaperActivity.
            val intentWp = Intent(this, MyWallpaperActivity::class.java)
            intentWp.putExtra("wallpaper_args", args)
            intentWp.putExtra("my_wallpaper_select", "Saved")
            wallpaperLauncher.launch(intentWp)
        }

        // Opens the detail first, then logs w_click; wallpaper fields are added to the bundle only
        // for ItemWallpaper items.
        adapter.itemClickListener = {
            openWallpaperDetail(this, "set_success", it, OpenSuccessDetailAction(this, it), StartIntentAction(this))
            val bundle2 = Bundle().apply {
                putString("source", "set_success")
            }
            if (it is ItemWallpaper) {
                Analytics.putWallpaper(it, "set_success", bundle2)
            }
            Analytics.logEvent("more", "w_click", bundle2)
        }

        binding.recyclerList.run {
            // The grid has six spans, and ItemSpanSizeLookup picks each item's span from the
            // adapter's feed item at that position.
            layoutManager = GridLayoutManager(appContext, 6)
            (layoutManager as GridLayoutManager).spanSizeLookup = ItemSpanSizeLookup { this@SetWpSuccessActivity.adapter.getFeedItem(it) }
            adapter = this@SetWpSuccessActivity.adapter
            Analytics.trackAdapterItems(this) { this@SetWpSuccessActivity.adapter.getFeedItem(it) }
        }

        binding.recyclerList.addOnScrollListener(
            FeedScrollListener(
                binding.recyclerList.layoutManager as GridLayoutManager,
                this
            )
        )
    }

    /**
     * Each required view is looked up in turn, and id is advanced before each lookup, so the
     * thrown message names the first view that is missing.
     */
    override fun inflateBinding(): ActivitySetWpSuccessBinding {
        val view = layoutInflater.inflate(R.layout.activity_set_wp_success, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.btn_history
        val btnHistory = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.btn_history)
        if (btnHistory != null) {
            id = R.id.recycler_list
            val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_list)
            if (recyclerList != null) {
                id = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    return ActivitySetWpSuccessBinding(view as ConstraintLayout, btnHistory, recyclerList, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun finish() {
        super.finish()
        // Requested after super.finish with checkForeground false, on every finish including
        // toolbar close and back press.
        SuccessExitInterstitial.showAd(this, checkForeground = false)
    }

    override fun onBackPressed() {
        // Logs close "back" and sets the result before the default handling ends the screen.
        trackClose("back")
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Calls load on the native provider with this oid, if AdManager has one, before
        // destruction.
        AdManager.adProviders.find { it.oid == SET_SUCCESS_PAGE_NATIVE }?.load()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Runs the deferred follow-up on the first pause after the entry ad was shown; later
        // pauses are skipped through actionHandled.
        if (needsFollowUp && !actionHandled) {
            handleRateAction()
        }
    }

    override fun onResume() {
        super.onResume()
        SuccessExitInterstitial.show(this)
        DetailEnterInterstitialPlacement.show(this)
        MyHistoryInterstitialPlacement.show(this)
    }

    /**
     * actionHandled is set first, so even a rateFollowType matching neither case counts as handled
     * and nothing more is attempted.
     */
    private fun handleRateAction() {
        actionHandled = true
        when (rateFollowType) {
            "rate_follow_play" -> {
                PermissionHelper.openStorePage(
                    this@SetWpSuccessActivity,
                    "cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k",
                    null
                )
            }
            "rate_follow_feed_back" -> {
                val feedbackEmail = getString(R.string.feedback_email)
                // A toast is shown only when sendFeedbackEmail returns false.
                if (!PermissionHelper.sendFeedbackEmail(
                        this, feedbackEmail,
                        getString(R.string.feedback_subject)
                    )
                ) {
                    Toast.makeText(this, R.string.no_email_app, Toast.LENGTH_LONG).show()
                }
            }
        }
    }


    private fun trackClose(type: String) {
        val wp = wallpaper
        val ns = nearestSource
        val sp = setSuccessPage
        // With a wallpaper, the close type goes into Analytics.putWallpaper. Otherwise an empty bundle is used.
        val bundle = if (wp != null) Analytics.putWallpaper(wp, type, null) else createEmptyBundle()
        if (!ns.isNullOrEmpty()) {
            bundle.putString("p", ns)
        }
        if (sp.isNotEmpty()) {
            bundle.putString("p", sp)
        }
        Analytics.logEvent("set_success", "close", bundle)
        val intent = Intent().apply {
            putExtra("set_success_type", setSuccessType)
        }
        // Only sets the result; finishing is left to the caller of trackClose or to the default
        // back handling.
        setResult(Activity.RESULT_OK, intent)
    }


    inner class AdListener : AdParamValidator() {
        /**
         * Inside runIfAlive, adds at most one native ad: nothing is added when feedItems is null
         * or already holds a SetWpSuccessNativeAdItem, when the provider is missing or not ready,
         * or when its ad is not a NativeAd. The listener is added again in every case.
         */
        override fun requireOidOnly(oid: String) {
            val activity = this@SetWpSuccessActivity
            activity.runIfAlive {
                val viewModel = activity.viewModel
                val feedItems = viewModel.feedItems.value
                if (feedItems != null && feedItems.none { it is SetWpSuccessNativeAdItem }) {
                    val config = AdManager.adProviders
                        .find { it.oid == SET_SUCCESS_PAGE_NATIVE }
                        ?.config
                    val nativeAd = if (config != null && config.isReady) config.ad else null
                    if (nativeAd is NativeAd) {
                        // The ad goes right after the success info item, or first if there is none
                        val first = feedItems.indexOfFirst { it is SetWpSuccessInfoItem }
                        // With the info item at index 0 of five items, pos is 1; coerceAtMost
                        // keeps pos within the list size, so add never goes out of range.
                        val pos = if (first >= 0) {
                            (first + 1).coerceAtMost(feedItems.size)
                        } else 0
                        // The current items are copied into a new list and the new list is
                        // assigned, so feedItems receives a new value instead of its old list
                        // being changed in place.
                        val items = ArrayList<FeedItem>()
                        items.addAll(feedItems)
                        items.add(pos, SetWpSuccessNativeAdItem(nativeAd))
                        viewModel.feedItems.value = items
                    }
                }
                AdManager.addListener(SET_SUCCESS_PAGE_NATIVE, activity.adListener)
            }
        }
    }

    companion object {
        /**
         * Marks a missing set_success_type extra; -1 is returned to the caller unchanged.
         */
        const val NO_VALUE = -1

        private const val SET_SUCCESS_PAGE_NATIVE = "set_success_page_native"
    }
}
