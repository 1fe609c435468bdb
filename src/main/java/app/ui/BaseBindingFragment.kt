package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<Bind: ViewBinding> : BaseFragment() {

    /**
     * Set only between createView and onDestroyView (reading it outside throws). It is cleared
     * there so no views are held past the view lifecycle.
     */
    private var viewBinding: Bind? = null

    val binding: Bind
        get() = viewBinding!!

    final override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return createBinding(inflater, container).also { viewBinding = it }.root
    }

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Bind

    @CallSuper
    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }
}
