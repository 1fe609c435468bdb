/*
 * Shows the screen that follows a finished DIY wallpaper and routes the user on to
 * MyWallpaperActivity. initViews reads the source and the saved DiyWallpaper from KeyValueStore
 * and wires the buttons. initData then labels the wallpaper type into eventParams and logs the
 * show event; it reads the lateinit diyWallpaper, so it only works after initViews has set it.
 * onResume and onPause share nativeAdListener so that a native ad loaded late is attached only
 * while the screen is resumed. Every exit goes through navigateToMyWallpaper, which also finishes
 * this activity.
 */
package com.tallatro.wallpaper.ui.diy.complete

import app.ads.withSource
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import wallpaper.support.UiHelpers
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.diy.emptyDiyWallpaper
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity
import app.ui.BaseActivity
import app.ui.BaseBindingActivity
import app.databinding.ActivityDiyCompleteBinding
import ad.DiySaveEnterInterstitialPlacement
import ad.DiySuccessPageNativePlacement
import app.ads3.AdParamValidator
import app.diy2.releaseActivityAds
import app.diy2.whitelistDiyActivities
import app.diy2.wallpaperTypeOf
import crashreport.Analytics
import app.ads.AdUtils
import statusbar.StatusBarUtils
import androidx.viewbinding.ViewBindings
import app.dispatch.EventLoggerHolder
import store.KeyValueStore
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class DiyCompleteActivity : BaseBindingActivity<ActivityDiyCompleteBinding>() {

    /**
     * Read from KeyValueStore in initViews and passed on to the next screen through withSource.
     */
    var source = ""

    /**
     * Set only in initViews, falling back to emptyDiyWallpaper() when nothing is stored; any read
     * before that throws.
     */
    lateinit var diyWallpaper: DiyWallpaper

    /**
     * Filled with the "source" type label in initData and reused for the back_click event, so both
     * events carry the same label.
     */
    val eventParams = Bundle()

    /**
     * Registered only when the native ad is not yet ready; it drops the callback if the activity
     * is no longer resumed, so a late load never attaches to a paused screen.
     */
    class AdShowCallback(
        private val activity: BaseActivity,
        private val adLayout: ViewGroup,
    ) : AdParamValidator() {
        override fun requireOidOnly(oid: String) {
            if (activity.isResumed.not()) return
            DiySuccessPageNativePlacement.showNativeAd(activity.lifecycle, adLayout)
        }
    }

    /**
     * Reached from the toolbar navigation, tvNegative and the system back, and it logs back_click
     * before leaving.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Analytics.logEvent("diy_result", "back_click", eventParams)
        navigateToMyWallpaper()
    }

    /** The listener that shows a late native ad; it is taken off on pause, and onResume adds a new one. */
    private var nativeAdListener: AdParamValidator? = null

    /**
     * Taken off before pausing, so a load that completes while paused does not reach this screen.
     */
    override fun onPause() {
        nativeAdListener?.let { DiySuccessPageNativePlacement.removeListener(it) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        releaseActivityAds()
        val nativePlacement = DiySuccessPageNativePlacement
        val adLayout: ViewGroup = binding.adLayout
        if (!AdUtils.isRemoveAdsPurchased()) {
            disposables.add(adLayout)
            // Only an empty container gets an ad, so returning to this screen does not stack a
            // second ad on top of one already shown.
            if (adLayout.childCount <= 0) {
                // Show the native ad right away, or once it has been loaded
                if (nativePlacement.isReady()) {
                    nativePlacement.showNativeAd(lifecycle, adLayout)
                } else {
                    // Kept in nativeAdListener so onPause can remove it; each resume with an empty
                    // container and an unready ad registers a fresh listener and starts a load.
                    nativePlacement.addListener(AdShowCallback(this, adLayout).also { nativeAdListener = it })
                    nativePlacement.load(this)
                }
            }
        }
    }

    override fun initData() = with(eventParams) {
        // Maps the numeric type to a label, e.g. 2 becomes "video"; any number outside 1 to 4
        // becomes "unknown".
        putString("source", when (wallpaperTypeOf(diyWallpaper)) {
            1 -> "photo"
            2 -> "video"
            3 -> "4d"
            4 -> "gravity"
            else -> "unknown"
        })
        Analytics.logEvent("diy_result", "show", this)
        // The logger is null until the splash sets it; this check skips logging until then.
        if (EventLoggerHolder.logger != null) {
            // The event name is joined with an underscore, giving "diy_result_show".
            EventLoggerHolder.logger?.logEvent("diy_result" + '_' + "show", this)
        }
    }

    override fun initViews() = with(binding) {
        StatusBarUtils.setTransparent(this@DiyCompleteActivity)
        DiySaveEnterInterstitialPlacement.load(this@DiyCompleteActivity)
        source = KeyValueStore.getString("source", "")
        KeyValueStore.getInt("diy_type", 1)
        // A stored object of another type makes the cast throw ClassCastException; only a missing
        // value falls back to the empty wallpaper.
        diyWallpaper = KeyValueStore.getObject("diy_wallpaper") as DiyWallpaper? ?: emptyDiyWallpaper()

        toolBar.setNavigationOnClickListener { onBackPressed() }
        tvNegative.setOnClickListener { onBackPressed() }
        // The positive button skips onBackPressed, so it leaves without logging back_click.
        tvPositive.setOnClickListener { navigateToMyWallpaper() }
    }

    /**
     * missingId always holds the id being checked, so the exception names the first absent view,
     * e.g. the tool_bar name when adLayout exists but the toolbar does not; tv_diy_status must
     * exist but is not kept in the binding.
     */
    override fun inflateBinding(): ActivityDiyCompleteBinding {
        val view = layoutInflater.inflate(R.layout.activity_diy_complete, null, false)
        var missingId = R.id.adLayout
        val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adLayout) as FrameLayout?
        if (adLayout != null) {
            missingId = R.id.tool_bar
            val toolBar = ViewBindings.findChildViewById<Toolbar>(view, R.id.tool_bar) as Toolbar?
            if (toolBar != null) {
                missingId = R.id.tv_diy_status
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_diy_status) as AppCompatTextView? != null) {
                    missingId = R.id.tv_negative
                    val tvNegative = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_negative) as AppCompatTextView?
                    if (tvNegative != null) {
                        missingId = R.id.tv_positive
                        val tvPositive = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_positive) as AppCompatTextView?
                        if (tvPositive != null) {
                            return ActivityDiyCompleteBinding(
                                view as ConstraintLayout,
                                adLayout,
                                toolBar,
                                tvNegative,
                                tvPositive
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun navigateToMyWallpaper() {
        diyWallpaper.whitelistDiyActivities()
        val intent = Intent(this@DiyCompleteActivity, MyWallpaperActivity::class.java)
        intent.withSource(source)
        intent.putExtra("my_wallpaper_select", "Diy")
        UiHelpers.startActivitySafely(this, intent)
        // Finishing after the start takes this screen off the back stack, so back from
        // MyWallpaperActivity does not return here.
        finish()
    }

    companion object {
        const val defaultCode = 0
    }
}
