package app.ads

import android.util.Log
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
import kotlinx.coroutines.newCoroutineContext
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

    @Volatile
    @JvmField
    var adsReady: Boolean = false

    @JvmField
    var chargeResource: ChargeResource? = null

    @JvmField
    var powerReceiver: PowerConnectionReceiver? = null

    const val STATE_NONE = 0

    @JvmField
    val STATE_EMPTY: ij.n_2 = ij.n_2("EMPTY")

    @JvmField
    val STATE_OFFER_SUCCESS: ij.n_2 = ij.n_2("OFFER_SUCCESS")

    @JvmField
    val STATE_OFFER_FAILED: ij.n_2 = ij.n_2("OFFER_FAILED")

    @JvmField
    val STATE_POLL_FAILED: ij.n_2 = ij.n_2("POLL_FAILED")

    @JvmField
    val STATE_ENQUEUE_FAILED: ij.n_2 = ij.n_2("ENQUEUE_FAILED")

    @JvmField
    val STATE_ON_CLOSE_HANDLER_INVOKED: ij.n_2 = ij.n_2("ON_CLOSE_HANDLER_INVOKED")

    @JvmField
    val STATE_CONDITION_FALSE: ij.n_2 = ij.n_2("CONDITION_FALSE")

    override fun pause() {
    }

    override fun release() {
    }

    /**
     * Returns a layout resource id, not one of the STATE_ constants.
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

    override fun createHolder(): Any {
        return ValueHolder<Any?>()
    }

    @JvmStatic
    fun launchJob(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        val start = CoroutineStart.DEFAULT
        // The scope's context is merged with context, so entries in context override the scope's.
        val newContext = scope.newCoroutineContext(context)
        val coroutine: AbstractCoroutine<Unit> =
            if (start == CoroutineStart.LAZY) dj.f1_2(newContext, block) else dj.n1_2(newContext, true)
        // The coroutine is passed as the receiver, so inside block the CoroutineScope is the new
        // coroutine.
        coroutine.start(start, coroutine, block)
        return coroutine
    }

    @JvmStatic
    fun <T> asyncDeferred(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> T
    ): Deferred<T> {
        val start = CoroutineStart.DEFAULT
        val newContext = scope.newCoroutineContext(context)
        val coroutine: dj.g0_2<T> =
            if (start == CoroutineStart.LAZY) dj.e1_2(newContext, block) else dj.g0_2(newContext, true)
        coroutine.start(start, coroutine, block)
        return coroutine
    }

    // 不经调度直接启动协程，挂起时返回 COROUTINE_SUSPENDED
    @JvmStatic
    fun <T, R> startUndispatchedOrReturn(
        coroutine: ij.m_2<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        // Runs block on the caller's thread without dispatch. A throw is wrapped in dj.u_2 and
        // goes through coroutine.Q like a normal result.
        val result: Any? = try {
            @Suppress("UNCHECKED_CAST")
            (block as (R, Continuation<T>) -> Any?).invoke(receiver, coroutine)
        } catch (e: Throwable) {
            dj.u_2(e)
        }
        var outcome: Any? = COROUTINE_SUSPENDED
        if (result !== COROUTINE_SUSPENDED) {
            val state = coroutine.Q(result)
            // When Q returns f4.f_2.c, the result stays COROUTINE_SUSPENDED. A dj.u_2 state
            // rethrows its cause. Any other state is unwrapped by f4.f_2.B.
            if (state !== f4.f_2.c) {
                if (state is dj.u_2) {
                    throw state.a
                }
                outcome = f4.f_2.B(state)
            }
        }
        return outcome
    }

    @JvmStatic
    suspend fun <T> runWithContext(
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> T
    ): T = suspendCoroutineUninterceptedOrReturn { uCont ->
        val oldContext = uCont.context
        val newContext = oldContext + context
        f4.f_2.u(newContext)
        // If the context is unchanged, or only the interceptor matches, block runs in place. Only
        // a changed interceptor sends it through r4.c_2.r0.
        if (newContext === oldContext) {
            val coroutine = ij.m_2(newContext, uCont)
            startUndispatchedOrReturn(coroutine, coroutine, block)
        } else if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
            val coroutine = dj.s1_2(newContext, uCont)
            val threadState = ij.p_2.b(newContext, null)
            try {
                startUndispatchedOrReturn(coroutine, coroutine, block)
            } finally {
                // In finally so the thread state is put back even when block throws.
                ij.p_2.a(newContext, threadState)
            }
        } else {
            val coroutine = dj.i0_2(newContext, uCont)
            r4.c_2.r0(block, coroutine, coroutine)
            coroutine.e0()
        }
    }

    @JvmStatic
    fun mainScope(): CoroutineScope {
        // A supervisor job, so one failing child does not cancel its siblings. Children run on the
        // main thread.
        val job = supervisorJob()
        val context = job + Dispatchers.Main
        return ij.c_2(context)
    }

    @JvmStatic
    fun <T> distinctFlow(flow: Flow<T>): Flow<T> {
        // A StateFlow never emits two equal values in a row, so wrapping it would add nothing.
        if (flow is StateFlow<*>) {
            return flow
        }
        val keySelector = gj.e_2.a_5
        val areEquivalent = gj.e_2.b_4
        // Skips re-wrapping a flow that is already distinct with the same key selector and
        // comparator.
        if (flow is gj.a_2<*> && flow.b === keySelector && flow.c === areEquivalent) {
            return flow
        }
        return gj.a_2(flow)
    }

    /**
     * Returns null when o4.a_2.b is true or the class is absent. Any other throwable is passed to
     * o4.a_2.a first.
     */
    @JvmStatic
    fun findClass(name: String): Class<*>? {
        if (o4.a_2.b(AdUtils::class.java)) {
            return null
        }
        return try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: Throwable) {
            o4.a_2.a(e, AdUtils::class.java)
            null
        }
    }

    @JvmStatic
    fun findDeclaredMethod(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? {
        if (o4.a_2.b(AdUtils::class.java)) {
            return null
        }
        return try {
            try {
                // Finds non-public methods too, but only those declared on clazz itself.
                clazz.getDeclaredMethod(name, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            o4.a_2.a(e, AdUtils::class.java)
            null
        }
    }

    @JvmStatic
    fun findMethod(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? {
        if (o4.a_2.b(AdUtils::class.java)) {
            return null
        }
        return try {
            try {
                // Finds public methods only, including inherited ones.
                clazz.getMethod(name, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            o4.a_2.a(e, AdUtils::class.java)
            null
        }
    }

    @JvmStatic
    fun <T> cancellableContinuation(delegate: Continuation<T>): dj.i_2<T> {
        if (delegate !is ij.d_2<*>) {
            // Only an ij.d_2 delegate can yield a reusable continuation. A reused one is kept only
            // while C() is true.
            return dj.i_2(delegate, 1)
        }
        @Suppress("UNCHECKED_CAST")
        var reusable = (delegate as ij.d_2<T>).i()
        if (reusable == null || !reusable.C()) {
            reusable = null
        }
        return reusable ?: dj.i_2(delegate, 2)
    }

    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, obj: Any?, vararg args: Any?): Any? {
        if (o4.a_2.b(AdUtils::class.java)) {
            return null
        }
        return try {
            // A receiver of the wrong type makes cast throw. That is caught below and reported.
            val receiver = if (obj != null) clazz.cast(obj) else obj
            try {
                method.invoke(receiver, *args)
            } catch (e: IllegalAccessException) {
                // Errors raised by the invoked method give null without being reported.
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (e: Throwable) {
            o4.a_2.a(e, AdUtils::class.java)
            null
        }
    }

    /**
     * Reads the preference once and keeps the result until removeAdsPurchased is reset to null. A
     * call before SPUtils is set up caches false.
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
        // Collects with no action, so the flow runs only for its side effects. Cancelling the job
        // stops it.
        return launchJob(scope) { flow.collect() }
    }

    @JvmStatic
    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun <T> completableDeferred(): CompletableDeferred<T> {
        return dj.r_2(null)
    }

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope {
        // Adds a Job when context has none, so the scope can be cancelled.
        return ij.c_2(if (context[Job] == null) context + Job() else context)
    }

    @JvmStatic
    fun supervisorJob(): CompletableJob {
        return dj.o1_2(null)
    }

    @JvmStatic
    fun disposeOnCancellation(continuation: CancellableContinuation<*>, handle: DisposableHandle) {
        // The continuation must be a dj.i_2, or the cast throws.
        val handler = dj.m0_2(handle, 0)
        (continuation as dj.i_2<*>).j(handler)
    }

    @JvmStatic
    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun View.fadeOut(startDelay: Long = 0L, duration: Long = 500L, endAction: (() -> Unit)? = null) {
        // Only alpha changes. The view keeps its layout space and still gets touches after fading.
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
