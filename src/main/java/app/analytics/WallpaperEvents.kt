package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.tallatro.wallpaper.data.model.Wallpaper

/**
 * The event parameters that name a wallpaper: where it was shown, its key and type, plus extra.
 */
fun Wallpaper.toEventBundle(source: String, extra: Bundle?): Bundle =
    bundleOf("source" to source, "key" to key, "type" to type).apply {
        extra?.let { putAll(it) }
    }
