/*
 * Calls d.b() on the object at c_2.u().a.f. An IllegalArgumentException is rethrown when the app
 * is debuggable and is otherwise logged and ignored. Only after that call succeeds is a read-only
 * view of d.a wrapped in t_2 and passed to e.b.
 */
package crashreport

import android.content.pm.ApplicationInfo
import android.util.Log
import o9.t_2
import r4.c_2
import java.util.Collections

suspend fun initCrashCustomKey(){
    val crashlytics = c_2.u().a.f
    try {
        crashlytics.d.b()
    } catch (e: IllegalArgumentException) {
        val context = crashlytics.a
        if (context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Be "loud" in debug mode if a developer calls this method with an invalid key.
            throw e
        }
        Log.e(
            "FirebaseCrashlytics",
            "Attempting to set custom attribute with null key, ignoring.",
            null
        )
        return
    }
    // unmodifiableMap wraps rather than copies, so later changes to d.a still show through it.
    val attributes = Collections.unmodifiableMap(crashlytics.d.a)
    crashlytics.e.b(t_2(crashlytics, attributes))
}
