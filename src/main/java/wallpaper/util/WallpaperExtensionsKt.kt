/*
 * Top-level helpers shared across the app: remote-config flag checks, bounded numeric system
 * properties, geometry on RectF point arrays, fragment lifecycle guards, logging, main-thread
 * posting and small collection and file utilities. The five factory builders all resolve one
 * repository through RepositoryHolder and differ only in which ViewModel factory they wrap it in.
 * The property readers layer upward: getSystemProperty feeds readableIntDefault, which the Int and
 * Long variants call with their own bounds.
 */
@file:JvmName("WallpaperExtensionsKt")

package wallpaper.util

import android.app.Activity
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import java.io.File
import remoteconfig.RemoteConfigHelper
import app.viewmodel.AppViewModelFactory
import app.viewmodel.PageViewModelFactory
import app.viewmodel.RepositoryViewModelFactory

const val REFERRER_CLIENT_TAG = "InstallReferrerClient"

/**
 * True only for the exact string "1"; values such as "true" or "01" count as disabled.
 */
fun isFlagEnabled(key: String): Boolean = RemoteConfigHelper.getString(key) == "1"

fun getSystemProperty(propName: String): String? {
    // A SecurityException becomes null, so readableIntDefault treats a denied read the same as an
    // unset property and returns its default.
    return try {
        System.getProperty(propName)
    } catch (e: SecurityException) {
        null
    }
}

/**
 * Corners as x,y pairs in the order top-left, top-right, bottom-right, bottom-left, which is the
 * layout boundsOf reads back.
 */
val RectF.pointArray: FloatArray
    get() = floatArrayOf(left, top, right, top, right, bottom, left, bottom)

/**
 * When circular, this shifts down by one and wraps both ends; with size 3, 0 becomes 2, 4 becomes
 * 0 and 2 becomes 1. Otherwise the value is returned unchanged.
 */
fun Int.wrappedIndex(circular: Boolean, size: Int) = if (!circular) this else (if (this == 0) size - 1 else if (this == size + 1) 0 else this - 1)

/**
 * Plain lazy uses the SYNCHRONIZED mode, so the initializer runs at most once across threads.
 */
fun <T> lazySynchronized(initializer: () -> T): Lazy<T> = lazy(initializer)

fun Activity.createMainFactory(): AppViewModelFactory {
    // Throws ClassCastException if the application object is not a WallpaperApplication.
    val wallpaperApplication = applicationContext as WallpaperApplication
    // The first call builds the repository and stores it in RepositoryHolder.repository, and every factory function
    // reuses it after that.
    val wallpaperRepository = RepositoryHolder.repository
        ?: run {
            val c = wallpaperApplication.applicationContext
            DefaultWallpapersRepository(WallpapersLocalDataSource(c), WallpapersRemoteDataSource(c))
                .also { RepositoryHolder.repository = it }
        }
    val factory = AppViewModelFactory(wallpaperRepository, wallpaperApplication)
    return factory
}

fun Activity.createWallpaperFactory(): PageViewModelFactory {
    val wallpaperApplication = applicationContext as WallpaperApplication
    val wallpaperRepository = RepositoryHolder.repository
        ?: run {
            val c = wallpaperApplication.applicationContext
            DefaultWallpapersRepository(WallpapersLocalDataSource(c), WallpapersRemoteDataSource(c))
                .also { RepositoryHolder.repository = it }
        }
    val factory = PageViewModelFactory(wallpaperApplication, wallpaperRepository)
    return factory
}

fun Activity.createDetailFactory(): RepositoryViewModelFactory {
    val wallpaperApplication = applicationContext as WallpaperApplication
    val wallpaperRepository = RepositoryHolder.repository
        ?: run {
            val c = wallpaperApplication.applicationContext
            DefaultWallpapersRepository(WallpapersLocalDataSource(c), WallpapersRemoteDataSource(c))
                .also { RepositoryHolder.repository = it }
        }
    return RepositoryViewModelFactory(wallpaperRepository)
}

fun Fragment.createFragmentFactory(): AppViewModelFactory {
    // requireContext throws IllegalStateException when the fragment is not attached.
    val wallpaperApplication = requireContext().applicationContext as WallpaperApplication
    val wallpaperRepository = RepositoryHolder.repository
        ?: run {
            val c = wallpaperApplication.applicationContext
            DefaultWallpapersRepository(WallpapersLocalDataSource(c), WallpapersRemoteDataSource(c))
                .also { RepositoryHolder.repository = it }
        }
    val factory = AppViewModelFactory(wallpaperRepository, wallpaperApplication)
    return factory
}

/**
 * Unlike createWallpaperFactory, this passes the page string rather than the application to
 * PageViewModelFactory.
 */
fun Fragment.createPageFactory(page: String): PageViewModelFactory {
    val wallpaperApplication = requireContext().applicationContext as WallpaperApplication
    val wallpaperRepository = RepositoryHolder.repository
        ?: run {
            val c = wallpaperApplication.applicationContext
            DefaultWallpapersRepository(WallpapersLocalDataSource(c), WallpapersRemoteDataSource(c))
                .also { RepositoryHolder.repository = it }
        }
    val factory = PageViewModelFactory(page, wallpaperRepository)
    return factory
}

fun Fragment.runIfAdded(block: () -> Unit) {
    // The block runs synchronously and only while the fragment is attached; otherwise the call is
    // a no-op.
    if (!isAdded) return
    block.invoke()
}

/**
 * Reads the system property named by this string as a Long; returns [def] when it is not set.
 * Throws if the value is not a number or lies outside [min]..[max].
 */
fun String.readableIntDefault(def: Long, min: Long, max: Long): Long {
    val propName = this
    val propValue = getSystemProperty(propName) ?: return def
    val numericValue = propValue.toLongOrNull()
        ?: throw IllegalStateException("System property '$propName' has unrecognized value '$propValue'")
    if (numericValue !in min..max) {
        throw IllegalStateException("System property '$propName' should be in range $min..$max, but is '$numericValue'")
    }
    return numericValue
}

fun Fragment.runIfResumed(block: () -> Unit) {
    // Requires both attachment and the resumed state.
    if (!isAdded || !isResumed) return
    block.invoke()
}

/**
 * The minimum defaults to 1, so a value of "0" throws unless minValue is lowered.
 */
fun String.getIntPropertyReadable(
    defaultValue: Int,
    minValue: Int = 1,
    maxValue: Int = Int.MAX_VALUE
) = readableIntDefault(defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()

fun String.getLongPropertyReadable(defaultValue: Long): Long {
    val propName = this
    return propName.readableIntDefault(defaultValue, 1L, Long.MAX_VALUE)
}

fun Fragment.showToast(@StringRes stringRes: Int) {
    // Uses the application context so the toast does not hold the activity; throws if the fragment
    // is detached.
    Toast.makeText(this.requireActivity().applicationContext, stringRes, Toast.LENGTH_SHORT).show()
}

var pendingIncrement: Boolean = false

/**
 * Volatile makes a write on one thread visible to reads on others.
 */
@Volatile
var primaryTyped: Boolean = false

fun logVerbose(message: String) {
    // Android's default log level is INFO, so verbose output appears only after the tag's level is
    // raised.
    if (Log.isLoggable(REFERRER_CLIENT_TAG, Log.VERBOSE)) {
        Log.v(REFERRER_CLIENT_TAG, message)
    }
}

fun logWarning(message: String) {
    if (Log.isLoggable(REFERRER_CLIENT_TAG, Log.WARN)) {
        Log.w(REFERRER_CLIENT_TAG, message)
    }
}

fun postToMainThread(runnable: Runnable) {
    // A new Handler on the main looper with zero delay queues the runnable behind pending work,
    // even when called from the main thread.
    Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
}

/**
 * Maps a primitive class to its wrapper, for example int to java.lang.Integer and void to
 * java.lang.Void; non-primitive classes come back unchanged.
 */
fun Class<*>.toBoxed() = when {
    !isPrimitive -> this
    Int::class.java == this -> Int::class.javaObjectType
    Float::class.java == this -> Float::class.javaObjectType
    Byte::class.java == this -> Byte::class.javaObjectType
    Double::class.java == this -> Double::class.javaObjectType
    Long::class.java == this -> Long::class.javaObjectType
    Char::class.java == this -> Char::class.javaObjectType
    Boolean::class.java == this -> Boolean::class.javaObjectType
    Short::class.java == this -> Short::class.javaObjectType
    Void.TYPE == this -> Void::class.java
    else -> this
}

/**
 * Keeps first-insertion order and drops duplicates; zero or one element gives a read-only set,
 * while more give a LinkedHashSet.
 */
fun <T> linkedSetOf(vararg elements: T): Set<T> = when (elements.size) {
    0 -> emptySet()
    1 -> setOf(elements[0])
    else -> LinkedHashSet<T>(elements.size).apply { addAll(elements) }
}

/**
 * use closes the reader even when reading throws, and Kotlin's reader() decodes as UTF-8.
 */
fun File.readSafe(): String = reader().use { it.readText() }

fun <T> lazyThreadSafeReadable(safety: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
    return lazy(safety, initializer)
}

/**
 * Reads the array as x,y pairs; a trailing unpaired value is ignored.
 */
fun boundsOf(array: FloatArray): RectF {
    var left = Float.POSITIVE_INFINITY
    var top = Float.POSITIVE_INFINITY
    var right = Float.NEGATIVE_INFINITY
    var bottom = Float.NEGATIVE_INFINITY

    for (i in 1 until array.size step 2) {
        // Coordinates are rounded to one decimal place
        val x = Math.round(array[i - 1] * 10.0f) / 10.0f
        val y = Math.round(array[i] * 10.0f) / 10.0f
        if (x < left) left = x
        if (y < top) top = y
        if (x > right) right = x
        if (y > bottom) bottom = y
    }
    // With no points, left and top stay +infinity and right and bottom stay -infinity, so sort
    // swaps them into -infinity..+infinity on both axes.
    return RectF(left, top, right, bottom).apply { sort() }
}

fun <T> hashSetOf(vararg items: T) = HashSet<T>(items.size).also { it.addAll(items) }

/**
 * writer() truncates any existing content, and use closes the stream after writing.
 */
fun File.writeSafe(value: String) = writer().use { it.write(value) }
