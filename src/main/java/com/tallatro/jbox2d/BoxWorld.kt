package com.tallatro.jbox2d

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import org.jbox2d.collision.shapes.CircleShape
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.FixtureDef
import org.jbox2d.dynamics.World

/**
 * The physics of a gravity wallpaper, shared by [BoxRendererView] and
 * [com.tallatro.jbox2d.gl.GLGravityView]: the elements are jbox2d bodies inside four walls at the
 * edges of the view, pulled by the device's gravity; [draw] paints the background and each
 * element's image at its body's place and angle. Screen pixels are converted at [PIXELS_PER_METER];
 * y grows downwards as on the screen.
 */
class BoxWorld {

    companion object {
        const val PIXELS_PER_METER = 50f
        const val STEP = 1f / 60f

        /** An element's width as a part of the view's width. */
        const val ELEMENT_WIDTH_PART = 0.2f
    }

    private class Item(val body: Body, val bitmap: Bitmap?, val halfW: Float, val halfH: Float, val circle: Boolean)

    private val world = World(Vec2(0f, 9.8f))
    private val walls = ArrayList<Body>()
    private val items = ArrayList<Item>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val dst = RectF()
    private val src = Rect()

    var width = 0
        private set
    var height = 0
        private set

    var bgColor: Int = Color.BLACK
    var background: Bitmap? = null

    val size: Int get() = items.size

    /** Sets the walls at the edges of a [width] x [height] pixel area. */
    fun setSize(width: Int, height: Int) {
        if (width == this.width && height == this.height) return
        this.width = width
        this.height = height
        walls.forEach { world.destroyBody(it) }
        walls.clear()
        if (width <= 0 || height <= 0) return
        val w = width / PIXELS_PER_METER
        val h = height / PIXELS_PER_METER
        val t = 1f
        walls += wall(w / 2, -t, w / 2 + t, t)
        walls += wall(w / 2, h + t, w / 2 + t, t)
        walls += wall(-t, h / 2, t, h / 2 + t)
        walls += wall(w + t, h / 2, t, h / 2 + t)
        // Bodies left outside a smaller area are put back inside it.
        items.forEach { item ->
            val p = item.body.position
            item.body.setTransform(
                Vec2(p.x.coerceIn(item.halfW, maxOf(item.halfW, w - item.halfW)), p.y.coerceIn(item.halfH, maxOf(item.halfH, h - item.halfH))),
                item.body.angle
            )
        }
    }

    private fun wall(cx: Float, cy: Float, hw: Float, hh: Float): Body {
        val body = world.createBody(BodyDef().apply { position.set(cx, cy) })
        body.createFixture(PolygonShape().apply { setAsBox(hw, hh) }, 0f)
        return body
    }

    /**
     * Replaces the elements with [elements], each with its image (null draws a plain shape). They
     * start spread across the upper part of the area, in their order.
     */
    fun setElements(elements: List<Pair<Element, Bitmap?>>) {
        clearElements()
        if (width <= 0 || height <= 0) return
        val w = width / PIXELS_PER_METER
        val columns = 4
        elements.forEachIndexed { index, (element, bitmap) ->
            val halfW = w * ELEMENT_WIDTH_PART / 2
            val aspect = if (bitmap != null && bitmap.width > 0) bitmap.height.toFloat() / bitmap.width else 1f
            val circle = element.shape == Element.SHAPE_CIRCLE
            val halfH = if (circle) halfW else halfW * aspect
            val column = index % columns
            val row = index / columns
            val x = (column + 0.5f) * w / columns
            val y = halfH + row * halfH * 2.2f
            val body = world.createBody(BodyDef().apply {
                type = BodyType.DYNAMIC
                position.set(x, y)
                angle = 0.2f * (index % 3 - 1)
            })
            val shape = if (circle) CircleShape().apply { m_radius = halfW } else PolygonShape().apply { setAsBox(halfW, halfH) }
            body.createFixture(FixtureDef().apply {
                this.shape = shape
                density = if (element.density > 0) element.density.toFloat() else 1f
                friction = 0.3f
                restitution = 0.3f
            })
            items += Item(body, bitmap, halfW, halfH, circle)
        }
    }

    /** Drops the elements, the walls and the background. */
    fun destroy() {
        clearElements()
        walls.forEach { world.destroyBody(it) }
        walls.clear()
        width = 0
        height = 0
        background = null
    }

    fun clearElements() {
        items.forEach { world.destroyBody(it.body) }
        items.clear()
    }

    /** Sets the pull on the elements, in m/s² along the screen's axes (y down). */
    fun setGravity(x: Float, y: Float) {
        world.gravity = Vec2(x, y)
        // Resting bodies sleep; a new pull must move them again.
        items.forEach { it.body.isAwake = true }
    }

    fun step(seconds: Float = STEP) {
        world.step(seconds, 8, 3)
    }

    /** The centre of element [index] in pixels. */
    fun positionOf(index: Int): Vec2 {
        val p = items[index].body.position
        return Vec2(p.x * PIXELS_PER_METER, p.y * PIXELS_PER_METER)
    }

    fun draw(canvas: Canvas) {
        canvas.drawColor(bgColor)
        background?.let { bg ->
            // Centre-crop the background into the area.
            val scale = maxOf(width.toFloat() / bg.width, height.toFloat() / bg.height)
            val sw = (width / scale).toInt()
            val sh = (height / scale).toInt()
            src.set((bg.width - sw) / 2, (bg.height - sh) / 2, (bg.width + sw) / 2, (bg.height + sh) / 2)
            dst.set(0f, 0f, width.toFloat(), height.toFloat())
            canvas.drawBitmap(bg, src, dst, paint)
        }
        items.forEach { item ->
            val p = item.body.position
            val hw = item.halfW * PIXELS_PER_METER
            val hh = item.halfH * PIXELS_PER_METER
            val save = canvas.save()
            canvas.translate(p.x * PIXELS_PER_METER, p.y * PIXELS_PER_METER)
            canvas.rotate(Math.toDegrees(item.body.angle.toDouble()).toFloat())
            dst.set(-hw, -hh, hw, hh)
            val bitmap = item.bitmap
            if (bitmap != null && !bitmap.isRecycled) {
                canvas.drawBitmap(bitmap, null, dst, paint)
            } else {
                paint.color = Color.WHITE
                if (item.circle) canvas.drawCircle(0f, 0f, hw, paint) else canvas.drawRect(dst, paint)
            }
            canvas.restoreToCount(save)
        }
    }
}
