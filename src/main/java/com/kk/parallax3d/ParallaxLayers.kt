package com.kk.parallax3d

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.bumptech.glide.Glide
import com.kk.parallax3d.model.Element
import com.kk.parallax3d.model.Parallax

/**
 * Draws the layers of a [Parallax] on a Canvas, each shifted by the tilt times its power, so the
 * layers slide against each other as the device turns. Shared by
 * [com.kk.parallax3d.gl.view.ParallaxSurfaceView] and the parallax wallpaper service.
 */
class ParallaxLayers {

    companion object {
        /** The largest shift of a layer, as a part of the area's size. */
        const val MAX_SHIFT = 0.06f
    }

    var bgColor: Int = Color.BLACK
    var layers: List<Pair<Element, Bitmap?>> = emptyList()

    /** The device's tilt on each axis, -1..1. */
    var tiltX = 0f
    var tiltY = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val src = Rect()
    private val dst = RectF()

    /** How far [element] is moved, in pixels, in an area [width] x [height]. */
    fun offsetX(element: Element, width: Int) = tiltX * element.tx * MAX_SHIFT * width
    fun offsetY(element: Element, height: Int) = tiltY * element.ty * MAX_SHIFT * height

    fun draw(canvas: Canvas, width: Int, height: Int) {
        canvas.drawColor(bgColor)
        if (width <= 0 || height <= 0) return
        // Each layer is drawn a little larger than the area so a shift shows no edge.
        val grow = 1f + 2 * MAX_SHIFT
        val w = width * grow
        val h = height * grow
        for ((element, bitmap) in layers) {
            if (bitmap == null || bitmap.isRecycled) continue
            val scale = maxOf(w / bitmap.width, h / bitmap.height)
            val sw = (w / scale).toInt()
            val sh = (h / scale).toInt()
            src.set((bitmap.width - sw) / 2, (bitmap.height - sh) / 2, (bitmap.width + sw) / 2, (bitmap.height + sh) / 2)
            val left = (width - w) / 2 + offsetX(element, width)
            val top = (height - h) / 2 + offsetY(element, height)
            dst.set(left, top, left + w, top + h)
            canvas.drawBitmap(bitmap, src, dst, paint)
        }
    }
}

/** "#RRGGBB" or "#AARRGGBB" as a colour; black when it can't be read. */
fun parseColor(color: String): Int =
    try {
        Color.parseColor(color)
    } catch (e: Exception) {
        Color.BLACK
    }

/**
 * Loads the images of [parallax]'s layers, no larger than [maxSize] on a side, on the calling
 * thread (not the main one). A layer whose image can't be had gets null.
 */
fun loadLayers(context: Context, parallax: Parallax, maxSize: Int): List<Pair<Element, Bitmap?>> =
    parallax.elements.map { element ->
        element to if (element.url.isEmpty()) null else try {
            Glide.with(context.applicationContext).asBitmap().load(element.url).submit(maxSize, maxSize).get()
        } catch (e: Exception) {
            null
        }
    }

/**
 * Reports the device's tilt on each axis (-1..1) while registered. The tilt is measured from the
 * way the device has lately been held, so holding it still in any position brings the layers back
 * to the middle.
 */
class TiltSensor(context: Context, private val onTilt: (Float, Float) -> Unit) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private var registered = false
    private var restX = Float.NaN
    private var restY = 0f

    fun register() {
        if (registered) return
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        registered = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
    }

    fun unregister() {
        if (!registered) return
        sensorManager?.unregisterListener(this)
        registered = false
        restX = Float.NaN
    }

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        if (restX.isNaN()) {
            restX = x
            restY = y
        }
        restX += (x - restX) * 0.02f
        restY += (y - restY) * 0.02f
        onTilt(((restX - x) / 4f).coerceIn(-1f, 1f), ((y - restY) / 4f).coerceIn(-1f, 1f))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
