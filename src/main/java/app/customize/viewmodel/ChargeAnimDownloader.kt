/*
 * Fetches a charge animation's background and checks its content at the same time, then posts the
 * outcome to the view model. The background colour is parsed, and the background download runs as
 * one async job while ChargeAnimContentCheckJob runs on the IO dispatcher as another. Both jobs
 * are awaited before anything is posted. A ChargeResource is posted only when the check returns
 * true, but the charge items' loading flags are cleared either way.
 */
package app.customize.viewmodel

import android.app.Application
import android.graphics.Color
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.tallatro.charge.data.model.ChargeAnimContent
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.charge.ChargeItem
import debug.DebugFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import wallpaper.setas.ChargeAnimContentCheckJob
import wallpaper.setas.downloadBgContent

class ChargeAnimDownloader(
    private val viewModel: CustomizeViewModel,
    private val content: ChargeAnimContent,
    private val application: Application,
    private val wallpaper: Wallpaper,
    private val startTime: Long
) {
    suspend fun run(scope: CoroutineScope) {
        val bgDef = scope.async {
            val color = content.bgColor
                ?.takeIf(String::isNotEmpty)
                ?.let {
                    try {
                        // OR-ing with 0xFF000000 forces full alpha, so "#80FF0000" becomes opaque
                        // red 0xFFFF0000.
                        Color.parseColor(it) or 0xFF000000.toInt()
                    } catch (e: Exception) {
                        // An unparsable colour means no background colour
                        null
                    }
                }
            downloadBgContent(application, color, wallpaper)
        }

        val chargeDef = scope.async {
            withContext(Dispatchers.IO) { ChargeAnimContentCheckJob(application, content) }
        }

        val bgContent = bgDef.await()
        val result = chargeDef.await()
        if (DebugFlags.isDebug) {
            Log.d("ChargeAnim", "downloadChargeResource: elapsed ${SystemClock.elapsedRealtime() - startTime}")
        }

        // When the check fails, no resource is posted and the downloaded background is dropped.
        if (result) {
            viewModel.chargeResourceData.setValue(ChargeResource(content, bgContent))
        }
        // This runs on success and failure alike so items stop showing as loading. The same list
        // is set again after being changed in place so that observers are notified.
        viewModel.chargeItemsData.value?.let { items ->
            items.forEach { it.isLoading = false }
            (viewModel.chargeItemsData as MutableLiveData<List<ChargeItem>>).setValue(items)
        }
    }
}
