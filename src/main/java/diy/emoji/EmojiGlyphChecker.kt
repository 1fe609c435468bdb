/*
 * Reports whether the default font can draw a fixed test emoji.
 */
package diy.emoji

import android.graphics.Paint
import android.os.Build
import android.text.Layout
import android.text.TextPaint
import android.text.TextUtils

object EmojiGlyphChecker {

    /**
     * Paint.hasGlyph exists only from API 23; before that, the emoji counts as drawable when its
     * measured width is positive and differs from the reference string's width.
     */
    fun hasEmojiGlyph(): Boolean = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        val test = "\uD83E\uDDC0"
        if (TextUtils.isEmpty(test)) {
            false
        } else {
            val textPaint = TextPaint()
            val paint = Layout.getDesiredWidth(test, textPaint)
            val bogus = Layout.getDesiredWidth("\uFFFE", textPaint)
            paint > 0 && paint != bogus
        }
    } else {
        Paint().hasGlyph("\uD83E\uDDC0")
    }

}
