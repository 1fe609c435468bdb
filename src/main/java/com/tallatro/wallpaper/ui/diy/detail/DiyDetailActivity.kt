/*
 * Shows one DIY wallpaper and lets the user edit, apply, delete, publish or unpublish it. There
 * are two entry paths: detail type 1 previews a wallpaper handed over through KeyValueStore, and
 * type 2 asks DiyDetailViewModel to fetch one by a publish resource key. initViews reads the
 * intent extras and the stored wallpaper, and initData passes that wallpaper to the view model, so
 * initData needs initViews to have run first. The observers in initData react to the view model's
 * LiveData. onResume fills the bottom native banner unless remove-ads was bought, and onPause
 * takes off any pending ad listener.
 */
package com.tallatro.wallpaper.ui.diy.detail

import app.ads.source
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.ads.AdUtils
import app.ads.AppUtils
import app.diy2.releaseActivityAds
import app.ads3.AdParamValidator
import app.diy.detail.DiyDetailViewModel
import app.diy.detail.PublishCancelAction
import app.diy.detail.PublishYesAction
import app.diy.detail.UnpublishDialogAction
import app.diy.apply.ApplyDiyDialog
import app.diy.detail.DiyDetailStateObserver
import app.dialog.GeneralDialogFragment
import app.dialog.LoadingDialog
import app.databinding.ActivityDiyDetailsBinding
import statusbar.StatusBarUtils
import app.ui.BaseBindingActivity
import app.view.onClick
import app.wallpaper.detail.WallpaperDetailViewModel
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.diy.emptyDiyWallpaper
import com.tallatro.wallpaper.ui.diy.views.DiyPreviewLayout
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import crashreport.Analytics
import ad.DiyBottomNativeBannerPlacement
import ad.DiyPreviewEnterInterstitialPlacement
import store.KeyValueStore
import wallpaper.util.createMainFactory

class DiyDetailActivity :
    BaseBindingActivity<ActivityDiyDetailsBinding>() {

    companion object IntentBuilder {
        /**
         * Only builds the intent, and the caller starts it. Type 2 carries no wallpaper object, so
         * the screen loads one from resourceKey.
         */
        fun buildPublishIntent(context: Context, source: String, resourceKey: String): Intent {
            return Intent(context, DiyDetailActivity::class.java).apply {
                putExtra("source", source)
                putExtra("diy_detail_type", 2)
                putExtra("publish_resource_key", resourceKey)
            }
        }

        /**
         * Starts the activity itself. The wallpaper goes into KeyValueStore instead of the intent,
         * and initViews reads it back under the same key.
         */
        fun buildWallpaperIntent(context: Context, source: String, wallpaper: DiyWallpaper) {
            val intent = Intent(context, DiyDetailActivity::class.java).apply {
                putExtra("source", source)
                putExtra("diy_detail_type", 1)
            }
            KeyValueStore.put("diy_wallpaper_resource", wallpaper)
            context.startActivity(intent)
        }

        /**
         * Each call builds a fresh dialog from the Factory settings and logs a "publish_pop" show
         * event. Cancel runs PublishCancelAction and yes runs PublishYesAction bound to this
         * activity.
         */
        @JvmStatic
        fun showPublishConfirm(activity: DiyDetailActivity) {
            GeneralDialogFragment.Factory.apply {
                generalText = activity.getString(R.string.diy_detail_publish_confirm_text)
                negativeText = activity.getString(R.string.cancel)
                negativeBgResId = R.drawable.bg_shape_corners_17_stroke_cccccc
                negativeTextColor = R.color.diy_detail_negative_text_color
                setCancelClick(PublishCancelAction)

                positiveText = activity.getString(R.string.yes_text)
                positiveTextColor = R.color.diy_detail_positive_text_color
                positiveBgResId = R.drawable.bg_shape_cor_17_solid_btn_first_color
                confirmClick = PublishYesAction(activity)
            }.newInstance().also {
                AppUtils.showDialogSafely(it, activity.supportFragmentManager, activity.TAG)
            }
            Analytics.logEvent("publish_pop", "show", null)
        }
    }

    var source = ""
    var wallpaper: DiyWallpaper? = null
    var publishResourceKey = ""
    /**
     * A value of 1 previews the stored wallpaper, and any other value fetches by
     * publishResourceKey. It stays 1 when the extra is missing.
     */
    var detailType = 1
    val detailViewModel: DiyDetailViewModel by viewModels { createMainFactory() }
    val controlViewModel: WallpaperDetailViewModel by viewModels()

    var publishDialog: LoadingDialog? = null

    /** The listener that shows a late native ad; it is taken off on pause, and onResume adds a new one. */
    private var nativeAdListener: AdParamValidator? = null

    /**
     * This drops the listener so a banner that loads while the screen is in the background is not
     * attached. onResume registers a new one if it is still needed.
     */
    override fun onPause() {
        nativeAdListener?.let { DiyBottomNativeBannerPlacement.removeListener(it) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        releaseActivityAds()

        val diyBottomNativeBannerPlacement = DiyBottomNativeBannerPlacement
        binding.adLayout.let {
            if (!AdUtils.isRemoveAdsPurchased()) {
                disposables.add(it)
                // The banner is only added to an empty container, so a banner kept from an earlier
                // resume is not duplicated.
                if (it.childCount <= 0) {
                    if (diyBottomNativeBannerPlacement.isReady()) {
                        diyBottomNativeBannerPlacement.showNativeAd(lifecycle, it)
                    } else {
                        // Show the banner once it has loaded, if the screen is still in front
                        val l = object : AdParamValidator() {
                            override fun requireOidOnly(oid: String) {
                                // A load can finish after the user has left, and then the ad is
                                // skipped.
                                if (!isResumed()) {
                                    return
                                }
                                diyBottomNativeBannerPlacement.showNativeAd(lifecycle, it)
                            }
                        }
                        diyBottomNativeBannerPlacement.addListener(l)
                        // The reference is kept only so onPause can remove this exact listener.
                        nativeAdListener = l
                        // The listener is registered before this call, so a load that completes
                        // during it still reaches the listener.
                        diyBottomNativeBannerPlacement.show(this)
                    }
                }
            }
        }
    }

    override fun initData() {
        // For type 2 this is usually null until fetchDiyWallpaper delivers data through the
        // wallpaper LiveData.
        detailViewModel.diyWallpaper = wallpaper
        detailViewModel.loading.observe(this, DiyDetailStateObserver(this))
        detailViewModel.error.observe(this, DiyDetailExceptionObserver(this))
        detailViewModel.wallpaper.observe(this, DiyDetailDataObserver(this))
        detailViewModel.localState.observe(this, DiyDetailLocalStateObserver(this))
        detailViewModel.published.observe(this, DiyDetailPublishObserver(this))
        detailViewModel.saving.observe(this, DiyDetailSavingObserver(this))


        binding.ivBack.setOnClickListener { finish() }
        binding.ivDelete.setOnClickListener { detailViewModel.deleteLocalWallpaper() }
        binding.startBtn.setOnClickListener {
            val diyWallpaper = wallpaper
            if (diyWallpaper == null) {
                return@setOnClickListener
            }
            // A pending wallpaper cannot be edited yet, so start just closes the screen.
            if (diyWallpaper.isPendingState()) {
                finish()
                return@setOnClickListener
            }
            EditCenter.startFromDIYDetail(this, diyWallpaper)
        }

        // If published is true, the unpublish dialog opens. If it is false or not yet set, the
        // publish confirmation opens.
        binding.tvPublishState.onClick { if (detailViewModel.published.value == true) UnpublishDialogAction(this)() else showPublishConfirm(this) }
        binding.tvApply.onClick { wallpaper?.let { ApplyDiyDialog.show(this, it) } }
        // A deleted wallpaper leaves nothing to show here.
        detailViewModel.deleteResult.observe(this) { if (it) finish() }
    }

    override fun initViews() {
        StatusBarUtils.setTransparent(this)
        intent?.let {
            source = source(it)
            detailType = it.getIntExtra("diy_detail_type", 1)
            publishResourceKey = it.getStringExtra("publish_resource_key") ?: ""
        }
        // This is read whatever detailType is, and nothing here clears the stored entry. A null or
        // missing value gives a null wallpaper.
        wallpaper = KeyValueStore.getObject("diy_wallpaper_resource") as DiyWallpaper?
        DiyPreviewEnterInterstitialPlacement.showAd(this, false)

        // The container is cleared so the preview is not stacked on an earlier one if initViews
        // runs again.
        binding.flContent.removeAllViews()
        if (detailType == 1) {
            // With no stored wallpaper the preview binds emptyDiyWallpaper() instead of failing.
            // In that case startBtn and tvApply still do nothing, because they check the null
            // field.
            val diyWallpaper = wallpaper ?: emptyDiyWallpaper()
            DiyPreviewLayout(this).apply {
                setPreviewType(1)
                bindWallpaper(lifecycle, diyWallpaper)
            }.let {
                binding.flContent.addView(it)
            }
            // A pending wallpaper shows the flPending view and hides the function buttons.
            // Otherwise the reverse happens.
            if (diyWallpaper.isPendingState()) {
                AdUtils.showView(binding.flPending)
                binding.functionGroup.visibility = View.GONE
            } else {
                binding.flPending.visibility = View.GONE
                AdUtils.showView(binding.functionGroup)
            }
        } else {
            // Type 2 builds no preview here. The fetched data arrives through the observers set up
            // in initData.
            detailViewModel.fetchDiyWallpaper(publishResourceKey)
        }
    }

    override fun inflateBinding(): ActivityDiyDetailsBinding = ActivityDiyDetailsBinding.inflate(layoutInflater)

}
