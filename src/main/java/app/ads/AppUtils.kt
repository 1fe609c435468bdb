/*
 * Collects app-wide helpers for an Android app: tagging intents and bundles with a "source"
 * string, showing and dismissing dialogs, permission and overlay checks, point-in-shape hit tests,
 * string, range and stream utilities, and purchase-event logging guarded by CrashShield. AppUtils
 * pairs a few instance hooks with a companion of @JvmStatic members, several of which forward to
 * the top-level functions further down. Those functions are independent of each other apart from a
 * few delegations, such as hasOverlayPermission calling checkMeizuOverlayPermission and
 * nameOrDefault calling segment. Several helpers reach platform APIs through reflection and return
 * a fallback value when that call throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import app.crash.CrashShield
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ads.f_2
import app.ads.h_2
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import store.KeyValueStore
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.random.Random
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.internal.Symbol
import org.json.JSONObject
import popup.PopupDialog
import popup.PopupFragment
import prefs.BooleanPrefReader
import prefs.SPUtils
import rom.RomUtils
import com.facebook.FacebookSdk
import com.facebook.FacebookSdkNotInitializedException
import v3.g0_2
import wallpaper.support.UiHelpers
import wallpaper.util.ErrorLogger

var stringArray: Array<String>? = null

var stringValue: String? = null

val defaultInstance = AppUtils()

internal val REMOVED_TASK = Symbol("REMOVED_TASK")

internal val CLOSED_EMPTY = Symbol("CLOSED_EMPTY")

internal val NONE = Symbol("NONE")

internal val PENDING = Symbol("PENDING")

val secondInstance = AppUtils()

val thirdInstance = AppUtils()

val fourthInstance = AppUtils()

/**
 * Instances return fixed layout and default values from their single-letter hooks, while the
 * companion lets Java code reach the helpers below as static calls.
 */
class AppUtils {

    // Hands the collected purchase details to the logger and clears them afterwards.
    fun logAndClearPurchases() {
        // When CrashShield reports this instance as shielded the method does nothing, and any
        // throwable inside goes to CrashShield.reportCrash instead of reaching the caller.
        if (CrashShield.isShielded(this)) {
            return
        }
        try {
            val purchaseDetails: MutableMap<String, JSONObject> = f_2.s.c()
            var skuDetails: ConcurrentHashMap<*, *>? = null
            // The second map is read under its own shield check against f_2's class, so a failure
            // there leaves it null and h_2.e still runs with the purchase map alone.
            if (!CrashShield.isShielded(f_2::class.java)) {
                try {
                    skuDetails = f_2.x
                } catch (e: Throwable) {
                    CrashShield.reportCrash(e, f_2::class.java)
                }
            }
            h_2.e(purchaseDetails, skuDetails)
            // Clearing happens only after h_2.e returns; if that call throws, the catch below is
            // reached and the collected entries stay in place.
            f_2.s.c().clear()
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, this)
        }
    }

    fun a(): Int {
        return R.layout.coins_center_ad_native_banner_max
    }

    fun b() {}

    fun c() {}

    fun d(): Int {
        return -1
    }

    fun e() {}

    fun f() {}

    fun h() {}

    fun i() {}

    fun j(): Any {
        return LinkedHashMap<Any?, Any?>()
    }

    fun k() {}

    fun n(): Int {
        return 0
    }

    // @JvmStatic makes each member callable from Java as a static method on AppUtils, without
    // going through Companion.
    companion object {
        /** Decodes a drawable resource at its own pixel size, without density scaling. */
        @JvmStatic
        fun decodeResourceNoScale(resources: Resources, id: Int): Bitmap? =
            BitmapFactory.decodeResource(resources, id, BitmapFactory.Options().apply { inScaled = false })

        /** The file name at the end of [path], or [default] when there is none. */
        @JvmStatic
        fun nameOrDefault(path: String?, default: String): String =
            path?.let { File(it).name }?.takeIf { it.isNotEmpty() } ?: default

        /** Shows [dialog] unless [fragmentManager] has already saved its state or is gone. */
        @JvmStatic
        fun showDialogSafely(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String?) {
            // Showing after the manager has saved its state throws IllegalStateException, and a
            // destroyed manager cannot host the dialog; the catch below covers the cases these two
            // checks miss.
            if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
            try {
                dialog.show(fragmentManager, tag)
            } catch (e: IllegalStateException) {
                Log.e("AppUtils", "dialog $tag not shown", e)
            }
        }

        /** A scope whose children run on the main thread; one failing child does not cancel the others. */
        @JvmStatic
        fun mainScope(): CoroutineScope = MainScope()

        /** Starts [block] in [scope]. */
        @JvmStatic
        fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

        /** Hands [result] to the listener of [requestKey] in [fragment]'s parent fragment manager. */
        @JvmStatic
        fun setFragmentResult(fragment: Fragment, requestKey: String, result: Bundle) {
            fragment.parentFragmentManager.setFragmentResult(requestKey, result)
        }

        /**
         * A null bundle and a bundle without a "source" entry both give an empty string.
         */
        @JvmStatic
        fun getSource(bundle: Bundle?): String = source(bundle)

        @JvmStatic
        fun getSource(intent: Intent?): String = source(intent)

        /**
         * Unlike showDialogSafely, this path goes through showDialogSafe, which first removes an
         * added fragment under the same tag.
         */
        @JvmStatic
        fun showDialog(dialog: DialogFragment, manager: FragmentManager, tag: String?) = showDialogSafe(dialog, manager, tag)

        /** Runs [action] once, the next time the main queue is idle. */
        @JvmStatic
        fun runTask(action: () -> Unit) = runWhenIdle(action)

        /** Whether the app [packageName] is installed. */
        @JvmStatic
        fun isAppInstalled(packageName: String, pm: PackageManager): Boolean = try {
            // Flags 0 asks for no extra package details, because only whether the lookup succeeds
            // matters; NameNotFoundException signals an absent package.
            pm.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        @JvmStatic
        fun isNetworkConnected(context: Context): Boolean = ErrorLogger.isNetworkConnected(context)

        @JvmStatic
        fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean =
            app.ads.hasAllPermissions(context, permissions)

        /**
         * Point-in-quadrilateral test on raw coordinates, corners given as four x/y pairs followed
         * by the point.
         */
        @JvmStatic
        fun isQuadOverlapping(
            x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float, x4: Float, y4: Float, x: Float, y: Float
        ): Boolean = app.ads.isQuadOverlapping(x1, y1, x2, y2, x3, y3, x4, y4, x, y)

        /** Dismisses [dialog] if it is showing, also after its host has saved its state. */
        @JvmStatic
        fun dismissDialogSafely(dialog: DialogFragment) {
            // A dialog that is not added is left alone; dismissAllowingStateLoss lets the
            // dismissal go through even after the host has saved its state.
            if (!dialog.isAdded) return
            try {
                dialog.dismissAllowingStateLoss()
            } catch (e: IllegalStateException) {
                Log.e("AppUtils", "dialog not dismissed", e)
            }
        }
    }
}

/**
 * Reads the entry written by Bundle.withSource; the default argument of getString covers a missing
 * key.
 */
fun source(bundle: Bundle?): String {
    var source = ""

    if (bundle != null) {
        source = bundle.getString("source", "")
    }

    return source
}

/**
 * getStringExtra returns null for a missing extra, which the elvis turns into an empty string,
 * matching the bundle version.
 */
fun source(intent: Intent?): String {
    var source = ""

    if (intent != null) {
        source = intent.getStringExtra("source") ?: ""
    }

    return source
}

/**
 * Returns the same intent so calls can be chained; calling it again overwrites the earlier value.
 */
fun Intent.withSource(source: String): Intent {
    return apply {
        putExtra("source", source)
    }
}

fun Bundle.withSource(source: String): Bundle {
    return apply {
        putString("source", source)
    }
}

/**
 * Writes under two separate keys; the plain "source" extra read by source(intent) is not set by
 * this overload.
 */
fun Intent.withSource(sourceName: String, sourceKey: String): Intent {
    return apply {
        putExtra("source_name", sourceName)
        putExtra("source_key", sourceKey)
    }
}

/**
 * Arguments go into KeyValueStore under fixed keys instead of into the intent, and they are
 * written before the activity is started; a null bundle writes nothing under "extraBundle".
 */
fun startCoinsCenterActivity(
    context: Context,
    source: String,
    bundle: Bundle?,
    slide: Boolean = false
) {
    val intent = Intent(context, CoinsCenterActivity::class.java)
    KeyValueStore.put("source", source)
    if (bundle != null) {
        KeyValueStore.put("extraBundle", bundle)
    }
    KeyValueStore.put("boolean_data", slide)
    val isActivity = context is Activity
    UiHelpers.startActivitySafely(context, intent)
    // Only an Activity can override its pending transition, so with any other context the screen
    // opens with the default animation even when slide is true.
    if (slide && isActivity) {
        (context as Activity).overridePendingTransition(
            R.anim.slide_in_bottom,
            R.anim.slide_out_bottom
        )
    }
}

/**
 * Reads the settings action constant by reflection and opens that screen with a "package:" URI for
 * this app; the result comes back to the fragment with request code 199, and any exception ends
 * the call quietly.
 */
fun requestOverlayPermission(fragment: android.app.Fragment) {
    try {
        val canonicalName = Settings::class.java.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION")
        val field = canonicalName.get(null)
        val action = field.toString()
        val intent2 = Intent(action)
        intent2.setData(Uri.parse("package:" + fragment.activity.packageName))
        fragment.startActivityForResult(intent2, 199)
    } catch (e: Exception) {
        e.toString()
    }
}

/**
 * Stops at the first permission that is not granted; an empty array returns true.
 */
fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
    for (permission in permissions) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}

/**
 * Builds a US-locale pattern from style values 0 to 3 for date and time; for example (2, 3) gives
 * "MMM d, yyyy h:mm a". Any other value throws IllegalArgumentException.
 */
fun getDateTimeFormat(dateStyle: Int, timeStyle: Int): DateFormat {
    val builder = StringBuilder()
    val datePattern = when (dateStyle) {
        0 -> "EEEE, MMMM d, yyyy"
        1 -> "MMMM d, yyyy"
        2 -> "MMM d, yyyy"
        3 -> "M/d/yy"
        else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
    }
    builder.append(datePattern).append(" ")
    val timePattern = when (timeStyle) {
        // Styles 0 and 1 share one time pattern that ends with the time zone.
        0, 1 -> "h:mm:ss a z"
        2 -> "h:mm:ss a"
        3 -> "h:mm a"
        else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
    }
    return SimpleDateFormat(builder.append(timePattern).toString(), Locale.US)
}

/**
 * True when either extra is set; a missing extra counts as false.
 */
fun isBlocked(intent: Intent): Boolean {
    val blockedResource = intent.getBooleanExtra("blocked_resource", false)
    val blockedUser = intent.getBooleanExtra("blocked_user", false)
    return blockedResource || blockedUser
}

// True only if every activity handling the redirect URI is this app's CustomTabActivity.
fun hasCustomTabRedirectActivity(context: Context, redirectURI: String): Boolean {
    val packageManager = context.packageManager
    var infos: List<ResolveInfo>? = null
    if (packageManager != null) {
        val intent = Intent()
        intent.setAction("android.intent.action.VIEW")
        intent.addCategory("android.intent.category.DEFAULT")
        intent.addCategory("android.intent.category.BROWSABLE")
        intent.setData(Uri.parse(redirectURI))
        infos = packageManager.queryIntentActivities(intent, 64)
    }
    // An empty result list leaves hasActivity false, and the first handler that is not this app's
    // CustomTabActivity returns false at once.
    var hasActivity = false
    if (infos != null) {
        for (info in infos) {
            val activityInfo = info.activityInfo
            if (activityInfo.name == "com.facebook.CustomTabActivity" &&
                activityInfo.packageName == context.packageName
            ) {
                hasActivity = true
                continue
            }
            return false
        }
    }
    return hasActivity
}

/**
 * Retries until compareAndSet succeeds, so increments from several threads are not lost: with
 * value 5 and delta 3 the loop stores 8, or reads again if another thread changed the value first.
 */
fun MutableStateFlow<Int>.increaseBy(delta: Int) {
    var current: Int
    do {
        current = value
    } while (!compareAndSet(current, current + delta))
}

/**
 * Takes the cross product of the vectors from p to each pair of corners. p counts as inside when
 * all three share a sign, in either winding order: a=(0,0), b=(1,0), c=(0,1), p=(0.2,0.2) gives
 * 0.2, 0.6, 0.2, all positive, so true. A zero product, as for p on an edge, matches only the
 * non-positive branch.
 */
fun isPointInTriangle(a: PointF, b: PointF, c: PointF, p: PointF): Boolean {
    val v0 = PointF(p.x - a.x, p.y - a.y)
    val v1 = PointF(p.x - b.x, p.y - b.y)
    val v2 = PointF(p.x - c.x, p.y - c.y)

    val cross1 = v0.x * v1.y - v0.y * v1.x
    val cross2 = v1.x * v2.y - v1.y * v2.x
    val cross3 = v2.x * v0.y - v2.y * v0.x

    return (cross1 <= 0 && cross2 <= 0 && cross3 <= 0) ||
            (cross1 > 0 && cross2 > 0 && cross3 > 0)
}

/**
 * Splits the quadrilateral along the diagonal from corner 1 to corner 3 into triangles (1,2,3) and
 * (1,4,3), which together cover it when the corners are given in order around a convex shape.
 */
fun isQuadOverlapping(
    x1: Float, y1: Float,
    x2: Float, y2: Float,
    x3: Float, y3: Float,
    x4: Float, y4: Float,
    x: Float, y: Float
): Boolean {

    // Check if the point is inside either of the two triangles
    return isPointInTriangle(
        PointF(x1, y1),
        PointF(x2, y2),
        PointF(x3, y3),
        PointF(x, y)
    ) || isPointInTriangle(
        PointF(x1, y1),
        PointF(x4, y4),
        PointF(x3, y3),
        PointF(x, y)
    )
}

/**
 * Calls AppOpsManager.checkOp through reflection with the caller's uid and this package. Only a
 * result of 0 counts as allowed, and any exception, including a failed lookup, invoke or cast,
 * leaves the answer false.
 */
fun checkMeizuOverlayPermission(context: Context): Boolean {
    val manager = context.getSystemService("appops") as AppOpsManager?
    var allowed = false
    try {
        val clazz = AppOpsManager::class.java
        // 24 is the app op for drawing over other apps
        val result = clazz.getDeclaredMethod(
            "checkOp",
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java
        ).invoke(manager, 24, Binder.getCallingUid(), context.packageName) as Int
        if (result == 0) {
            allowed = true
        }
    } catch (e: Exception) {
        Log.e("MeizuUtils", Log.getStackTraceString(e))
    }
    return allowed
}

/**
 * Below API 23 the answer comes from the reflective app-op check on the ROMs that RomUtils
 * recognises, and is true on any other ROM. From API 23 a display id containing "flyme" uses the
 * same app-op check, and every other build calls Settings.canDrawOverlays through reflection.
 */
fun hasOverlayPermission(context: Context): Boolean {
    val sdkInt = Build.VERSION.SDK_INT
    var allowed = false
    // Starts as true, so an unrecognised ROM below API 23 and a failed reflective canDrawOverlays
    // call both report the permission as present.
    var result = true
    if (sdkInt < 23) {
        if (RomUtils.isHuaweiRom()) {
            val manager = context.getSystemService("appops") as AppOpsManager?
            try {
                val clazz = AppOpsManager::class.java
                val opResult = clazz.getDeclaredMethod(
                    "checkOp",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                ).invoke(manager, 24, Binder.getCallingUid(), context.packageName) as Int
                if (opResult == 0) {
                    allowed = true
                }
            } catch (e: Exception) {
                Log.e("HuaweiUtils", Log.getStackTraceString(e))
            }
        } else if (RomUtils.isMiuiRom()) {
            val manager = context.getSystemService("appops") as AppOpsManager?
            try {
                val clazz = AppOpsManager::class.java
                val opResult = clazz.getDeclaredMethod(
                    "checkOp",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                ).invoke(manager, 24, Binder.getCallingUid(), context.packageName) as Int
                if (opResult == 0) {
                    allowed = true
                }
            } catch (e: Exception) {
                Log.e("MiuiUtils", Log.getStackTraceString(e))
            }
        } else if (RomUtils.isOppoRom()) {
            val manager = context.getSystemService("appops") as AppOpsManager?
            try {
                val clazz = AppOpsManager::class.java
                val opResult = clazz.getDeclaredMethod(
                    "checkOp",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                ).invoke(manager, 24, Binder.getCallingUid(), context.packageName) as Int
                if (opResult == 0) {
                    allowed = true
                }
            } catch (e: Exception) {
                Log.e("OppoUtils", Log.getStackTraceString(e))
            }
        } else {
            if (RomUtils.isMeizuRom()) {
                return checkMeizuOverlayPermission(context)
            }
            if (!RomUtils.isQikuRom()) {
                // No other ROM has a check before API 23, so the initial true is returned.
                return result
            }
            val manager = context.getSystemService("appops") as AppOpsManager?
            try {
                val clazz = AppOpsManager::class.java
                val opResult = clazz.getDeclaredMethod(
                    "checkOp",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                ).invoke(manager, 24, Binder.getCallingUid(), context.packageName) as Int
                if (opResult == 0) {
                    allowed = true
                }
            } catch (e: Exception) {
                Log.e("QikuUtils", Log.getStackTraceString(e))
            }
        }
        // Every vendor branch below API 23 ends here; an exception inside its try leaves allowed
        // false.
        result = allowed
    } else {
        val displayId = RomUtils.getSystemProperty("ro.build.display.id")
        var isFlyme = false
        // The second test runs on a lowercased copy, so "flyme" matches in any letter case.
        if (!TextUtils.isEmpty(displayId)) {
            if (displayId!!.contains("flyme") ||
                displayId.lowercase(Locale.getDefault()).contains("flyme")
            ) {
                isFlyme = true
            }
        }
        if (isFlyme) {
            result = checkMeizuOverlayPermission(context)
        } else if (sdkInt >= 23) {
            try {
                val method = Settings::class.java.getDeclaredMethod("canDrawOverlays", Context::class.java)
                result = method.invoke(null, context) as Boolean
            } catch (e: Exception) {
                Log.e("PermissionUtils--->", Log.getStackTraceString(e))
            }
        }
    }
    return result
}

/**
 * Alternates characters, starting with first, which must be as long as second or one character
 * longer: ("ace", "bd") gives "abcde". Any other length difference throws.
 */
fun interleave(first: String, second: String): String {
    val difference = first.length - second.length
    if (difference < 0 || difference > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val builder = StringBuilder(first.length + second.length)
    for (index in first.indices) {
        builder.append(first[index])
        if (second.length > index) {
            builder.append(second[index])
        }
    }
    return builder.toString()
}

/**
 * Picks from an inclusive range without overflowing Int. nextInt's upper bound is exclusive, so
 * 1..6 becomes nextInt(1, 7); when last is Int.MAX_VALUE the bounds shift down one and the result
 * back up one, and the full Int range uses plain nextInt().
 */
fun randomInRange(range: IntRange): Int {
    val random = Random.Default
    if (range.isEmpty()) {
        throw IllegalArgumentException("Cannot get random in empty range: $range")
    }
    return if (range.last < Int.MAX_VALUE) {
        random.nextInt(range.first, range.last + 1)
    } else if (range.first > Int.MIN_VALUE) {
        random.nextInt(range.first - 1, range.last) + 1
    } else {
        random.nextInt()
    }
}

fun requireNotEmpty(arg: String, name: String?) {
    if (arg.isEmpty()) {
        throw IllegalArgumentException("Argument '$name' cannot be empty")
    }
}

/**
 * Elements are checked before size: a null element throws NullPointerException from
 * requireNonNull, and an empty collection passes the loop and then throws
 * IllegalArgumentException.
 */
fun requireRequests(requests: Collection<*>) {
    for (request in requests) {
        Objects.requireNonNull(request, "Container 'requests' cannot contain null values")
    }
    if (requests.isEmpty()) {
        throw IllegalArgumentException("Container 'requests' cannot be empty")
    }
}

/**
 * Returns the argument typed as non-null so callers can use it directly; name is used only in the
 * error message.
 */
fun requireNotNullOrEmpty(arg: String?, name: String?): String {
    if (arg == null || arg.isEmpty()) {
        throw IllegalArgumentException("Argument '$name' cannot be null or empty")
    }
    return arg
}

/**
 * Splits a color string into red, green and blue fractions from 0 to 1 and drops alpha: "#FF8000"
 * gives 1.0, about 0.502 and 0.0. When parseColor throws, the fallback value is kept and all three
 * components are 0.
 */
fun parseColorComponents(color: String?): FloatArray {
    var parsed = -16777216
    try {
        parsed = Color.parseColor(color)
    } catch (e: Exception) {
    }
    return floatArrayOf(Color.red(parsed) / 255.0f, Color.green(parsed) / 255.0f, Color.blue(parsed) / 255.0f)
}

/**
 * The stored flag is read only once SPUtils has preferences; before that only an error is logged,
 * accepted stays false, and the policy is reported as still to show.
 */
fun shouldShowPrivacyPolicy(): Boolean {
    var accepted = false
    val reader: () -> Boolean = BooleanPrefReader("privacy_policy_accepted", false)
    if (SPUtils.preferences == null) {
        Log.e("SPUtils", "init SHOULD called before any other functions!")
    } else {
        accepted = reader()
    }
    return !accepted
}

/**
 * Reads line by line and appends '\n' after each line, so every line, the last included, ends with
 * a newline and "\r\n" endings become "\n". Open and read failures are rethrown as
 * RuntimeException with the resource id.
 */
fun readRawResource(context: Context, resourceId: Int): String {
    val body = StringBuilder()
    try {
        val stream = context.resources.openRawResource(resourceId)
        val reader = BufferedReader(InputStreamReader(stream))
        while (true) {
            val line = reader.readLine() ?: break
            body.append(line)
            body.append('\n')
        }
        reader.close()
    } catch (e: IOException) {
        throw RuntimeException("Could not open resource: $resourceId", e)
    } catch (e: Resources.NotFoundException) {
        throw RuntimeException("Resource not found: $resourceId", e)
    }
    return body.toString()
}

/**
 * Same line handling as readRawResource, but reads a file from the assets folder by name.
 */
fun readAsset(context: Context, filename: String): String {
    val body = StringBuilder()
    try {
        val stream = context.assets.open(filename)
        val reader = BufferedReader(InputStreamReader(stream))
        while (true) {
            val line = reader.readLine() ?: break
            body.append(line)
            body.append('\n')
        }
        reader.close()
    } catch (e: IOException) {
        throw RuntimeException("Could not open asset: $filename", e)
    } catch (e: Resources.NotFoundException) {
        throw RuntimeException("Resource not found: $filename", e)
    }
    return body.toString()
}

/**
 * The dialog is handed over through the static PopupFragment.dialog, which is set before the
 * transaction. The activity's localClassName becomes the fragment tag, and commitAllowingStateLoss
 * lets the add go through after state was saved.
 */
fun attachCustomDialog(activity: Activity, dialog: PopupDialog) {
    PopupFragment.dialog = dialog
    activity.fragmentManager.beginTransaction().add(
        PopupFragment(),
        activity.localClassName
    ).commitAllowingStateLoss()
}

/**
 * Returns normally when FacebookSdk reports itself initialized and throws
 * FacebookSdkNotInitializedException otherwise.
 */
fun checkSdkInitialized() {
    if (!FacebookSdk.isInitialized()) {
        throw FacebookSdkNotInitializedException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.")
    }
}

// Removes a previously added fragment with the same tag before showing the dialog.
fun showDialogSafe(dialogFragment: DialogFragment, manager: FragmentManager, tag: String?) {
    try {
        val transaction = manager.beginTransaction()
        val fragment = manager.findFragmentByTag(tag)
        // The removal is committed in its own transaction before show starts another, so a
        // repeated call with the same tag does not leave two fragments under that tag.
        if (fragment != null && fragment.isAdded) {
            transaction.remove(fragment)
            transaction.commit()
        }
        dialogFragment.show(manager, tag)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Runs only when the billing library's Purchase class can be found at runtime and f_2.s.b(context)
 * returns a value. While d() is set, h_2.d() chooses between passing a g0_2 to wrapper.c under
 * CrashShield and calling wrapper.b(); every throwable is reported instead of propagated.
 */
fun startPurchaseLogging(context: Context) {
    if (CrashShield.isShielded(AppUtils::class.java)) {
        return
    }
    try {
        if (AdUtils.findClass("com.android.billingclient.api.Purchase") == null) {
            return
        }
        val companion = f_2.s
        val wrapper = companion.b(context) ?: return
        if (companion.d().get()) {
            if (h_2.d()) {
                val logger = com.facebook.appevents.g_2.c
                if (!CrashShield.isShielded(wrapper)) {
                    try {
                        wrapper.c(g0_2(wrapper, logger, 3))
                    } catch (e: Throwable) {
                        CrashShield.reportCrash(e, wrapper)
                    }
                }
            } else {
                wrapper.b()
            }
        }
    } catch (e: Throwable) {
        CrashShield.reportCrash(e, AppUtils::class.java)
    }
}

/**
 * Turns an exclusive end into an IntRange: rangeUntil(0, 3) gives 0..2. Int.MIN_VALUE has no value
 * below it, so that end returns EMPTY instead of letting end - 1 wrap to Int.MAX_VALUE.
 */
fun rangeUntil(start: Int, end: Int): IntRange {
    if (end <= Int.MIN_VALUE) {
        return IntRange.EMPTY
    }
    return IntRange(start, end - 1)
}

fun checkRadix() {
    if (!IntRange(2, 36).contains(10)) {
        throw IllegalArgumentException("radix 10 was not in valid range " + IntRange(2, 36))
    }
}

/**
 * Posts an empty Bundle under "dialog_close_event" to the parent fragment manager before
 * dismissing. Both steps share one try, so when parentFragmentManager throws for an unattached
 * fragment the dismissal is skipped as well.
 */
fun DialogFragment.dismissDialogSafe() {
    try {
        setFragmentResult("dialog_close_event", Bundle())
        dismissAllowingStateLoss()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Copies until read returns -1 and returns the number of bytes copied. Neither stream is closed
 * here, so the caller keeps ownership of both.
 */
@Throws(IOException::class)
fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int): Long {
    val buffer = ByteArray(bufferSize)
    var read = input.read(buffer)
    var total = 0L
    while (read >= 0) {
        output.write(buffer, 0, read)
        total += read.toLong()
        read = input.read(buffer)
    }
    return total
}

// Decodes without density scaling.
fun decodeUnscaledResource(resources: Resources, id: Int): Bitmap? {
    val options = BitmapFactory.Options()
    options.inScaled = false
    return BitmapFactory.decodeResource(resources, id, options)
}

/**
 * Compares both the upper-case and the lower-case forms, because some characters only match in one
 * of them; 'a' and 'A' already match after toUpperCase.
 */
fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
    if (first == second) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
    val upperFirst = Character.toUpperCase(first)
    val upperSecond = Character.toUpperCase(second)
    return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
}

// Returns the last path segment of a URL without its query, or the current time if empty.
fun String?.segment(): String {
    if (this == null || this.isEmpty()) {
        return System.currentTimeMillis().toString()
    }
    var name: String = this
    val slash = name.lastIndexOf('/')
    if (slash != -1) {
        name = name.substring(slash + 1)
    }
    // The query is cut after the path, so ".../img.png?x=1" gives "img.png"; a string with no
    // slash is kept whole, and one ending in '/' gives an empty name.
    val query = name.indexOf('?')
    if (query != -1) {
        name = name.substring(0, query)
    }
    return name
}

/**
 * Null or empty gives defaultName, so segment's time fallback is never reached from here; any
 * other string goes through segment.
 */
fun String?.nameOrDefault(defaultName: String?): String? {
    return if (this.isNullOrEmpty()) {
        defaultName
    } else {
        this.segment()
    }
}

/**
 * Maps a primitive class to its boxed class: Int::class, whose jClass is int, gives
 * java.lang.Integer, and any class that is not primitive comes back unchanged. The cast to the
 * internal ClassBasedDeclarationContainer compiles only because of the file-level Suppress.
 */
fun <T : Any> KClass<T>.javaWrapperClass(): Class<Any> {
    val java = (this as ClassBasedDeclarationContainer).jClass
    if (!java.isPrimitive) {
        return java as Class<Any>
    }

    return when (java.name) {
        "boolean" -> Boolean::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "void" -> Void::class.java
        else -> java
    } as Class<Any>
}

/**
 * Fills the console base, project id and package into the template: project "p1" and package
 * "com.x" give a path ending in /project/p1/performance/app/android:com.x. String.format writes a
 * null argument as "null".
 */
fun buildPerformanceUrl(projectId: String?, packageName: String?): String {
    val url = "%s/project/%s/performance/app/android:%s"
    return java.lang.String.format(
        url,
        "https://console.firebase.google.com",
        projectId,
        packageName
    )
}

/**
 * False for a null fragment, for one with no dialog yet, and for a dialog that is not showing.
 */
val DialogFragment?.isDialogShowing: Boolean
    get() = this?.dialog?.isShowing ?: false

/**
 * Accepts both Java whitespace and Unicode space characters, so a no-break space, which
 * isWhitespace rejects, still counts.
 */
fun isWhitespaceOrSpace(c: Char): Boolean {
    return Character.isWhitespace(c) || Character.isSpaceChar(c)
}

fun Fragment.setFragmentResult(requestKey: String, result: Bundle) {
    parentFragmentManager.setFragmentResult(requestKey, result)
}

fun createStateFlow(value: Any?): MutableStateFlow<Any?> {
    return MutableStateFlow(value)
}

/**
 * Clamps value into minimum..maximum, so coerceValue(15, 0, 10) gives 10; an inverted range throws
 * instead.
 */
fun coerceValue(value: Int, minimum: Int, maximum: Int): Int {
    if (minimum > maximum) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum."
        )
    }
    if (value < minimum) {
        return minimum
    }
    if (value > maximum) {
        return maximum
    }
    return value
}

/**
 * The idle handler is added to the calling thread's queue and returns false, so the queue drops it
 * after a single run.
 */
fun runWhenIdle(action: () -> Unit) {
    Looper.myQueue().addIdleHandler {
        action()
        false
    }
}

/**
 * Cubic ease-in-out from 0 to change as time runs from 0 to duration. With change 10 and duration
 * 2, time 0.5 gives progress 0.5 and 5 times 0.125, which is 0.625. Time 1.5 gives shifted -0.5
 * and (-0.125 + 2) times 5, which is 9.375, and time 2 reaches 10.
 */
fun cubicEaseInOut(time: Float, change: Float, duration: Float): Float {
    val progress = time / (duration / 2.0f)
    val halfChange = change / 2.0f
    return if (progress < 1.0f) {
        halfChange * progress * progress * progress + 0.0f
    } else {
        val shifted = progress - 2.0f
        (shifted * shifted * shifted + 2.0f) * halfChange + 0.0f
    }
}
