/*
 * Lets the user crop one image with uCrop's GestureCropImageView before returning a result to the
 * caller. initViews takes the input and output URIs from KeyValueStore, loads the image and fixes
 * the crop ratio from a preset. initData wires the toolbar: cancelling deletes any output file and
 * returns RESULT_CANCELED, and the action button crops and saves through
 * CropPictureResultListener. outputUri and gestureCropImageView are set only when initViews gets
 * past its early exits, so the toolbar handlers depend on that.
 */
package com.tallatro.wallpaper.ui.diy.crop

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import app.crop.AspectRatio
import app.crop.CropPictureResultListener
import app.databinding.ActivityCropPictureBinding
import app.ui.BaseBindingActivity
import com.tallatro.wallpaper.ui.views.ToolBarView
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.UCropView
import com.yalantis.ucrop.view.resetCropImageView
import paths.UriPaths
import statusbar.StatusBarUtils
import java.io.File
import androidx.viewbinding.ViewBindings
import store.KeyValueStore
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class CropPictureActivity : BaseBindingActivity<ActivityCropPictureBinding>() {

    lateinit var inputUri: Uri
    private lateinit var outputUri: Uri

    private lateinit var gestureCropImageView: GestureCropImageView

    override fun initData() {
        binding.toolBar.setOnNavigationClickListener {
            // Removes any file already written at the output location, so a cancel leaves no
            // partial result behind.
            val path = UriPaths.resolvePath(appContext, outputUri)
            if (!path.isNullOrEmpty() && File(path).exists()) {
                File(path).delete()
            }
            setResult(RESULT_CANCELED)
            finish()
        }
        binding.toolBar.setOnActionClickListener {
            // Bitmap.compress ignores the quality value for lossless PNG, so 80 has no effect on
            // the output.
            gestureCropImageView.cropAndSaveImage(
                Bitmap.CompressFormat.PNG,
                80,
                CropPictureResultListener(this@CropPictureActivity)
            )
        }
    }

    override fun initViews() {
        StatusBarUtils.setTransparent(this)

        // Locals shadow the lateinit fields so both can be null-checked before either field is
        // assigned.
        val inputUri = KeyValueStore.getObject("input_uri") as Uri?
        val outputUri = KeyValueStore.getObject("output_uri") as Uri?

        if (inputUri == null || outputUri == null) {
            // Leaving here keeps the lateinit fields unset, so nothing may read them after this
            // point.
            finish()
            return
        }

        this.inputUri = inputUri
        this.outputUri = outputUri

        binding.cropView.apply {
            gestureCropImageView = cropImageView
            try {
                cropImageView.setImageUri(inputUri, outputUri)
            } catch (e: Exception) {
                // A load failure returns result code 2 with "error_message" holding the exception
                // text, or "unknown exception" when it has none.
                val errMsg = e.message ?: "unknown exception"
                val intent = Intent().apply {
                    putExtra("error_message", errMsg)
                }
                setResult(2, intent)
                finish()
                return
            }
            resetCropImageView()
            // The preset's X:Y becomes a single float ratio, e.g. 9 and 16 give 0.5625; a zero or
            // negative side falls back to 0f rather than dividing by it.
            val aspectRatio = AspectRatio.presets[2]
            val xRatio = aspectRatio.aspectRatioX.toFloat()
            val yRatio = aspectRatio.aspectRatioY.toFloat()
            if (xRatio > 0f && yRatio > 0f) {
                gestureCropImageView.setTargetAspectRatio(xRatio / yRatio)
            } else {
                gestureCropImageView.setTargetAspectRatio(0f)
            }
            // Moves and scales the image so that it covers the crop bounds just set.
            gestureCropImageView.setImageToWrapCropBounds(true)
        }
    }

    /**
     * missingId tracks the view being checked, so the exception names whichever of crop_view or
     * tool_bar is absent first.
     */
    override fun inflateBinding(): ActivityCropPictureBinding {
        val view = layoutInflater.inflate(R.layout.activity_crop_picture, null, false)
        var missingId = R.id.crop_view
        val cropView = ViewBindings.findChildViewById<UCropView>(view, R.id.crop_view) as UCropView?
        if (cropView != null) {
            missingId = R.id.tool_bar
            val toolBar = ViewBindings.findChildViewById<ToolBarView>(view, R.id.tool_bar) as ToolBarView?
            if (toolBar != null) {
                return ActivityCropPictureBinding(view as ConstraintLayout, cropView, toolBar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object

}
