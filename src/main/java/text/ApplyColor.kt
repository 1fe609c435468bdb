/*
 * One color span covers the whole text; its exclusive ends leave text inserted at either edge
 * uncolored.
 */
package text

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** This text drawn whole in [color]. */
fun String.applyColor(color: Int): CharSequence =
    SpannableString(this).apply {
        setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
