/*
 * Activity for editing a gravity DIY wallpaper. Toolbar taps are forwarded to makeView through
 * postToRender, and picked images are added as elements. Both back paths go through
 * confirmDiscard, which skips its dialog when no layers exist. onResume decides how the bottom
 * native ad container is filled and keeps the pending ad listener in nativeAdListener, so that
 * onPause can remove it. setupListeners reads source when it runs, so it sees whatever initViews
 * has stored there by then.
 */
package com.tallatro.wallpaper.ui.diy.gravity

import app.ads3.AdParamValidator
import app.ads.AppUtils
import android.net.Uri
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ad.DiyBottomNativeBannerPlacement
import ad.DiyEditEnterInterstitialPlacement
import app.diy2.releaseActivityAds
import crashreport.Analytics
import app.ui.BaseBindingActivity
import app.diy.resource.DiyFileCleanupCoroutine
import wallpaper.util.ErrorLogger
import wallpaper.util.createMainFactory
import wallpaper.support.CoroutineErrorHandler
import wallpaper.support.IoCoroutineScope
import databinding.ActivityDiyGravityBinding
import app.dialog.GeneralDialogFragment
import app.dialog.LoadingDialog
import display.DensityUtils
import app.diy.gravity.AdLayoutHider
import app.diy.gravity.addImageForElement
import app.diy.gravity.DiyGravityViewModel
import app.diy.gravity.GravityAdAttacher
import app.diy.gravity.initBackgroundView
import app.diy.gravity.initMakeView
import app.diy.gravity.openPreview
import layer.ImageLayer
import listener.DiyToolBarListener
import statusbar.StatusBarUtils
import store.KeyValueStore
import app.ads.AdUtils
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import com.tallatro.wallpaper.ui.diy.utils.DiyGetImageBridge

class DiyGravityActivity : BaseBindingActivity<ActivityDiyGravityBinding>() {

    /**
     * The view model is built by createMainFactory, and its extras are attached to every analytics
     * event logged here.
     */
    val diyViewModel by viewModels<DiyGravityViewModel> { createMainFactory() }

    var loadingDialog: LoadingDialog? = null

    var source: String = ""

    /**
     * The launcher's own callback discards the result. Images are added only through the callback
     * passed to getImageBridge.setup.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // ignore
    }

    lateinit var getImageBridge: DiyGetImageBridge

    var inputUri: Uri? = null

    private val toolBarListener = object : DiyToolBarListener {
        override fun onPreviewClick() {
            lifecycleScope.launch(CoroutineErrorHandler) { openPreview(this@DiyGravityActivity) }
        }

        override fun onClearClick() {
            binding.makeView.postToRender {
                binding.makeView.clearAllLayers()
            }
        }

        override fun onRedoClick() {
            binding.makeView.postToRender {
                binding.makeView.redo()
            }
        }

        override fun onBackClick() {
            // back_click is logged after confirmDiscard returns, so with an empty layer list it is
            // logged after finish() has been called. onBackPressed logs it first.
            confirmDiscard(onNoChanges = {
                finish()
            }, onConfirm = {
                IoCoroutineScope.launch(block = DiyFileCleanupCoroutine())
                Analytics.logEvent("diy_redeem_pop", "ok_click", diyViewModel.extras)
                finish()
                true
            })
            Analytics.logEvent("diy_layer_edit", "back_click", diyViewModel.extras)
        }
    }

    fun showLoading() {
        val message = getString(R.string.loading)
        loadingDialog = LoadingDialog.newInstance(message).also {
            AppUtils.showDialogSafely(it, supportFragmentManager, TAG)
        }
    }

    /**
     * An empty layer list calls onNoChanges at once and no dialog is shown. Otherwise onConfirm's
     * Boolean result becomes the dialog's confirmClick, so the caller's discard code runs only on
     * OK.
     */
    fun confirmDiscard(onNoChanges: () -> Unit, onConfirm: () -> Boolean) {
        binding.makeView.run {
            if (isLayerListEmpty()) {
                onNoChanges.invoke()
                return
            }
        }

        // The properties are set on the shared Factory object right before newInstance, so every
        // call overwrites the settings left by the previous one.
        GeneralDialogFragment.Factory.apply {
            generalText = getString(R.string.diy_hint_dialog_text)
            negativeText = getString(R.string.cancel)
            positiveText = getString(R.string.ok)
            cancelable = false
            canceledOnTouchOutside = false
            confirmClick = onConfirm
            // The discard action is bound to confirmClick, while cancelClick only logs the cancel
            // event and returns true.
            cancelClick = {
                Analytics.logEvent("diy_redeem_pop", "cancel_click", diyViewModel.extras)
                true
            }
        }.newInstance()
            .also { AppUtils.showDialogSafely(it, supportFragmentManager, TAG) }
    }

    companion object {

        const val defaultIndex = 0

    }

    override fun onBackPressed() {
        Analytics.logEvent("diy_layer_edit", "back_click", diyViewModel.extras)
        confirmDiscard(onNoChanges = {
            super.onBackPressed()
        }, onConfirm = {
            IoCoroutineScope.launch(block = DiyFileCleanupCoroutine())
            Analytics.logEvent("diy_redeem_pop", "ok_click", diyViewModel.extras)
            super.onBackPressed()
            true
        })
    }

    /** The listener that shows a late native ad; it is taken off on pause, and onResume adds a new one. */
    private var nativeAdListener: AdParamValidator? = null

    override fun onPause() {
        // Only the most recent listener is held, and it is the one removed here.
        nativeAdListener?.let { DiyBottomNativeBannerPlacement.removeListener(it) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // releaseActivityAds runs on every resume, before the container is filled again.
        releaseActivityAds()

        val placement = DiyBottomNativeBannerPlacement
        val container = binding.adLayout

        // Worked cases: purchased ads only hide the layout; a container that already has children
        // is hidden without loading again; a ready placement shows its ad and is then hidden too;
        // otherwise a listener is added and show() is attempted.
        when {
            AdUtils.isRemoveAdsPurchased() -> AdLayoutHider(this@DiyGravityActivity)
            else -> disposables.run {
                // The container is added to disposables only when ads are not purchased.
                add(container)
                when {
                    container.childCount > 0 -> AdLayoutHider(this@DiyGravityActivity)
                    placement.isReady() -> placement.showNativeAd(lifecycle, container)
                        .let { AdLayoutHider(this@DiyGravityActivity) }

                    else -> {
                        // Each resume that reaches this branch adds a new GravityAdAttacher, and
                        // nativeAdListener is replaced by it.
                        placement.addListener(
                            GravityAdAttacher(this@DiyGravityActivity, container, this@DiyGravityActivity).also { nativeAdListener = it }
                        )
                        val show = placement.show(this@DiyGravityActivity)
                        // When show() returns true, runIfAlive is skipped and the outcome is
                        // left to the GravityAdAttacher listener added above.
                        if (show) return
                        AdLayoutHider(this@DiyGravityActivity)
                    }
                }
            }
        }.run(::runIfAlive)
    }

    override fun initData() {
        // A failure is logged instead of thrown, but it stops setupListeners partway, so later
        // listeners such as addElement's click may stay unset.
        kotlin.runCatching {
            setupListeners()
        }.onFailure { ErrorLogger.logError(it) }
    }

    override fun initViews() {
        StatusBarUtils.setFakeStatusBar(this, binding.toolbar.fakeStatusBarView)

        source = KeyValueStore.getString("source", "")

        // A null value yields null, while a stored object that is not a Uri makes this cast throw.
        inputUri = KeyValueStore.getObject("input_uri") as Uri?

        binding.toolbar.setToolBarListener(toolBarListener)

        // The photo view's ratio follows the screen ratio from DensityUtils.
        binding.ivPhoto.setRatio(DensityUtils.getScreenRatio(appContext))

        DiyEditEnterInterstitialPlacement.load(this)

        // initMakeView and initBackgroundView run in separate coroutines, so their order of
        // completion is not fixed; errors from either go to CoroutineErrorHandler.
        lifecycleScope.launch(CoroutineErrorHandler) { initMakeView(this@DiyGravityActivity) }

        lifecycleScope.launch(CoroutineErrorHandler) { initBackgroundView(this@DiyGravityActivity) }

        Analytics.logEvent("diy_layer_edit", "show", diyViewModel.extras)
    }

    override fun inflateBinding(): ActivityDiyGravityBinding {
        return ActivityDiyGravityBinding.inflate(layoutInflater)
    }

    private fun setupListeners() {
        getImageBridge = DiyGetImageBridge(this, lifecycleScope).also {
            it.buttonText = getString(R.string.next)
            // A null dest ends the callback, so nothing is added when no image comes back.
            it.setup(source) { _, dest ->
                dest ?: return@setup
                lifecycleScope.launch(CoroutineErrorHandler) {
                    addImageForElement(dest, this@DiyGravityActivity)
                }
            }
        }
        binding.addElement.setOnClickListener {
            getImageBridge.launchPicker(resultLauncher)
        }
        // The range 0..100 keeps the derived density, 100 - progress, within 0..100 as well.
        binding.seekSpeed.max = 100
        binding.seekSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.seekSpeedProgress.text = "$progress"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Dragging with no active layer changes nothing. A layer that is not an ImageLayer
                // is also skipped below.
                val activeLayer = binding.makeView.getActiveLayer() ?: return
                // The fallback of 10 applies only when seekBar is null, giving a density of 90.
                val progress = seekBar?.progress ?: 10
                val viewModel = diyViewModel
                val imageLayer = activeLayer as? ImageLayer
                if (imageLayer != null) {
                    val uri = imageLayer.uri
                    // The scale is inverted: progress 30 gives density 70, and progress 100 gives
                    // 0.
                    val density = 100 - progress
                    val elements = viewModel.wallpaper.elements
                    // A layer with a null uri matches by the empty string, so it updates only
                    // elements whose url is also empty.
                    val url = uri?.toString() ?: ""
                    // Apply the new density to every element showing this layer's image
                    for (element in elements) {
                        // The new density is written only to the view model's element data, not to
                        // the layer itself.
                        if (element.url == url) {
                            element.density = density
                        }
                    }
                }
            }
        })
        diyViewModel.uiEvent.observe(this) {
        }
    }
}
