/*
 * Fixes the fragment setup order: onCreateView returns createView's view, then onViewCreated runs
 * initViews, initData and onShown in that order. onShown runs again each time the fragment is
 * unhidden, so it sees each time the fragment becomes visible through show and hide. runIfAttached
 * guards callbacks that may arrive after the fragment has left its host, and onDestroyView hands
 * disposables to AdViewDestroyer. Most lifecycle overrides are final, so subclasses hook in only
 * through the abstract and open methods.
 */
package app.ui

import adview.AdViewDestroyer
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

abstract class BaseFragment: Fragment() {

    @JvmField
    val TAG: String = this::class.java.simpleName

    /**
     * Passed to AdViewDestroyer.destroyAll in onDestroyView, so on each view teardown rather than
     * in onDestroy.
     */
    protected val disposables = ArrayList<Any>()

    protected abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    protected abstract fun initViews()

    protected abstract fun initData()

    protected open fun onShown() {}

    fun runIfAttached(runnable: () -> Unit) {
        // Every state is at least DESTROYED, so only isAdded decides here
        if (isAdded && lifecycle.currentState.isAtLeast(
            Lifecycle.State.DESTROYED)
        ) {
            runnable.invoke()
        }
    }

    @CallSuper
    final override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    @CallSuper
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @CallSuper
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // super is not called here: the view comes only from createView, and savedInstanceState is
        // not passed on.
        return createView(inflater, container)
    }

    @CallSuper
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
        onShown()
    }

    @CallSuper
    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onShown()
        }
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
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
    final override fun onStop() {
        super.onStop()
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        AdViewDestroyer.destroyAll(disposables)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
    }

    @CallSuper
    final override fun onDetach() {
        super.onDetach()
    }
}
