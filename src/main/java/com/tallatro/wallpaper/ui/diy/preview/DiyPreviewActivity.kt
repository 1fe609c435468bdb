/*
 * Shows a preview of a DIY wallpaper, saves it, and keeps a native banner in the bottom container
 * while the screen is resumed. initViews reads the wallpaper, its type and a source from
 * KeyValueStore and wires the buttons. initData then logs the show event, hands the wallpaper to
 * DiyPreviewViewModel and binds it to the preview layout, so it must run after initViews, because
 * it reads the lateinit diyWallpaper and diyType. onResume either shows the banner at once or
 * attaches a listener and loads it, and onPause detaches that listener again.
 */
package com.tallatro.wallpaper.ui.diy.preview

import app.ads3.AdParamValidator
import ad.DiyBottomNativeBannerPlacement
import ad.DiyPreviewEnterInterstitialPlacement
import crashreport.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.BaseBindingActivity
import com.tallatro.view.FakeStatusBarView
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.diy.emptyDiyWallpaper
import androidx.lifecycle.lifecycleScope
import gg.DiyCompleteNavigator
import kotlinx.coroutines.launch
import com.tallatro.wallpaper.ui.diy.views.DiyPreviewLayout
import app.ads.AdUtils
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import databinding.ActivityDiyPreviewBinding
import app.dialog.LoadingDialog
import statusbar.StatusBarUtils
import app.diy2.releaseActivityAds
import app.dispatch.EventLoggerHolder
import wallpaper.support.UiHelpers
import store.KeyValueStore

class DiyPreviewActivity : BaseBindingActivity<ActivityDiyPreviewBinding>() {

    val viewModel: DiyPreviewViewModel by viewModels()

    var source: String = ""
    /**
     * Defaults to 1 and is overwritten from the "diy_type" store key. initData maps 1 to 4 to
     * analytics labels and anything else to "unknown", and the Save button passes it to
     * viewModel.save.
     */
    var diyType: Int = 1
    /**
     * Assigned only in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var diyWallpaper: DiyWallpaper

    var adController: LoadingDialog? = null

    /**
     * A single bundle shared by every event on this screen, so the "source" label that initData
     * puts here also travels with the later back_click event.
     */
    val analyticsExtras: Bundle = Bundle()

    /**
     * super runs first, so the back_click event is logged after the activity has started
     * finishing; tvEdit and ivBack both route here, so they log it too.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Analytics.logEvent("diy_preview", "back_click", analyticsExtras)
    }

    /** The listener that shows a late native ad; it is taken off on pause, and onResume adds a new one. */
    private var nativeAdListener: AdParamValidator? = null

    override fun onPause() {
        // onResume creates a fresh listener each time the placement is not ready, so without this
        // removal every resume would add one more listener.
        nativeAdListener?.let { DiyBottomNativeBannerPlacement.removeListener(it) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        releaseActivityAds()
        DiyBottomNativeBannerPlacement.apply {
            // When the remove-ads purchase is present, nothing is loaded and the container stays
            // empty.
            if (!AdUtils.isRemoveAdsPurchased()) {
                val adLayoutView = binding.adLayout
                disposables.add(adLayoutView)
                // A banner left in the container from an earlier resume is kept; only an empty
                // container leads to a show or a load.
                if (adLayoutView.childCount <= 0) {
                    // If the placement is not ready yet, the validator is attached before load()
                    // so it is already in place when readiness is reported.
                    if (isReady()) {
                        showNativeAd(this@DiyPreviewActivity.lifecycle, adLayoutView)
                    } else {
                        // Load the banner once the placement reports it is ready, if still resumed
                        addListener(object : AdParamValidator() {
                            override fun requireOidOnly(oid: String) {
                                // Readiness reported while the activity is not resumed is dropped;
                                // the next onResume finds the container still empty and tries
                                // again.
                                if (!this@DiyPreviewActivity.isResumed()) {
                                    return
                                }
                                showNativeAd(this@DiyPreviewActivity.lifecycle, adLayoutView)
                            }
                        }.also { nativeAdListener = it })
                        load(this@DiyPreviewActivity)
                    }
                }
            }
        }
    }

    override fun initData() {
        analyticsExtras.apply {
            // The key is "source", but the value is the type label, not the source field: diyType
            // 2 gives "video", and 7 gives "unknown".
            val typeDesc = when (diyType) {
                1 -> "photo"
                2 -> "video"
                3 -> "4d"
                4 -> "gravity"
                else -> "unknown"
            }
            putString("source", typeDesc)
        }
        Analytics.logEvent("diy_preview", "show", analyticsExtras)
        // The same event goes to a second logger; the safe call skips it when no logger is held.
        EventLoggerHolder.logger?.logEvent("diy_preview_show", analyticsExtras)

        viewModel.apply {
            // The view model needs the wallpaper before save can use it, so it is set here, ahead
            // of any Save click.
            wallpaper = this@DiyPreviewActivity.diyWallpaper
            // Each emission copies the lock content, duration, template id and icon direction into
            // the preview layout.
            lockLivedata.observe(this@DiyPreviewActivity) { lockBean ->
                binding.diyPreview.updateLockField(
                    lockContentView = lockBean.contentView,
                    lockDuration = lockBean.lockDuration,
                    lockTemplateId = lockBean.lockTemplateId,
                    lockIconDirection = lockBean.lockIconDirection
                )
            }
        }

        binding.apply {
            diyPreview.setPreviewType(1)
            // Uses the wallpaper that initViews read, or the empty one when the store held none.
            diyPreview.bindWallpaper(lifecycle, diyWallpaper)
        }
    }

    override fun initViews() {
        StatusBarUtils.setTransparent(this)
        DiyPreviewEnterInterstitialPlacement.showAd(this, false)

        source = KeyValueStore.getString("source", "")
        diyType = KeyValueStore.getInt("diy_type", 1)
        // A null entry falls back to emptyDiyWallpaper(); a stored object of another type makes
        // the nullable cast throw ClassCastException.
        diyWallpaper = KeyValueStore.getObject("diy_wallpaper") as DiyWallpaper? ?: emptyDiyWallpaper()

        binding.apply {
            tvEdit.setOnClickListener {
                onBackPressed()
            }
            tvSave.setOnClickListener {
                // The files go into the DIY folders and the record into the DIY store; then the complete screen opens.
                lifecycleScope.launch { DiyCompleteNavigator(this@DiyPreviewActivity)(viewModel.save(diyType)) }
            }
            ivBack.setOnClickListener {
                onBackPressed()
            }
        }
    }

    // Inflates the layout and binds its views, failing on the first missing required view
    override fun inflateBinding(): ActivityDiyPreviewBinding {
        // Inflated without a parent, so the root view is the layout's top element, later cast to
        // ConstraintLayout.
        val view = layoutInflater.inflate(R.layout.activity_diy_preview, null, false)
        // id always holds the view currently being looked up, so a failed lookup reports that
        // view; for example, if tvEdit is missing, id is R.id.tvEdit when the throw below runs.
        var id = R.id.adLayout
        val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (adLayout != null) {
            id = R.id.bgViewControl
            val bgViewControl = ViewBindings.findChildViewById<View>(view, id)
            if (bgViewControl != null) {
                id = R.id.diy_preview
                val diyPreview = ViewBindings.findChildViewById<DiyPreviewLayout>(view, id)
                if (diyPreview != null) {
                    id = R.id.fakeStatusBar
                    // The fake status bar has to exist, but it is not kept in the binding.
                    if (ViewBindings.findChildViewById<FakeStatusBarView>(view, id) != null) {
                        id = R.id.iv_back
                        val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                        if (ivBack != null) {
                            id = R.id.tvEdit
                            val tvEdit = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (tvEdit != null) {
                                id = R.id.tvSave
                                val tvSave = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (tvSave != null) {
                                    return ActivityDiyPreviewBinding(
                                        view as ConstraintLayout,
                                        adLayout,
                                        bgViewControl,
                                        diyPreview,
                                        ivBack,
                                        tvEdit,
                                        tvSave
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
