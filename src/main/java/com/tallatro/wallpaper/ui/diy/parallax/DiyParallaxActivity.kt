/*
 * Runs a parallax wallpaper editor screen. It reads the source, diy type and input image URI from
 * KeyValueStore, then wires the toolbar, an add-layer button and two seek bars that set horizontal
 * and vertical parallax power. Picked images go through DiyGetImageBridge to
 * addImageForLayerCoroutine, and releasing a seek bar writes its power into the matching layer of
 * viewModel.wallpaper. Leaving with layers present asks for confirmation, and OK starts file
 * cleanup before finishing. Each resume attaches the bottom native banner, and each pause detaches
 * its listener.
 */
package com.tallatro.wallpaper.ui.diy.parallax

import app.ads3.AdParamValidator
import app.diy2.releaseActivityAds
import android.net.Uri
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AdUtils
import app.ads.AppUtils
import ad.DiyBottomNativeBannerPlacement
import ad.DiyEditEnterInterstitialPlacement
import app.dialog.GeneralDialogFragment
import app.dialog.LoadingDialog
import layer.ImageLayer
import app.diy.parallax.AdLayoutAction
import app.diy.parallax.addImageForLayerCoroutine
import app.diy.parallax.BottomAdListener
import app.diy.parallax.DisplayUtils
import app.diy.parallax.DiyParallaxViewModel
import app.diy.parallax.initBackgroundCoroutine
import app.diy.parallax.initMakeViewCoroutine
import app.diy.parallax.toDiyPreviewCoroutine
import app.diy.resource.DiyFileCleanupCoroutine
import app.observe.SwitchObserver
import app.ui.BaseBindingActivity
import app.ui.listeners2.SwitchingObserver
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.diy.ParallaxPower
import com.tallatro.wallpaper.ui.diy.utils.DiyGetImageBridge
import com.tallatro.wallpaper.ui.diy.make.DiyMakeView
import com.tallatro.wallpaper.ui.diy.views.ToolBarListener
import wallpaper.support.CoroutineErrorHandler
import wallpaper.support.IoCoroutineScope
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.databinding.ActivityDiyParallaxBinding
import crashreport.Analytics
import kotlinx.coroutines.launch
import store.KeyValueStore
import wallpaper.util.createMainFactory
import statusbar.StatusBarUtils

class DiyParallaxActivity : BaseBindingActivity<ActivityDiyParallaxBinding>() {

    companion object {
        /**
         * Index into viewModel.wallpaper.layers that both seek bars edit when makeView has no
         * active layer; getOrNull turns an empty list into no edit.
         */
        const val DEFAULT_INDEX = 0
    }

    val viewModel by viewModels<DiyParallaxViewModel> { createMainFactory() }

    /**
     * Read from the "input_uri" key with a cast to Uri?, so a stored object of another type
     * throws; it becomes the wallpaper imgUrl.
     */
    var inputUri: Uri? = null
    /**
     * Read from the "source" key, empty by default, and handed to the image bridge as its source.
     */
    var direction: String = ""
    private lateinit var getImageBridge: DiyGetImageBridge
    /**
     * Set by showLoading and dropped in onDestroy; hideLoading dismisses whatever is held here.
     */
    var loadingDialog: LoadingDialog? = null

    val getInputUri =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun inflateBinding(): ActivityDiyParallaxBinding {
        return ActivityDiyParallaxBinding.inflate(layoutInflater)
    }

    /**
     * With no layers this goes straight back; otherwise the dialog's OK logs, starts cleanup and
     * then goes back.
     */
    override fun onBackPressed() {
        Analytics.logEvent("diy_layer_edit", "back_click", viewModel.extras)
        showRedeemDialog({
            super.onBackPressed()
        }) {
            // IoCoroutineScope is used rather than lifecycleScope, which is cancelled on destroy,
            // so the cleanup can outlive the activity finishing below.
            IoCoroutineScope.launch(block = DiyFileCleanupCoroutine())
            Analytics.logEvent("diy_redeem_pop", "ok_click", viewModel.extras)
            super.onBackPressed()
            true
        }
    }

    override fun initViews() {
        binding.toolbar.fakeStatusBarView.also {
            StatusBarUtils.setFakeStatusBar(this, it)
        }

        // setupMakeView reads direction and inputUri, so these must be assigned before it runs.
        direction = KeyValueStore.getString("source", "")
        KeyValueStore.getInt("diy_type", 1)
        inputUri = KeyValueStore.getObject("input_uri") as Uri?

        binding.toolbar.setToolBarListener(toolBarListener)
        DiyEditEnterInterstitialPlacement.showAd(this, false)

        // The two setup coroutines run independently, each under CoroutineErrorHandler, with no ordering between
        // them.
        lifecycleScope.launch(CoroutineErrorHandler) {
            initMakeViewCoroutine(this@DiyParallaxActivity)
        }
        lifecycleScope.launch(CoroutineErrorHandler) {
            initBackgroundCoroutine(this@DiyParallaxActivity)
        }
        Analytics.logEvent("diy_layer_edit", "show", viewModel.extras)
    }

    /**
     * runCatching discards any exception from setupMakeView, leaving the screen up with only the
     * listeners set before the failure.
     */
    override fun initData() {
        runCatching {
            setupMakeView()
        }
    }

    /**
     * Only drops the reference; an open loading dialog is not dismissed here.
     */
    override fun onDestroy() {
        loadingDialog = null
        super.onDestroy()
    }

    /** The listener that shows a late native ad; it is taken off on pause, and onResume adds a new one. */
    private var nativeAdListener: AdParamValidator? = null

    /**
     * nativeAdListener is not cleared, so a later pause without a new resume listener removes the
     * same object again.
     */
    override fun onPause() {
        nativeAdListener?.let { DiyBottomNativeBannerPlacement.removeListener(it) }
        super.onPause()
    }

    /**
     * Chooses how the bottom ad slot is handled: no ad for buyers of ad removal, the existing
     * child if one exists, an immediate show when the ad is ready, or else a listener plus a load.
     */
    override fun onResume() {
        super.onResume()
        releaseActivityAds()

        val adManager = DiyBottomNativeBannerPlacement
        val bottomLayout = binding.adLayout
        val action = if (AdUtils.isRemoveAdsPurchased()) {
            AdLayoutAction(this)
        } else {
            disposables.add(bottomLayout)
            when {
                bottomLayout.childCount > 0 -> AdLayoutAction(this)
                adManager.isReady() -> {
                    adManager.showNativeAd(lifecycle, bottomLayout)
                    AdLayoutAction(this)
                }
                else -> {
                    adManager.addListener(BottomAdListener(this, bottomLayout, this).also { nativeAdListener = it })
                    // When load returns true, onResume returns without running any action here.
                    if (adManager.load(this)) return
                    AdLayoutAction(this)
                }
            }
        }
        runIfAlive(action)
    }

    private fun setupMakeView() {
        getImageBridge = DiyGetImageBridge(this, lifecycleScope).apply {
            buttonText = getString(R.string.next)
        }
        getImageBridge.apply {
            source = direction
            // The first argument is ignored, and a null URI adds no layer.
            callback = { _, currentUri ->
                if (currentUri != null) {
                    lifecycleScope.launch(CoroutineErrorHandler) {
                        addImageForLayerCoroutine(currentUri, this@DiyParallaxActivity)
                    }
                }
            }
        }

        binding.addLayer.setOnClickListener { getImageBridge.requestImage() }
        // Progress spans 0..100; updateSeekBars maps powers -1..1 onto it.
        binding.seekSpeedX.max = 100
        binding.seekSpeedX.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only the label follows the thumb; the layer is changed on release. Progress set by
            // updateSeekBars also lands here.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val power = DisplayUtils.toPower(progress)
                binding.seekSpeedXProgress.text = DisplayUtils.formatPower(power)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // A null seek bar falls back to progress 50, the midpoint that updateSeekBars uses
                // for power 0.
                val newXPower = DisplayUtils.toPower(seekBar?.progress ?: 50)
                val activeLayer = binding.makeView.getActiveLayer()
                val layers = viewModel.wallpaper.layers
                // Without a selected layer the first layer is edited.
                val layer = if (activeLayer != null) {
                    // An active layer that is not an ImageLayer, or has no URI, leaves every layer
                    // unchanged; layers are matched by URL string, first match wins.
                    if (activeLayer !is ImageLayer) return
                    val activeUrl = activeLayer.uri?.toString() ?: return
                    layers.find { it.url == activeUrl }
                } else {
                    layers.getOrNull(DEFAULT_INDEX)
                }
                // No matching layer or a null power means nothing is written.
                layer?.power?.powerX = newXPower
            }
        })

        binding.seekSpeedY.max = 100
        binding.seekSpeedY.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val power = DisplayUtils.toPower(progress)
                binding.seekSpeedYProgress.text = DisplayUtils.formatPower(power)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Same flow as the X bar, writing powerY instead.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val newYPower = DisplayUtils.toPower(seekBar?.progress ?: 50)
                val activeLayer = binding.makeView.getActiveLayer()
                val layers = viewModel.wallpaper.layers
                // Without a selected layer the first layer is edited.
                val layer = if (activeLayer != null) {
                    if (activeLayer !is ImageLayer) return
                    val activeUrl = activeLayer.uri?.toString() ?: return
                    layers.find { it.url == activeUrl }
                } else {
                    layers.getOrNull(DEFAULT_INDEX)
                }
                layer?.power?.powerY = newYPower
            }
        })

        viewModel.redeemEvent.observe(this, SwitchingObserver(this, 8))
        viewModel.switchEvent.observe(this, SwitchObserver(this, 9))

        // The background color is fixed to black, and imgUrl becomes an empty string when there is
        // no input URI.
        viewModel.wallpaper.bgColor = "#000000"
        viewModel.wallpaper.imgUrl = inputUri?.toString() ?: ""
    }

    private fun loadBackground() {
        // skipMemoryCache makes Glide decode inputUri again instead of reusing a cached bitmap.
        Glide.with(this)
            .load(inputUri)
            .skipMemoryCache(true)
            .into(binding.ivPhoto)
    }

    /**
     * Each call builds a new dialog and replaces the held reference, so hideLoading can reach only
     * the latest one.
     */
    fun showLoading() {
        val dialog = LoadingDialog.newInstance(getString(R.string.loading))
        loadingDialog = dialog
        AppUtils.showDialogSafely(dialog, supportFragmentManager, TAG)
    }

    /**
     * Empty layer list: the finish action runs at once and no dialog is shown.
     */
    private fun showRedeemDialog(doFinishAction: () -> Unit, redeemAction: () -> Boolean) {
        if (binding.makeView.isLayerListEmpty()) {
            doFinishAction.invoke()
            return
        }
        // The options are set on the GeneralDialogFragment companion before newInstance() builds
        // the dialog; back press and outside touches cannot dismiss it.
        val dialog = with(GeneralDialogFragment) {
            generalText = getString(R.string.diy_hint_dialog_text)
            negativeText = getString(R.string.cancel)
            positiveText = getString(R.string.ok)
            cancelable = false
            canceledOnTouchOutside = false
            // Cancel only logs and returns true, keeping the user on the screen.
            cancelClick = {
                Analytics.logEvent("diy_redeem_pop", "cancel_click", viewModel.extras)
                true
            }
            confirmClick = redeemAction
            newInstance()
        }
        AppUtils.showDialogSafely(dialog, supportFragmentManager, TAG)
    }

    private val toolBarListener = object : ToolBarListener {
        override fun onPreview() {
            // Runs under CoroutineErrorHandler like the other editor coroutines.
            lifecycleScope.launch(CoroutineErrorHandler) {
                toDiyPreviewCoroutine(this@DiyParallaxActivity)
            }
        }

        override fun onMoveUp() {
            val makeView = binding.makeView
            // The reorder is posted to makeView's render side, not run on the caller's thread.
            makeView.postToRender { DiyMakeView.moveLayerUp(makeView) }
        }

        override fun onMoveDown() {
            val makeView = binding.makeView
            makeView.postToRender { DiyMakeView.moveLayerDown(makeView) }
        }

        // Unlike onBackPressed, this finishes the activity and logs back_click after the dialog is
        // shown or, with no layers, after finish.
        override fun onBack() {
            showRedeemDialog({
                finish()
            }) {
                IoCoroutineScope.launch(block = DiyFileCleanupCoroutine())
                Analytics.logEvent("diy_redeem_pop", "ok_click", viewModel.extras)
                finish()
                true
            }
            Analytics.logEvent("diy_layer_edit", "back_click", viewModel.extras)
        }
    }

    /**
     * Inverse of the bar scale: progress = power*50 + 50, truncated toward zero. For example, 0.5
     * gives 75, -1 gives 0, and 0.33 gives 16.5, then 16, then 66; SeekBar clamps results outside
     * 0..100.
     */
    fun updateSeekBars(power: ParallaxPower) {
        binding.seekSpeedX.progress = (power.powerX * 50).toInt() + 50
        binding.seekSpeedY.progress = (power.powerY * 50).toInt() + 50
        binding.seekSpeedXProgress.text = DisplayUtils.formatPower(power.powerX)
        binding.seekSpeedYProgress.text = DisplayUtils.formatPower(power.powerY)
    }

    /**
     * The reference is kept after dismissal, and a null dialog makes this a no-op.
     */
    fun hideLoading() {
        loadingDialog?.let { AppUtils.dismissDialogSafely(it) }
    }
}
