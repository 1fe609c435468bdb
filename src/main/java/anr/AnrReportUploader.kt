/*
 * Uploads cached ANR reports unless n0_2.C() is true. It reads files from the ErrorLogger log
 * directory through AnrReportFilter, keeps the valid ones sorted by their compareTo, and uploads
 * at most the first five under "anr_reports". It uses the same CrashShield guard as the detector.
 */
package anr

import app.crash.CrashShield
import com.facebook.internal.n0_2
import report.AnrReport
import report.AnrReportFilter
import org.json.JSONArray
import report.ErrorLogger
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

object AnrReportUploader {
    val sending = AtomicBoolean(false)

    @JvmStatic
    fun sendCachedReports() {
        if (CrashShield.isShielded(AnrReportUploader::class.java)) return
        try {
            if (n0_2.C()) {
                return
            }
            val dir = ErrorLogger.getLogDir()
            val files = dir?.listFiles(AnrReportFilter.FILTER).orEmpty()
            val reports = files.map { AnrReport.fromFile(it) }
                .filter { it.isValid }
                .sortedWith { first, second -> first.compareTo(second) }
            // At most the first five reports are uploaded
            val filterReports = JSONArray()
            for (i in 0 until min(reports.size, 5)) {
                filterReports.put(reports[i])
            }
            val callback: (String?) -> Unit = { value ->
                if (value == null) {
                    // A null callback value counts as success, and each valid report in the sorted
                    // list is then cleared. Any other value leaves the files on disk for a later
                    // call.
                    reports.forEach { it.clear() }
                }
            }
            ErrorLogger.upload("anr_reports", filterReports, callback)
        } catch (t: Throwable){
            CrashShield.reportCrash(t, AnrReportUploader::class.java)
        }
    }
}
