/*
 * Hosts BoxRendererView at 400×800 in a Robolectric activity and gives it two elements with no
 * images. It starts the simulation and moves the main looper's clock forward. The test checks that
 * the elements fall and rest on the bottom edge, slide left when the accelerometer reports gravity
 * along +x, and stop moving once stop() is called.
 */
package com.tallatro.jbox2d

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.app.Activity
import android.view.ViewGroup
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BoxRendererViewTest {

    @Test
    fun elementsFallUnderTheDevicesGravityAndStayInside() {
        val context = RuntimeEnvironment.getApplication()
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Registers an accelerometer so the view finds one, and so events can be sent later.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val looper = shadowOf(Looper.getMainLooper())

        // Each frame moves the fake clock 16 ms, so idleFor of 4 s steps about 250 frames.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = BoxRendererView(activity, null)
        activity.setContentView(view, ViewGroup.LayoutParams(400, 800))
        // This layout pass gives the view its 400×800 size before the elements are placed.
        looper.idle()
        var loaded = false
        // Set before setBoxElements, so a load that ends at once still sets the flag.
        view.onLoadEnd = { loaded = true }
        // As the detail page does: elements without images are drawn as plain shapes.
        view.setBoxElements(BoxElements("#FF202020", "", listOf(Element("", 1, Element.SHAPE_CIRCLE), Element("", 2, 1))))
        view.start()
        val deadline = System.currentTimeMillis() + 10_000
        // Loading may end off the main thread, so the loop sleeps in real time, drains the looper
        // and gives up after 10 s.
        while (!loaded && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            looper.idle()
        }
        val world = view.renderer!!
        assertEquals(2, world.size)
        val startY = world.positionOf(0).y

        // Held upright, the elements fall to the bottom and rest on it.
        looper.idleFor(Duration.ofSeconds(4))
        val restY = world.positionOf(0).y
        // An element's width is ELEMENT_WIDTH_PART of the view width, so a resting centre sits at
        // 800 minus half of that, within 3 px.
        val radius = 400 * BoxWorld.ELEMENT_WIDTH_PART / 2
        // A fall of more than 300 px shows the element did not start on the floor.
        assertTrue("fell from $startY to $restY", restY > startY + 300)
        assertEquals(800 - radius, restY, 3f)

        // Turned with its left edge down, they slide to the left side.
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(9.8f, 0f, 0f)).build()
        )
        looper.idleFor(Duration.ofSeconds(4))
        for (i in 0 until world.size) {
            val x = world.positionOf(i).x
            // Each element must be in the left half and no more than 3 px past the left wall.
            assertTrue("element $i at x=$x", x < 200 && x >= radius - 3)
        }

        view.stop()
        // A full second of frames after stop must leave the position unchanged within 0.01.
        val stoppedAt = world.positionOf(0)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(stoppedAt.x, world.positionOf(0).x, 0.01f)
    }
}
