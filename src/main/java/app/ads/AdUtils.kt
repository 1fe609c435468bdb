/*
 * Gathers app-wide helpers in one singleton: thin wrappers around launch, async, withContext,
 * scopes and jobs; reflection lookups that return null instead of throwing; a cached remove-ads
 * purchase flag read from preferences; and view visibility and fade helpers. The lifecycle
 * callbacks required by ElementController do nothing, and its getters return fixed values. Each
 * reflection helper first asks CrashShield whether AdUtils is shielded, and if so returns null
 * without touching reflection. Otherwise, unexpected throwables are handed to
 * CrashShield.reportCrash and also become null. The file-level Suppress lets it call
 * kotlinx.coroutines internals such as ScopeCoroutine and CancellableContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(InternalCoroutinesApi::class)

package app.ads

import android.util.Log
import app.crash.CrashShield
import android.view.View
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.charge.receiver.PowerConnectionReceiver
import control.ElementController
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import factory.ValueHolder
import factory.scopeWith
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.disposeOnCancellation
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope as newScope
import kotlinx.coroutines.getOrCreateCancellableContinuation
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.BooleanPrefReader
import prefs.SPUtils
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object AdUtils : ElementController, scopeWith {
    @JvmField
    var handler: Function4<*, *, *, *, *>? = null

    // 缓存的去广告订阅状态
    @JvmField
    var removeAdsPurchased: Boolean? = null

    @JvmField
    var job: Job? = null

    /**
     * Marked volatile so that a write on one thread is seen by reads on any other thread without
     * locking.
     */
    @Volatile
    @JvmField
    var adsReady: Boolean = false

    @JvmField
    var chargeResource: ChargeResource? = null

    @JvmField
    var powerReceiver: PowerConnectionReceiver? = null

    const val STATE_NONE = 0

    /**
     * Symbol markers are compared by reference, so each one is a distinct sentinel that no
     * ordinary value can equal; the string only shows up in toString.
     */
    @JvmField
    val STATE_EMPTY: Symbol = Symbol("EMPTY")

    @JvmField
    val STATE_OFFER_SUCCESS: Symbol = Symbol("OFFER_SUCCESS")

    @JvmField
    val STATE_OFFER_FAILED: Symbol = Symbol("OFFER_FAILED")

    @JvmField
    val STATE_POLL_FAILED: Symbol = Symbol("POLL_FAILED")

    @JvmField
    val STATE_ENQUEUE_FAILED: Symbol = Symbol("ENQUEUE_FAILED")

    @JvmField
    val STATE_ON_CLOSE_HANDLER_INVOKED: Symbol = Symbol("ON_CLOSE_HANDLER_INVOKED")

    @JvmField
    val STATE_CONDITION_FALSE: Symbol = Symbol("CONDITION_FALSE")

    override fun pause() {
    }

    override fun release() {
    }

    /**
     * Returns a fixed layout resource id, not a changing state number.
     */
    override fun getState(): Int {
        return R.layout.ad_native_bottom_banner_max
    }

    override fun getCount(): Int {
        return -1
    }

    override fun reset() {
    }

    override fun start() {
    }

    override fun stop() {
    }

    override fun resume() {
    }

    /**
     * Each call builds a new, separate ValueHolder.
     */
    override fun createHolder(): Any {
        return ValueHolder<Any?>()
    }

    @JvmStatic
    fun launchJob(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // With CoroutineStart.DEFAULT the block is scheduled on the context's dispatcher at once,
        // and a failure in it propagates to the scope's Job.
        return scope.launch(context, CoroutineStart.DEFAULT, block)
    }

    @JvmStatic
    fun <T> asyncDeferred(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> T
    ): Deferred<T> {
        // Unlike launchJob, a failure is kept in the Deferred and rethrown by await; with an
        // ordinary parent Job it also cancels that parent.
        return scope.async(context, CoroutineStart.DEFAULT, block)
    }

    // 不经调度直接启动协程，挂起时返回 COROUTINE_SUSPENDED
    @JvmStatic
    fun <T, R> startUndispatchedOrReturn(
        coroutine: ScopeCoroutine<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? = coroutine.startUndispatchedOrReturn(receiver, block)

    /**
     * Suspends the caller until block finishes in the merged context, then resumes in the caller's
     * own context.
     */
    @JvmStatic
    suspend fun <T> runWithContext(
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> T
    ): T = withContext(context, block)

    @JvmStatic
    fun mainScope(): CoroutineScope {
        // Each call creates a new scope on Dispatchers.Main with a SupervisorJob; the caller owns
        // it and must cancel it to stop its coroutines.
        return MainScope()
    }

    @JvmStatic
    fun <T> distinctFlow(flow: Flow<T>): Flow<T> {
        // A StateFlow never emits two equal values in a row, so it is returned as it is.
        return flow.distinctUntilChanged()
    }

    /**
     * Returns null when AdUtils is shielded or the class is absent. Any other throwable is passed
     * to CrashShield.reportCrash first.
     */
    @JvmStatic
    fun findClass(name: String): Class<*>? {
        if (CrashShield.isShielded(AdUtils::class.java)) {
            return null
        }
        // Class.forName also runs static initializers, so an initializer error falls into the
        // Throwable branch and is reported, while a plain missing class returns null without a
        // report.
        return try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, AdUtils::class.java)
            null
        }
    }

    /**
     * getDeclaredMethod sees methods of any visibility declared on clazz itself but not inherited
     * ones. A missing method gives null without a report, while other errors such as
     * SecurityException are reported.
     */
    @JvmStatic
    fun findDeclaredMethod(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? {
        if (CrashShield.isShielded(AdUtils::class.java)) {
            return null
        }
        return try {
            try {
                clazz.getDeclaredMethod(name, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, AdUtils::class.java)
            null
        }
    }

    /**
     * getMethod sees only public methods, inherited ones included, so it covers what
     * findDeclaredMethod cannot.
     */
    @JvmStatic
    fun findMethod(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? {
        if (CrashShield.isShielded(AdUtils::class.java)) {
            return null
        }
        return try {
            try {
                clazz.getMethod(name, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, AdUtils::class.java)
            null
        }
    }

    /**
     * Returns the internal implementation type, which is why the file suppresses the
     * invisible-member checks.
     */
    @JvmStatic
    fun <T> cancellableContinuation(delegate: Continuation<T>): CancellableContinuationImpl<T> =
        getOrCreateCancellableContinuation(delegate)

    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, obj: Any?, vararg args: Any?): Any? {
        if (CrashShield.isShielded(AdUtils::class.java)) {
            return null
        }
        return try {
            // clazz.cast throws ClassCastException when obj is not an instance of clazz; that
            // reaches the outer catch and is reported. A null obj is passed straight through, as
            // Method.invoke needs for static methods.
            val receiver = if (obj != null) clazz.cast(obj) else obj
            try {
                method.invoke(receiver, *args)
            } catch (e: IllegalAccessException) {
                // Access failures and exceptions thrown by the invoked method both yield null
                // without a report, so a null result cannot be told apart from a method that
                // returned null.
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, AdUtils::class.java)
            null
        }
    }

    /**
     * Reads key_subs_remove_ads once, caches it in removeAdsPurchased, and returns the cache on
     * later calls. If SPUtils.preferences is still null, the error is logged and false is returned
     * and cached as well, so the preference is not read again until removeAdsPurchased is set back
     * to null.
     */
    @JvmStatic
    fun isRemoveAdsPurchased(): Boolean {
        val cached = removeAdsPurchased
        val purchased: Boolean
        if (cached != null) {
            purchased = cached
        } else {
            var value: Any = false
            val getter: () -> Boolean = BooleanPrefReader("key_subs_remove_ads", false)
            if (SPUtils.preferences == null) {
                Log.e("SPUtils", "init SHOULD called before any other functions!")
            } else {
                value = getter.invoke()
            }
            purchased = value as Boolean
            removeAdsPurchased = purchased
        }
        return purchased
    }

    @JvmStatic
    fun <T> launchFlowIn(flow: Flow<T>, scope: CoroutineScope): Job {
        // collect() with no action just drains the flow, so any work lives in its operators;
        // cancelling the returned Job stops collection, as launchIn does.
        return launchJob(scope) { flow.collect() }
    }

    @JvmStatic
    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun <T> completableDeferred(): CompletableDeferred<T> {
        // A null parent leaves the deferred attached to no Job, so it completes only through an
        // explicit complete or completeExceptionally.
        return CompletableDeferred(null)
    }

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope {
        // A Job is added only when the context has none. For example, Dispatchers.IO alone gets a
        // fresh Job, so cancelling the scope cancels its children, while an existing Job is kept.
        return newScope(if (context[Job] == null) context + Job() else context)
    }

    @JvmStatic
    fun supervisorJob(): CompletableJob {
        // Has no parent, and a failing child cancels neither its siblings nor this job.
        return SupervisorJob(null)
    }

    @JvmStatic
    fun disposeOnCancellation(continuation: CancellableContinuation<*>, handle: DisposableHandle) {
        // The handle is disposed if the continuation is cancelled.
        continuation.disposeOnCancellation(handle)
    }

    @JvmStatic
    fun hideView(view: View) {
        // GONE also frees the view's layout space, unlike INVISIBLE in makeInvisible.
        view.visibility = View.GONE
    }

    /**
     * Animates alpha to 0 after startDelay ms over duration ms (defaults 0 and 500) but leaves
     * visibility unchanged, so the faded view still takes space and touches. endAction, when
     * given, runs once the animation ends.
     */
    @JvmStatic
    fun View.fadeOut(startDelay: Long = 0L, duration: Long = 500L, endAction: (() -> Unit)? = null) {
        animate().alpha(0.0f).setDuration(duration).setStartDelay(startDelay)
            .withEndAction(if (endAction != null) Runnable { endAction() } else null)
    }

    @JvmStatic
    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun isFlagEnabled(): Boolean {
        val flag: Boolean? = null
        return flag == true
    }
}
