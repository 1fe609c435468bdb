/*
 * Looks through the ActivityManager's processes in an error state for a not-responding one with
 * this app's uid. For each match it records the main thread's current frames as a JSON array
 * string and sends them as an AnrReport keyed by the process's short message. Any throwable goes
 * to CrashShield.reportCrash, and a shielded class skips the call.
 */
package anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.crash.CrashShield
import app.dispatch.EventLoggerHolder
import report.AnrReport
import org.json.JSONArray
import java.util.concurrent.Executors
import report.ErrorLogger

object AnrDetector {
    val uid = Process.myUid()
    val scheduler = Executors.newSingleThreadScheduledExecutor()
    var lastStackTrace = ""
    val appEventLogger get() = EventLoggerHolder.logger

    @JvmStatic
    fun reportAnr(am: ActivityManager) {
        if (CrashShield.isShielded(AnrDetector::class.java)) return
        try {
            for (info in am.processesInErrorState.orEmpty()) {
                if (info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                        info.uid == uid) {
                    val mainThread = Looper.getMainLooper().thread
                    val stackTraceArray = mainThread.stackTrace
                    val array = JSONArray()
                    for (element in stackTraceArray) {
                        array.put(element.toString())
                    }
                    val trace = array.toString()
                    // A trace goes out only if it differs from the last one sent. lastStackTrace
                    // changes only when isReportable passes, so repeated polls during one freeze
                    // send a single report.
                    if (trace != lastStackTrace) {
                        if (ErrorLogger.isReportable(mainThread)) {
                            lastStackTrace = trace
                            val reportId = info.shortMsg
                            AnrReport(reportId, trace).send()
                        }
                    }
                }
            }
        } catch (t: Throwable){
            CrashShield.reportCrash(t, AnrDetector::class.java)
        }
    }
}
