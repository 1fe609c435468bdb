package app.report

import androidx.core.os.bundleOf
import com.tallatro.wallpaper.data.model.diy.DiySticker
import crashreport.Analytics

/**
 * Logs that a sticker group was unlocked, and how (reward, vip).
 */
fun reportStickerUnlock(source: String, type: String, sticker: DiySticker?) {
    Analytics.logEvent(
        "diy_sticker",
        "unlock",
        bundleOf("source" to source, "type" to type, "sticker" to (sticker?.thumbUrl ?: ""))
    )
}
