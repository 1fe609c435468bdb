/*
 * Keeps an ordered list of layers on a transparent surface and draws them in list order, so the
 * last layer is on top. Touches go through a gesture detector to whichever layer claims the press.
 * Drawing work is queued on a background HandlerThread that starts in onCreate and stops in
 * release; outside that window every postToRender is dropped. The companion helpers change the
 * list, fix the active index and repaint, and clearAllLayers and redo keep one cleared batch for
 * restoring.
 */
package com.tallatro.wallpaper.ui.diy.make

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceHolder
import makeview.DiyMakeViewTask
import makeview.LayerRefreshListener
import makeview.LayerTextColorTask
import makeview.LayerTextSizeTask
import layer.ImageLayer
import layer.DiyConfig
import layer.Layer
import layer.TextLayer
import layer.TextStyle
import display.DensityUtils
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

class DiyMakeView(mContext: Context, set: AttributeSet?) : BaseMakeView(mContext, set) {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Appends the image at the top of the stack and makes it active, so the listener hears
         * about the new layer.
         */
        fun addBitmapLayer(bitmap: Bitmap, bitmapUri: Uri, view: DiyMakeView) {
            val layer = ImageLayer(bitmap, view.diyConfig)
            layer.uri = bitmapUri
            view.layers.add(layer)
            view.setActiveLayerIndex(view.getLayerCount() - 1)
            view.drawLayers()
        }

        fun moveLayerUp(view: DiyMakeView) {
            val position = view.activeIndex
            // Moving up swaps the layer with the next entry, which is drawn later. The top layer
            // and the no-selection value -1 are rejected. Example: with 3 layers and layer 1
            // active, layers 1 and 2 swap and the active index becomes 2.
            if (position < 0 || position >= view.getLayerCount() - 1) {
                return
            }
            Collections.swap(view.layers, position, position + 1)
            view.setActiveLayerIndex(view.activeIndex + 1)
            view.drawLayers()
        }

        fun deleteActiveLayer(view: DiyMakeView) {
            val position = view.activeIndex
            if (position < 0 || position >= view.getLayerCount()) {
                return
            }
            val deleteLayer = view.layers.getOrNull(position)
            // The listener receives the layer before it is removed. The selection is then cleared
            // rather than moved to a neighbour.
            view.onDeleteLayerResultListener?.onLayerDeleted(deleteLayer)
            view.layers.removeAt(position)
            view.setActiveLayerIndex(-1)
            view.drawLayers()
        }

        fun moveLayerDown(view: DiyMakeView) {
            val position = view.activeIndex
            // Index 0 is the bottom and cannot go lower; -1 also fails this check.
            if (position < 1 || position >= view.getLayerCount()) {
                return
            }
            Collections.swap(view.layers, position - 1, position)
            view.setActiveLayerIndex(view.activeIndex - 1)
            view.drawLayers()
        }

        fun selectLayer(view: DiyMakeView, position: Int) {
            view.setActiveLayerIndex(position)
        }
    }

    private val layers = CopyOnWriteArrayList<Layer>()
    private val designWidth: Int = DensityUtils.DEFAULT_WIDTH
    private val designHeight: Int = DensityUtils.getScreenHeight(context)
    private val viewRect = RectF()
    private val renderThread = HandlerThread("Diy-HandleThread")
    private val diyConfig = DiyConfig()
    private val gestureDetector = GestureDetector(context, LayerGestureListener())
    private val textStyle = TextStyle()
    private var activeIndex = -1
    private var renderHandler: Handler? = null

    // Redraw task; pending copies are dropped before every new post
    private val refreshTask = DiyMakeViewTask(this, 0)

    init {
        diyConfig.refreshListener = object : LayerRefreshListener {
            override fun onRefresh() {
                // A new task instance is posted on each refresh. postToRender's removeCallbacks
                // matches only refreshTask, so it never drops these.
                postToRender(DiyMakeViewTask(this@DiyMakeView, 1))
            }
        }
    }

    /**
     * Does nothing when the index is unchanged. Otherwise it flags every layer, leaving all of
     * them inactive for -1, and reports the change on the render thread.
     */
    private fun setActiveLayerIndex(index: Int) {
        if (activeIndex != index) {
            activeIndex = index
            for ((i, layer) in layers.withIndex()) {
                layer.setActive(i == activeIndex)
            }
            renderHandler?.run {
                // The active layer is read when the posted block runs, not now. Nothing is
                // reported while the handler is null.
                onActiveLayerChangedListener?.let { listener ->
                    post { listener.onLayerActive(getActiveLayer()) }
                }
            }
        }
    }

    override fun onCreate() {
        // A Thread can be started only once, so each instance supports one create/destroy cycle.
        renderThread.start()
        renderHandler = Handler(renderThread.looper)
    }

    override fun getDiyType(): Int = diyConfig.diyType

    override fun setDiyType(type: Int) {
        diyConfig.diyType = type
    }

    override fun getTargetRectF(): RectF {
        return diyConfig.targetRect
    }

    final override fun release() {
        super.release()
        // Pending tasks are removed before quitSafely. Nulling the handler then turns later
        // postToRender calls into no-ops.
        renderHandler?.run {
            removeCallbacksAndMessages(null)
        }
        renderThread.quitSafely()
        renderHandler = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val scaleX = w * 1f / designWidth
        val scaleY = h * 1f / designHeight
        // Takes the larger of the two ratios; for example, 0.5 and 0.8 give 0.8. After the
        // multiplication by zero below, the rect is (0, 0, w, h).
        var scale = if (scaleX < scaleY) {
            scaleY
        } else {
            scaleX
        }
        // The drawing area is currently not inset
        scale *= 0
        viewRect.set(scale, scale, w - scale, h - scale)
        // Existing layers are refit to the new area. diyConfig, which new layers are built with,
        // gets the same rect.
        layers.forEach { it.updateBounds(viewRect) }
        diyConfig.setTargetRect(viewRect)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Always returns true so the view keeps receiving the rest of the gesture. Each event also
        // queues a redraw.
        gestureDetector.onTouchEvent(event)
        postToRender(refreshTask)
        return true
    }

    fun drawLayers() {
        if (!surfaceHolder.surface.isValid) {
            return
        }
        var canvas: Canvas? = null
        try {
            canvas = surfaceHolder.lockCanvas()
            canvas?.run {
                save()
                // Clearing to transparent wipes the previous frame. The layers then paint in list
                // order, bottom first.
                drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                layers.forEach {
                    it.draw(this)
                }
                restore()
            }
        } finally {
            // The canvas is unlocked only when lockCanvas returned one, and this happens even if a
            // layer draw throws.
            canvas?.run {
                surfaceHolder.unlockCanvasAndPost(this)
            }
        }
    }

    fun postToRender(runnable: Runnable) {
        renderHandler?.run {
            // Only the shared refreshTask is removed, so rapid calls collapse pending redraws. For
            // example, three touch moves before the thread runs leave one queued refreshTask.
            removeCallbacks(refreshTask)
            post(runnable)
        }
    }

    override fun getActiveLayer(): Layer? = layers.getOrNull(activeIndex)

    override fun getLayerCount(): Int = layers.size

    /**
     * Returns a copy, so callers cannot change the view's own list.
     */
    override fun getLayerList(): List<Layer> = ArrayList(layers)

    override fun redraw(holder: SurfaceHolder) {
        postToRender(refreshTask)
    }

    fun isLayerListEmpty(): Boolean {
        return getLayerCount() <= 0
    }

    override fun setBorderColor(color: Int) {
        diyConfig.borderColor = color
    }

    override fun setBorderWidth(width: Float) {
        diyConfig.borderWidth = width
    }

    override fun setMakeBackground(bitmap: Bitmap) {

    }

    override fun setDeleteBitmap(bitmap: Bitmap) {
        diyConfig.deleteBitmap = bitmap
    }

    override fun setHandleBitmap(bitmap: Bitmap) {
        diyConfig.handleBitmap = bitmap
    }

    override fun setRotateBitmap(bitmap: Bitmap) {
        diyConfig.rotateBitmap = bitmap
    }

    override fun setTextBitmap(bitmap: Bitmap) {
        val layer = getActiveLayer() ?: return
        if (layer is TextLayer) {
            postToRender(Runnable {
                layer.setTextBitmap(bitmap)
                drawLayers()
            })
        }
    }

    override fun setTextColor(color: Int) {
        // The style is recorded before the active-layer check, so it is kept even when no text
        // layer is active. Non-text layers are left alone.
        textStyle.textColor = color
        val layer = getActiveLayer() ?: return
        if (layer is TextLayer) {
            postToRender(LayerTextColorTask(layer, color, this))
        }
    }

    override fun setTextSize(size: Float) {
        textStyle.textSize = size
        val layer = getActiveLayer() ?: return
        if (layer is TextLayer) {
            postToRender(LayerTextSizeTask(layer, size, this))
        }
    }

    override fun setTextTypeface(typeface: Typeface) {
        textStyle.textTypeface = typeface
        val layer = getActiveLayer() ?: return
        if (layer is TextLayer) {
            postToRender(Runnable {
                layer.setTextTypeface(typeface)
                drawLayers()
            })
        }
    }

    private inner class LayerGestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            // The selection is cleared first, then layers are hit-tested from top to bottom. The
            // first layer whose onDown accepts the press becomes active, and a miss leaves no
            // layer active.
            selectLayer(this@DiyMakeView, -1)
            for (i in layers.size - 1 downTo 0) {
                val currentLayer = layers[i]
                if (currentLayer.onDown(e)) {
                    selectLayer(this@DiyMakeView, i)
                    return true
                }
            }
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val layer = getActiveLayer() ?: return false
            // Drags go only to the layer chosen in onDown; with no active layer, the scroll is
            // ignored.
            return layer.onDrag(e2, distanceX, distanceY)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Any active layer consumes the tap. The click listener fires only when no layer is
            // active, and false is then returned.
            val result = getActiveLayer()?.run {
                onTap(e)
                true
            }
            if (result == true) {
                return true
            }
            onMakeViewClickListener?.onClick(this@DiyMakeView)
            return false
        }
    }

    /** Layers removed by the last [clearAllLayers], which [redo] puts back. */
    private val clearedLayers = ArrayList<Layer>()

    /** Removes every layer; [redo] puts them back. */
    fun clearAllLayers() {
        if (layers.isEmpty()) {
            return
        }
        setActiveLayerIndex(-1)
        // Only the most recent clear is kept, so an earlier batch is discarded here. The layers
        // are already inactive from the call above.
        clearedLayers.clear()
        clearedLayers.addAll(layers)
        layers.clear()
        drawLayers()
    }

    /** Puts back the layers of the last [clearAllLayers], below any added since. */
    fun redo() {
        if (clearedLayers.isEmpty()) {
            return
        }
        layers.addAll(0, clearedLayers)
        clearedLayers.clear()
        // The index is assigned directly, so no layer flags change and no listener is notified.
        activeIndex = -1
        drawLayers()
    }
}
