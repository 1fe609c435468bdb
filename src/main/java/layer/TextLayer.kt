package layer

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import kotlin.math.ceil
import kotlin.math.max

/**
 * A line of text drawn as an image layer. Its bitmap is drawn again whenever the colour, size,
 * typeface or fill texture changes.
 */
open class TextLayer(val text: String, style: TextStyle, config: DiyConfig) :
    ImageLayer(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), config) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = style.textColor
        if (style.textSize > 0f) textSize = style.textSize
        style.textTypeface?.let { typeface = it }
    }

    init {
        render()
    }

    fun setTextColor(color: Int) {
        textPaint.color = color
        textPaint.shader = null
        render()
    }

    fun setTextSize(size: Float) {
        textPaint.textSize = size
        render()
    }

    fun setTextTypeface(typeface: Typeface) {
        textPaint.typeface = typeface
        render()
    }

    /**
     * Fills the letters with the given texture instead of the colour.
     */
    fun setTextBitmap(texture: Bitmap) {
        textPaint.shader = BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        render()
    }

    private fun render() {
        val metrics = textPaint.fontMetrics
        val width = max(1, ceil(textPaint.measureText(text)).toInt())
        val height = max(1, ceil(metrics.descent - metrics.ascent).toInt())
        val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(out).drawText(text, 0f, -metrics.ascent, textPaint)
        bitmap = out
    }
}
