/*
 * Custom View that stacks image layers and lets the user select, move and delete them by touch.
 * onImageLoaded wraps each bitmap in an ImageLayer, or in a LockedLayer when it is not editable,
 * appends it and selects it. Selecting a layer decorates it with OutlineLayer and HandleLayer
 * inside a SelectedLayer that also keeps the raw layer. Touches pass through GestureDetector to
 * GestureListener, which forwards them to the selected TouchLayer or reselects the topmost layer
 * under the finger; every touch redraws and notifies statusChangedListener. onMeasure derives the
 * missing dimension from makeRatio.
 */
package com.tallatro.wallpaper.ui.diy.bg.edit.maker

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.ads.AppUtils
import app.ads.isQuadOverlapping
import app.imageload.ImageLoadCallback
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import drawing.EditableLayer
import drawing.ImageLayer
import sticker.HandleLayer
import sticker.LockedLayer
import sticker.OutlineLayer
import sticker.TouchLayer

class PhotoMakerView(context : Context, attrs : AttributeSet?) : View(context, attrs, 0), ImageLoadCallback {

    /**
     * Icon bitmaps live in the companion, so they are decoded at most once and shared by every
     * instance.
     */
    companion object {
        var iconDelete: Bitmap? = null
        var iconSpin: Bitmap? = null
        var iconHandle: Bitmap? = null
        val iconLoader = IconLoader()
    }
    private val gestureDetector = GestureDetector(context, GestureListener())
    /**
     * List order is draw order, so the last layer is the topmost one for hit testing.
     */
    val layers = ArrayList<EditableLayer>()
    var selected: SelectedLayer? = null
    private var color: Int = -1
    private var strokeWidth: Float = 0f
    /**
     * Width divided by height; the view requests a new layout only when the value actually
     * changes.
     */
    var makeRatio: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()
    var statusChangedListener: (() -> Unit)? = null

    init {
        // Styleable index 0 holds makeRatio, 1 the color and 2 the stroke width, which defaults to
        // 2dp (6px at density 3).
        context.obtainStyledAttributes(attrs, cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R.styleable.PhotoMakerView).apply {
            color = getColor(1, -1)
            strokeWidth = getDimensionPixelSize(
                2,
                (Resources.getSystem().displayMetrics.density * 2.0f).toInt()
            ).toFloat()
            makeRatio = getFloat(0, 0.0f)
        }.recycle()
        borderPaint.color = color
        // The stroke is centred on the view's edge, so only half of it lies inside the view: a
        // strokeWidth of 6 becomes 12 here, and 6px stays visible.
        borderPaint.strokeWidth = strokeWidth * 2
        borderPaint.style = Paint.Style.STROKE
    }

    override fun onImageLoaded(source: Bitmap, scaleType: ImageView.ScaleType, editable: Boolean) {
        val deleteIcon = iconLoader.getDeleteIcon(resources)
        // With a delete icon 48px wide, ImageLayer receives 24; without the icon it falls back to
        // half of 24dp.
        val radius = deleteIcon?.width?.toFloat()
            ?: (24.0f * Resources.getSystem().displayMetrics.density)
        var imageLayer: EditableLayer = ImageLayer(source, scaleType, radius * 0.5f)
        // A layer added before the first layout is sized later by onSizeChanged instead.
        if(isLaidOut){
            imageLayer.resize(width, height)
        }
        if(!editable){
            imageLayer = LockedLayer(imageLayer)
        }
        layers.add(imageLayer)
        selectLayer(imageLayer)
        invalidate()
        statusChangedListener?.invoke()
    }

    private fun selectLayer(layer: EditableLayer?) {
        // A null layer, or one that reports itself as not interactive, clears the selection.
        selected = if (null != layer && layer.isInteractive()) {
            val deleteIcon = iconLoader.getDeleteIcon(resources)
            val spinIcon =
                iconSpin ?: AppUtils.decodeResourceNoScale(resources, R.drawable.ic_spin).also {
                    iconSpin = it
                }
            val handleIcon = iconHandle ?: AppUtils.decodeResourceNoScale(
                resources,
                R.drawable.ic_diy_make_handle
            ).also { iconHandle = it }
            SelectedLayer(
                layer,
                HandleLayer(
                    OutlineLayer(layer, color, strokeWidth),
                    deleteIcon,
                    spinIcon,
                    handleIcon,
                    ::delete
                )
            )
        } else {
            null
        }
    }

    /**
     * When nothing is selected, indexOf returns -1, so the range check makes the call a no-op.
     */
    private fun delete() {
        val index = layers.indexOf(selected?.raw)
        if (index in 0..<layers.size) {
            layers.removeAt(index)
            selected = null
            invalidate()
            statusChangedListener?.invoke()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        for (layer in layers) {
            layer.resize(w, h)
        }
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * The selected TouchLayer gets the first chance to claim the touch. Otherwise the topmost
         * layer under the point is selected, and a miss clears the selection. Returning true keeps
         * scroll and tap events coming.
         */
        override fun onDown(e: MotionEvent): Boolean {
            val selectedLayer = this@PhotoMakerView.selected?.editableLayer
            if (selectedLayer is TouchLayer) {
                if (selectedLayer.hitTest(e.x, e.y)) {
                    return true
                }
            }

            // Topmost layer whose corners enclose the touch point
            val selectedLayer1 = layers.lastOrNull { layer ->
                val corners = layer.getPoints()
                isQuadOverlapping(corners[0], corners[1], corners[2], corners[3],
                    corners[4], corners[5],  corners[6], corners[7], e.x, e.y)
            }

            selectLayer(selectedLayer1)

            return true
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            val selectedLayer = selected?.editableLayer
            if (selectedLayer is TouchLayer) {
                selectedLayer.onScroll(e1, e2, distanceX, distanceY)
                return true
            } else {
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val selectedLayer = selected?.editableLayer
            if (selectedLayer is TouchLayer) {
                return selectedLayer.handleTap()
            } else {
                return super.onSingleTapUp(e)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector runs first; on ACTION_UP the selected TouchLayer is reset. Every event
        // still redraws and notifies the listener, and the method returns the detector's own
        // result.
        val used = gestureDetector.onTouchEvent(event)
        val selectedLayer = selected?.editableLayer
        if (event.actionMasked == MotionEvent.ACTION_UP && selectedLayer is TouchLayer) {
            selectedLayer.reset()
        }
        invalidate()
        statusChangedListener?.invoke()
        return used
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (layer in layers) {
            // The selected layer is drawn through its decorated wrapper, so its outline and
            // handles appear at its own depth in the stack.
            if (layer == selected?.raw) {
                selected?.editableLayer?.draw(canvas, 0)
            } else {
                layer.draw(canvas, 0)
            }
        }
        canvas.drawRect(bounds, borderPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode =  MeasureSpec.getMode(widthMeasureSpec)
        val heightMode =  MeasureSpec.getMode(heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val height = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom

        var widthSpecVal = widthMeasureSpec
        var heightSpecVal = heightMeasureSpec

        // Example: with an exact width of 1080, no padding and a makeRatio of 0.5625, the height
        // becomes exactly 1920.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            if (makeRatio != 0f) {
                // Adding 0.5 before toInt rounds the value to the nearest pixel.
                val heightVal = paddingTop + (width / makeRatio + 0.5f).toInt()
                heightSpecVal = MeasureSpec.makeMeasureSpec(heightVal + paddingBottom, MeasureSpec.EXACTLY)
                super.onMeasure(widthSpecVal, heightSpecVal)
                return
            }
        }

        if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && makeRatio != 0f) {
            // Example: with an exact height of 1920 and a makeRatio of 0.5625, the width becomes
            // exactly 1080.
            val widthVal = paddingLeft  + (height * makeRatio + 0.5f).toInt()
            widthSpecVal = MeasureSpec.makeMeasureSpec(widthVal + paddingRight, MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthSpecVal, heightSpecVal)

    }


    val layersCount: Int
        get() = layers.size

    /**
     * Decodes the delete icon on the first call and returns the cached bitmap on every later call.
     */
    class IconLoader {

        fun getDeleteIcon(resource: Resources): Bitmap? {
           if(iconDelete == null){
                iconDelete = AppUtils.decodeResourceNoScale(resource, R.drawable.ic_diy_make_delete)
           }
            return iconDelete
        }
    }

    /**
     * raw is the layer as stored in layers, used for lookups; editableLayer is the decorated
     * version used for drawing and touch.
     */
    class SelectedLayer(val raw: EditableLayer, val editableLayer: EditableLayer?)
}
