/*
 * Runs the image crop screen. createIntent writes the input and output uris, an optional action
 * label and size limits into KeyValueStore, and initViews reads them back, so createIntent must be
 * called before the activity starts. initViews wires the crop view's overlays, the rotation
 * controls and one selectable view per aspect-ratio preset. updateMenuSelection switches between
 * the path, shape, aspect and rotation panels and the matching crop mode. Confirming crops and
 * saves through CropResultListener, and cancelling deletes any file at the output path; onResume
 * fills the bottom ad slot, and onPause removes the listener it may have registered.
 */
package com.tallatro.wallpaper.ui.diy.crop

import app.ads.AdUtils
import app.ads3.AdParamValidator
import ad.DiyBottomNativeBannerPlacement
import app.diy2.styleNativeAdBanner
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.BaseBindingActivity
import com.tallatro.wallpaper.ui.diy.crop.widget.AspectRatioView
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView
import com.tallatro.wallpaper.ui.diy.views.DiyToolBarView
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.PathOverlayView
import com.yalantis.ucrop.view.ShapeOverlayView
import com.yalantis.ucrop.view.UCropView
import com.yalantis.ucrop.view.pathOverlayView
import com.yalantis.ucrop.view.resetCropImageView
import com.yalantis.ucrop.view.setKeepAspectRatio
import com.yalantis.ucrop.view.setPathCropMode
import com.yalantis.ucrop.view.setShapeCropMode
import com.yalantis.ucrop.view.shapeOverlayView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.crop.AspectRatio
import app.crop.AspectRatioClickListener
import app.crop.CropExitListener
import app.crop.CropResultListener
import app.crop.CropViewModel
import app.crop.RotationTextListener
import app.crop.ScrollWheelListener
import app.databinding.ActivityCropBinding
import java.io.File
import app.observe.SwitchObserver
import paths.UriPaths
import store.KeyValueStore
import statusbar.StatusBarUtils
import com.tallatro.wallpaper.ui.diy.views.ToolBarListener
import app.ads.AdUtils.isRemoveAdsPurchased
import wallpaper.util.createMainFactory

class CropActivity : BaseBindingActivity<ActivityCropBinding>() {

    private val viewModel: CropViewModel by viewModels { createMainFactory() }

    /**
     * Holds one FrameLayout per AspectRatio preset, added in preset order by initViews, so an
     * index into presets also indexes this list; initViews marks the entry at aspectRatioIndex
     * selected.
     */
    val aspectRatioViews: MutableList<ViewGroup> = mutableListOf()

    /**
     * Handles the title bar's actions; only confirm and cancel do anything, while reset and mode
     * change are empty.
     */
    private val toolBarListener = object : ToolBarListener {
        override fun onConfirm() {
            // Crops the current image and writes it as PNG. The outcome goes to CropResultListener
            // rather than being returned here, and nothing on this line finishes the activity.
            gestureCropImageView.cropAndSaveImage(Bitmap.CompressFormat.PNG, 50, CropResultListener(this@CropActivity))
        }

        override fun onCancel() {
            // The output uri is turned into a file path first; a null or empty path, or a missing
            // file, skips the delete, and the result is RESULT_CANCELED either way.
            val path = UriPaths.resolvePath(appContext, outputUri)
            if (!path.isNullOrEmpty() && File(path).exists()) {
                File(path).delete()
            }
            setResult(RESULT_CANCELED)
            finish()
        }

        override fun onReset() {}

        override fun onModeChange() {}
    }

    /**
     * These four views and both uris are assigned in initViews; if it returns early because a uri
     * is missing they stay unset, and reading them then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var overlayView: OverlayView
    lateinit var pathOverlayView: PathOverlayView
    lateinit var shapeOverlayView: ShapeOverlayView
    lateinit var gestureCropImageView: GestureCropImageView

    lateinit var inputUri: Uri
    lateinit var outputUri: Uri
    /**
     * Index into AspectRatio.presets for the preset selected on start; it is read from
     * KeyValueStore, where createIntent always writes 0.
     */
    var aspectRatioIndex = 0

    /** The listener that shows a late native ad; it is taken off on pause, and onResume adds a new one. */
    private var nativeAdListener: AdParamValidator? = null

    override fun onPause() {
        nativeAdListener?.let { DiyBottomNativeBannerPlacement.removeListener(it) }
        super.onPause()
    }

    /**
     * Fills the bottom ad slot. When ad removal is bought, or a native ad is already in the
     * layout, it only restyles the slot. When the placement is ready, the ad is shown at once.
     * Otherwise a listener is registered and the placement is asked to show.
     */
    override fun onResume() {
        super.onResume()
        val placement = DiyBottomNativeBannerPlacement
        val adLayout = binding.adLayout
        if (isRemoveAdsPurchased()) {
            runIfAlive { binding.adLayout.styleNativeAdBanner() }
            return
        }
        disposables.add(adLayout)

        if (adLayout.childCount > 0) {
            runIfAlive { binding.adLayout.styleNativeAdBanner() }
            return
        }

        if (placement.isReady()) {
            placement.showNativeAd(lifecycle, adLayout)
            runIfAlive { binding.adLayout.styleNativeAdBanner() }
            return
        }

        placement.addListener(object : AdParamValidator() {
            override fun requireOidOnly(oid: String) {
                // A callback that arrives after the activity has left the resumed state is
                // ignored, so an ad is only attached while the screen is in front.
                if (!this@CropActivity.isResumed) return
                placement.showNativeAd(lifecycle, adLayout)
                runIfAlive { binding.adLayout.styleNativeAdBanner() }
            }
        }.also { nativeAdListener = it })

        // When show reports true, the method returns without styling; the listener above styles
        // the slot once it fires.
        if (placement.show(this)) {
            return
        }
        runIfAlive { binding.adLayout.styleNativeAdBanner() }
    }

    override fun initViews() {
        StatusBarUtils.setFakeStatusBar(this, binding.diyTitleBar.fakeStatusBarView)

        KeyValueStore.getString("source", "")

        // Keys that createIntent leaves unwritten, such as output_uri when outUri was null, keep
        // whatever an earlier launch stored.
        val inUri = KeyValueStore.getObject("input_uri") as Uri?
        val outUri = KeyValueStore.getObject("output_uri") as Uri?
        aspectRatioIndex = KeyValueStore.getInt("target_aspect_default_index", 0)
        val actionText = KeyValueStore.getString("diy_toolbar_action_text", "")

        // Without both uris there is nothing to crop, so the activity closes with no result set
        // here.
        if (inUri == null || outUri == null) {
            finish()
            return
        }

        inputUri = inUri
        outputUri = outUri

        if (actionText.isNotEmpty()) binding.diyTitleBar.setActionText(actionText)
        binding.diyTitleBar.toolBarListener = toolBarListener

        val uCropView = binding.cropView
        overlayView = uCropView.overlayView
        pathOverlayView = uCropView.pathOverlayView
        shapeOverlayView = uCropView.shapeOverlayView
        gestureCropImageView = uCropView.cropImageView

        overlayView.isFreestyleCropEnabled = true
        overlayView.setShowCropGrid(false)

        gestureCropImageView.apply {
            setMaxResultImageSizeX(KeyValueStore.getInt("output_max_width"))
            setMaxResultImageSizeY(KeyValueStore.getInt("output_max_height"))
            // Loading the image can throw. The exception message, or "unknown exception" when it
            // has none, goes back in the result under error_message with result code 47, and the
            // activity closes before any listener is attached.
            try {
                uCropView.cropImageView.setImageUri(inputUri, outputUri)
            } catch (e: Exception) {
                setResult(47, Intent().putExtra("error_message", e.message ?: "unknown exception"))
                finish()
                return
            }
            setTransformImageListener(RotationTextListener(this@CropActivity))
        }
        binding.rotationWheelView.setScrollingListener(ScrollWheelListener(this))
        pathOverlayView.setPathStateChangedListener(CropExitListener(this))

        binding.rotationResetIV.setOnClickListener {
            // Rotating by the negative of the current angle brings the image back to zero; for
            // example, an angle of 37.5 becomes 0 after postRotate(-37.5).
            gestureCropImageView.postRotate(-gestureCropImageView.currentAngle)
        }
        binding.rotation90IV.setOnClickListener { gestureCropImageView.postRotate(90f) }
        // Calls resetPath when the overlay's f flag is set and crop otherwise, then refreshes the
        // button so its label and background match the new state.
        binding.pathResetTV.setOnClickListener {
            if (pathOverlayView.f) pathOverlayView.resetPath()
            else pathOverlayView.crop()
            updatePathButton()
        }
        binding.pathModeTV.setOnClickListener { pathOverlayView.g = !pathOverlayView.g }
        binding.ivMenuPath.setOnClickListener { updateMenuSelection(1) }
        binding.ivMenuShape.setOnClickListener { updateMenuSelection(2) }
        binding.ivMenuAspect.setOnClickListener { updateMenuSelection(3) }
        binding.ivMenuRotation.setOnClickListener { updateMenuSelection(4) }

        val aspectRatios = AspectRatio.presets
        if (aspectRatioIndex < 0 && aspectRatioIndex > aspectRatios.size) {
            aspectRatioIndex = 0
        }
        // The selected preset decides the target ratio. A preset with aspectRatioX 16 and
        // aspectRatioY 9 gives 16f / 9 ≈ 1.78, while a preset with a zero or negative side sets
        // 0f.
        val selectedAspectRatio = aspectRatios[aspectRatioIndex]
        val aspectRatioX = selectedAspectRatio.aspectRatioX
        val aspectRatioY = selectedAspectRatio.aspectRatioY

        if (aspectRatioX > 0 && aspectRatioY > 0) {
            gestureCropImageView.setTargetAspectRatio(aspectRatioX.toFloat() / aspectRatioY)
        } else {
            gestureCropImageView.setTargetAspectRatio(0f)
        }

        // One LayoutParams object with width 0 and weight 1 is shared by every item, so the
        // presets split the row's width equally.
        val aspectRatioItemLayoutParams =
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply { weight = 1f }
        for (ar in aspectRatios) {
            val ratioView = layoutInflater.inflate(R.layout.item_crop_aspect_ratio, null) as FrameLayout

            ratioView.layoutParams = aspectRatioItemLayoutParams
            val aspectRatioView = ratioView.getChildAt(0) as AspectRatioView
            // Only the preset titled Origin draws corner handles.
            aspectRatioView.showCornerHandles = "Origin" == ar.aspectRatioTitle
            aspectRatioView.setAspectRatio(ar)

            binding.aspectRatioLayout.addView(ratioView)
            aspectRatioViews.add(ratioView)
        }

        aspectRatioViews[aspectRatioIndex].isSelected = true
        overlayView.setKeepAspectRatio(true)

        // Each item gets its own AspectRatioClickListener built with this activity and 1.
        for (ratioDot in aspectRatioViews) {
            ratioDot.setOnClickListener(AspectRatioClickListener(this@CropActivity, 1))
        }

        // The path button is synced once here so its label reflects the overlay's initial state.
        updatePathButton()
    }

    override fun initData() {
        viewModel.paths.observe(this, SwitchObserver(this, 6))

        // The screen starts on the aspect-ratio panel, and mode 3 also resets the crop image view.
        updateMenuSelection(3)
    }

    /**
     * Builds ActivityCropBinding by hand. Each required id is stored in missingId before its
     * lookup, so a failed lookup leaves the run block with missingId naming the absent view. For
     * example, a layout without crop_view ends in a NullPointerException whose message ends with
     * that view's resource name. ll_sheet_group must be present but is not kept in the binding.
     */
    override fun inflateBinding(): ActivityCropBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_crop, null, false)
        var missingId = R.id.ad_layout
        run {
            val adLayout = ViewBindings.findChildViewById<FrameLayout>(rootView, missingId) ?: return@run
            missingId = R.id.aspectRatioLayout
            val aspectRatioLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@run
            missingId = R.id.crop_view
            val cropView = ViewBindings.findChildViewById<UCropView>(rootView, missingId) ?: return@run
            missingId = R.id.diy_title_bar
            val diyTitleBar = ViewBindings.findChildViewById<DiyToolBarView>(rootView, missingId) ?: return@run
            missingId = R.id.iv_menu_aspect
            val ivMenuAspect = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run
            missingId = R.id.iv_menu_path
            val ivMenuPath = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run
            missingId = R.id.iv_menu_rotation
            val ivMenuRotation = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run
            missingId = R.id.iv_menu_shape
            val ivMenuShape = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run
            missingId = R.id.ll_sheet_group
            ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@run
            missingId = R.id.path_group
            val pathGroup = ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@run
            missingId = R.id.pathModeTV
            val pathModeTV = ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) ?: return@run
            missingId = R.id.pathResetTV
            val pathResetTV = ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) ?: return@run
            missingId = R.id.rotation90IV
            val rotation90IV = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run
            missingId = R.id.rotationAngleTV
            val rotationAngleTV = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = R.id.rotation_layout
            val rotationLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, missingId) ?: return@run
            missingId = R.id.rotationResetIV
            val rotationResetIV = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run
            missingId = R.id.rotationWheelView
            val rotationWheelView =
                ViewBindings.findChildViewById<HorizontalProgressWheelView>(rootView, missingId) ?: return@run
            missingId = R.id.shapeRecyclerView
            val shapeRecyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, missingId) ?: return@run
            return ActivityCropBinding(
                rootView as ConstraintLayout,
                adLayout, aspectRatioLayout, cropView, diyTitleBar, ivMenuAspect,
                ivMenuPath, ivMenuRotation, ivMenuShape, pathGroup, pathModeTV,
                pathResetTV, rotation90IV, rotationAngleTV, rotationLayout, rotationResetIV,
                rotationWheelView, shapeRecyclerView,
            )
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Modes: 2 = shape, 3 = aspect ratio, 4 = rotation, anything else = path.
    fun updateMenuSelection(mode: Int) {
        // The first when leaves exactly one menu icon selected and shows only its panel; the
        // second switches the crop view's overlays and crop modes.
        when (mode) {
            2 -> {
                binding.ivMenuPath.isSelected = false
                binding.ivMenuAspect.isSelected = false
                binding.ivMenuRotation.isSelected = false

                AdUtils.hideView(binding.pathGroup)
                AdUtils.hideView(binding.aspectRatioLayout)
                AdUtils.hideView(binding.rotationLayout)
                binding.ivMenuShape.isSelected = true
                AdUtils.showView(binding.shapeRecyclerView)
            }

            3 -> {
                binding.ivMenuPath.isSelected = false
                binding.ivMenuRotation.isSelected = false
                binding.ivMenuShape.isSelected = false

                AdUtils.hideView(binding.pathGroup)
                AdUtils.hideView(binding.shapeRecyclerView)
                AdUtils.hideView(binding.rotationLayout)
                binding.ivMenuAspect.isSelected = true
                AdUtils.showView(binding.aspectRatioLayout)
            }

            4 -> {
                binding.ivMenuPath.isSelected = false
                binding.ivMenuShape.isSelected = false
                binding.ivMenuAspect.isSelected = false

                AdUtils.hideView(binding.pathGroup)
                AdUtils.hideView(binding.shapeRecyclerView)
                AdUtils.hideView(binding.aspectRatioLayout)
                binding.ivMenuRotation.isSelected = true
                AdUtils.showView(binding.rotationLayout)
            }

            else -> {
                binding.ivMenuRotation.isSelected = false
                binding.ivMenuShape.isSelected = false
                binding.ivMenuAspect.isSelected = false

                AdUtils.hideView(binding.rotationLayout)
                AdUtils.hideView(binding.shapeRecyclerView)
                AdUtils.hideView(binding.aspectRatioLayout)
                binding.ivMenuPath.isSelected = true
                AdUtils.showView(binding.pathGroup)
            }
        }

        when (mode) {
            // Shape mode hides the rectangle and path overlays, shows the shape overlay, and turns
            // path cropping off and shape cropping on.
            2 -> with(binding.cropView) {
                overlayView.visibility = View.GONE
                pathOverlayView.visibility = View.GONE
                shapeOverlayView.visibility = View.VISIBLE
                cropImageView.setPathCropMode(false)
                cropImageView.setShapeCropMode(true)
            }

            // The aspect mode calls resetCropImageView instead of changing overlay visibility.
            // Rotation leaves the overlays and crop modes as the previous mode set them.
            3 -> binding.cropView.resetCropImageView()
            4 -> Unit
            else -> with(binding.cropView) {
                overlayView.visibility = View.GONE
                pathOverlayView.visibility = View.VISIBLE
                shapeOverlayView.visibility = View.GONE
                cropImageView.setPathCropMode(true)
                cropImageView.setShapeCropMode(false)
            }
        }
    }

    /**
     * Label, icon and background follow the overlay's f flag: reset when it is set, crop
     * otherwise. The g flag activates pathResetTV when true and pathModeTV when false, so exactly
     * one of the two is activated after each call.
     */
    fun updatePathButton() {
        if (pathOverlayView.f) {
            binding.pathResetTV.run {
                setText(R.string.reset)
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_reset, 0, 0, 0)
                setBackgroundResource(R.drawable.bg_shape_corners_10_solid_09ccfb)
            }
        } else {
            binding.pathResetTV.run {
                setText(R.string.crop)
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_crop, 0, 0, 0)
                setBackgroundResource(R.drawable.bg_selector_crop_path)
            }
        }

        binding.pathResetTV.isActivated = pathOverlayView.g
        binding.pathModeTV.isActivated = !pathOverlayView.g
    }

    companion object {
        /**
         * Stores the launch arguments in KeyValueStore instead of intent extras and returns a bare
         * intent for this activity; initViews reads the store, so this must run before the
         * activity starts.
         */
        fun createIntent(
            context: Context,
            source: String,
            actionText: String,
            inUri: Uri,
            outUri: Uri?,
            maxWidth: Int?,
            maxHeight: Int?,
        ): Intent {
            val intent = Intent(context, CropActivity::class.java)

            KeyValueStore.put("source", source)
            KeyValueStore.put("input_uri", inUri)
            // A null outUri writes nothing, and initViews then finishes unless an earlier call
            // left output_uri stored.
            outUri?.let { KeyValueStore.put("output_uri", it) }
            KeyValueStore.put("target_aspect_default_index", 0)
            if (actionText.isNotEmpty()) {
                KeyValueStore.put("diy_toolbar_action_text", actionText)
            }
            // Size limits are stored only when both are positive. For example, maxWidth 1080 with
            // maxHeight 0 writes neither, so the crop view's maximum result size comes from
            // whatever the keys already hold.
            if (maxWidth != null && maxWidth > 0 && maxHeight != null && maxHeight > 0) {
                KeyValueStore.put("output_max_width", maxWidth)
                KeyValueStore.put("output_max_height", maxHeight)
            }

            return intent
        }
    }
}
