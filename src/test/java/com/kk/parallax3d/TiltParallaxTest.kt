/*
 * Feeds fake accelerometer readings through Robolectric's shadow SensorManager into TiltSensor.
 * Its callback copies the tilt into ParallaxLayers, and the test reads the offsets of two
 * Elements. Held upright, nothing moves. Tilted, each layer shifts in proportion to its power, and
 * a layer with a negative power moves the other way. After 400 equal readings, the offsets settle
 * back near zero.
 */
package com.kk.parallax3d

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.kk.parallax3d.model.Element
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TiltParallaxTest {

    @Test
    fun layersMoveWithTheTiltByTheirPowerAndSettleWhenHeldStill() {
        val context = RuntimeEnvironment.getApplication()
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Robolectric starts with no sensors, so without this getDefaultSensor finds no
        // accelerometer.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val layers = ParallaxLayers()
        val sensor = TiltSensor(context) { x, y ->
            layers.tiltX = x
            layers.tiltY = y
        }
        // Must come first, since events reach only listeners that are already registered.
        sensor.register()
        // Values are x, y, z in m/s²; (0, 9.8) is gravity on a phone held upright.
        fun hold(x: Float, y: Float) = shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(x, y, 0f)).build()
        )
        // The asserts tie the two numbers to x and y: back shifts 0.2 of front on x, and on y
        // front's -1 against back's 0.2 gives opposite signs.
        val back = Element("back", 0.2f, 0.2f)
        val front = Element("front", 1f, -1f)

        // Held upright: nothing moves.
        hold(0f, 9.8f)
        assertEquals(0f, layers.offsetX(front, 1000), 0.001f)

        // Turned right edge down: the layers move by their power, a negative power the other way.
        hold(-3f, 9.8f)
        val frontShift = layers.offsetX(front, 1000)
        val backShift = layers.offsetX(back, 1000)
        assertTrue("front moved $frontShift", frontShift > 10f)
        // Example: if front moves 50, back must move 10 within 0.01.
        assertEquals(frontShift * 0.2f, backShift, 0.01f)
        hold(0f, 6f)
        // Compares signs: true only when exactly one of the two y offsets is positive.
        assertTrue(layers.offsetY(front, 2000) > 0f != layers.offsetY(back, 2000) > 0f)

        // Held still in a new position, they come back to the middle.
        repeat(400) { hold(-3f, 9.8f) }
        assertEquals(0f, layers.offsetX(front, 1000), 1f)
        sensor.unregister()
    }
}
