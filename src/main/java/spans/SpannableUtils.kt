package spans

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan

/** Small styled texts of the dialogs and forms. */
object SpannableUtils {
    /** [start] followed by [end], the latter in [color] and opening [url] when tapped. */
    @JvmStatic
    fun buildLinkText(start: String, end: String, color: Int, url: String): CharSequence =
        SpannableStringBuilder(start).apply {
            val from = length
            append(end)
            setSpan(URLSpan(url), from, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(color), from, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    /** [text] with a "*" in [color] after it, the mark of a required field. */
    @JvmStatic
    fun withRequiredMark(text: String, color: Int): CharSequence =
        SpannableStringBuilder(text).apply {
            append("*")
            setSpan(ForegroundColorSpan(color), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}
