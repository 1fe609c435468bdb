/*
 * Checks whether a charge animation's zip assets are ready by calling ZipFiles.extract on the
 * number zip and, if one is given, the charge zip. The content counts as ready only when every
 * extraction returns a non-null file.
 */
package wallpaper.setas

import android.content.Context
import android.os.SystemClock
import android.util.Log
import debug.DebugFlags
import app.zip.ZipFiles
import com.tallatro.charge.data.model.ChargeAnimContent

/**
 * 充电动画是否已经下载完成
 */
fun ChargeAnimContentCheckJob(context: Context, content: ChargeAnimContent): Boolean {
  val start = SystemClock.elapsedRealtime()
  val numResult = ZipFiles.extract(context, content.numZip)
  val chargeZip = content.chargeZip
  // With no charge zip, only the number zip is required, and this early return also skips the
  // debug timing log.
  if (chargeZip.isNullOrEmpty()) {
    return numResult.file != null
  }
  val chargeResult = ZipFiles.extract(context, chargeZip)
  val result = numResult.file != null && chargeResult.file != null
  if (DebugFlags.isDebug) {
    Log.d("ChargeAnim", "downloadChargeAnimContent: elapsed ${SystemClock.elapsedRealtime() - start}")
  }
  return result
}
