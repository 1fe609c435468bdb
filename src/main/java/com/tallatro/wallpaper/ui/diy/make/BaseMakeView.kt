/*
 * Defines the drawing-surface contract for the DIY editor: subclasses supply layer access, text
 * and decoration setters and a redraw, while this base wires up the surface and the lifecycle.
 * bindLifecycle registers the view as both surface callback and lifecycle observer. After that,
 * ON_CREATE reaches onCreate, ON_DESTROY reaches release, and each surface change triggers redraw.
 * The host sets the listener fields, and release clears them.
 */
package com.tallatro.wallpaper.ui.diy.make

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import makeview.ActiveLayerCallback
import makeview.DeleteLayerCallback
import layer.Layer

abstract class BaseMakeView(mContext: Context, set: AttributeSet?) : SurfaceView(mContext, set),
    SurfaceHolder.Callback, LifecycleEventObserver {

    val surfaceHolder: SurfaceHolder = holder

    var onActiveLayerChangedListener: ActiveLayerCallback? = null

    var onDeleteLayerResultListener: DeleteLayerCallback? = null

    var onMakeViewClickListener: View.OnClickListener? = null

    abstract fun setTextSize(size: Float)

    abstract fun setTextColor(color: Int)

    abstract fun setTextBitmap(bitmap: Bitmap)

    abstract fun setTextTypeface(typeface: Typeface)

    abstract fun setHandleBitmap(bitmap: Bitmap)

    abstract fun setDeleteBitmap(bitmap: Bitmap)

    abstract fun setRotateBitmap(bitmap: Bitmap)

    abstract fun setBorderColor(color: Int)

    abstract fun setBorderWidth(width: Float)

    abstract fun setMakeBackground(bitmap: Bitmap)

    abstract fun getActiveLayer(): Layer?

    abstract fun getLayerCount(): Int

    abstract fun getLayerList(): List<Layer>

    abstract fun getDiyType(): Int

    abstract fun setDiyType(type: Int)

    abstract fun redraw(holder: SurfaceHolder)

    abstract fun getTargetRectF(): RectF

    /**
     * Call this once, before the surface appears. setZOrderOnTop and the transparent format place
     * the surface above the window with see-through pixels. Without addCallback, no surfaceChanged
     * and hence no redraw would ever arrive.
     */
    fun bindLifecycle(lifecycle: Lifecycle) {
        setZOrderOnTop(true)
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT)
        surfaceHolder.addCallback(this)
        lifecycle.addObserver(this)
    }

    final override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate()
            Lifecycle.Event.ON_DESTROY -> release()
            else -> {}
        }
    }

    final override fun surfaceCreated(holder: SurfaceHolder) {
    }

    final override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // This fires after creation and on every resize or format change, so each new surface gets
        // a frame.
        redraw(holder)
    }

    final override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    open fun onCreate() {}

    /**
     * Overrides must call super so that both layer listeners are dropped.
     */
    open fun release() {
        onActiveLayerChangedListener = null
        onDeleteLayerResultListener = null
    }
}
