package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import com.yalantis.ucrop.callback.BitmapCropCallback
import java.io.FileOutputStream
import java.io.IOException

/**
 * Replacement for the shape and path cut of the app's copy of uCrop (not served): the served
 * GestureCropImageView, whose crop also cuts the saved image to the shape or closed path shown
 * over it, leaving what lies outside transparent. The project's `ucrop_view` layout puts it in
 * UCropView in place of the served view.
 */
class OverlayCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    GestureCropImageView(context, attrs, defStyle) {

    override fun cropAndSaveImage(format: Bitmap.CompressFormat, quality: Int, callback: BitmapCropCallback?) {
        val cut = shownCut()
        if (cut == null || callback == null) return super.cropAndSaveImage(format, quality, callback)
        super.cropAndSaveImage(format, quality, object : BitmapCropCallback {
            override fun onBitmapCropped(resultUri: Uri, imageWidth: Int, imageHeight: Int) {
                try {
                    cutFile(resultUri.path!!, cut.first, cut.second, format, quality)
                } catch (e: Exception) {
                    callback.onCropFailure(e)
                    return
                }
                callback.onBitmapCropped(resultUri, imageWidth, imageHeight)
            }

            override fun onCropFailure(t: Throwable) = callback.onCropFailure(t)
        })
    }

    /**
     * The shape or closed path as shown over the crop view, moved so that the crop frame's corner
     * is at 0,0, with the frame; null when neither is shown.
     */
    private fun shownCut(): Pair<Path, RectF>? {
        val cropView = parent as? UCropView ?: return null
        val shape = cropView.shapeOverlayView
        val drawn = cropView.pathOverlayView
        val shown = when {
            shape.visibility == VISIBLE && !shape.fittedPath.isEmpty -> shape.fittedPath
            drawn.visibility == VISIBLE && drawn.f -> drawn.path
            else -> return null
        }
        val frame = RectF(cropView.overlayView.cropViewRect)
        if (frame.isEmpty) return null
        return Path(shown).apply { offset(-frame.left, -frame.top) } to frame
    }

    /** The saved image covers the crop frame: scale the cut onto it and clear what lies outside. */
    private fun cutFile(file: String, cut: Path, frame: RectF, format: Bitmap.CompressFormat, quality: Int) {
        val image = BitmapFactory.decodeFile(file) ?: throw IOException("can't read the cropped image $file")
        val result = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        val scaled = Path().also {
            cut.transform(Matrix().apply { setScale(image.width / frame.width(), image.height / frame.height()) }, it)
        }
        Canvas(result).apply {
            clipPath(scaled)
            drawBitmap(image, 0f, 0f, null)
        }
        image.recycle()
        FileOutputStream(file).use { result.compress(format, quality, it) }
        result.recycle()
    }
}
