/*
 * Gives activities a fixed start-up order and a shared teardown: onCreate sets the view from
 * createContentView, registers the activity in ActivityStack, then calls initViews and initData,
 * while onDestroy unregisters it and hands the collected disposables to AdViewDestroyer.
 * Subclasses supply the view and the two init steps, and lifecycle overrides must call super.
 */
package app.ui

import adview.AdViewDestroyer
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

abstract class BaseActivity : AppCompatActivity() {

    @JvmField
    val TAG: String = this::class.java.simpleName

    /**
     * Filled by subclasses and passed to AdViewDestroyer.destroyAll in onDestroy.
     */
    protected val disposables = ArrayList<Any>()

    lateinit var appContext: Context

    protected abstract fun createContentView(): View

    /**
     * The content view is set before initViews() and initData(), so both can use views. appContext
     * holds the application context, not this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
        ActivityStack.add(this)
        appContext = applicationContext
        initViews()
        initData()
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
    }

    @CallSuper
    final override fun onRestart() {
        super.onRestart()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.remove(this)
        AdViewDestroyer.destroyAll(disposables)
    }

    fun runIfAlive(fn: () -> Unit) {
        // Skips the block once finish() has been called, for example by
        // ActivityStack.finishActivities.
        if (isFinishing) {
            return
        }
        fn.invoke()
    }

    protected abstract fun initViews()

    protected abstract fun initData()

}
