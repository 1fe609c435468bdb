/*
 * Keeps a weakly held set of objects whose crash was reported, which isShielded checks, and
 * forwards each such crash to Crashlytics and AnrReport.
 */
package app.crash

import com.facebook.FacebookSdk
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Collections
import java.util.WeakHashMap
import report.AnrReport

/**
 * 记录发生过崩溃的对象；开启时在允许的情况下上报该崩溃。
 */
object CrashShield {

    @JvmField
    var enabled = false

    @JvmField
    val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun reportCrash(throwable: Throwable, shieldedObj: Any) {
        // While disabled the object is not added either, so isShielded stays false for it.
        if (!enabled) return
        shieldedObjects.add(shieldedObj)

        // Reporting happens only when the Facebook SDK auto log app events flag is on.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
            AnrReport(throwable, AnrReport.Type.CrashShield).send()
        }
    }

    @JvmStatic
    fun isShielded(shieldedObj: Any): Boolean {
        return shieldedObjects.contains(shieldedObj)
    }
}
