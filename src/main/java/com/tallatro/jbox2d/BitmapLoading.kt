package com.tallatro.jbox2d

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.bumptech.glide.Glide

/**
 * Loads the image at [url] (a file URI, a path or a web address) no larger than [maxSize] on a
 * side, on the calling thread, which must not be the main one. Null when [url] is empty or the
 * image can't be had.
 */
internal fun loadBitmap(context: Context, url: String, maxSize: Int): Bitmap? {
    if (url.isEmpty()) return null
    return try {
        Glide.with(context.applicationContext).asBitmap().load(url).submit(maxSize, maxSize).get()
    } catch (e: Exception) {
        null
    }
}

/** "#RRGGBB" or "#AARRGGBB" as a colour; black when it can't be read. */
internal fun parseBgColor(color: String): Int =
    try {
        Color.parseColor(color)
    } catch (e: Exception) {
        Color.BLACK
    }

/**
 * Reports the device's gravity along the screen's axes (x right, y down) while registered.
 */
internal class GravitySensor(context: Context, private val onGravity: (Float, Float) -> Unit) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private var registered = false

    fun register() {
        if (registered) return
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        registered = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
    }

    fun unregister() {
        if (!registered) return
        sensorManager?.unregisterListener(this)
        registered = false
    }

    override fun onSensorChanged(event: SensorEvent) {
        // The accelerometer reads +x when the left edge is down, +y when the top is up.
        onGravity(-event.values[0], event.values[1])
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
