package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<Bind: ViewBinding> : BaseFragment() {

    /**
     * Non-null only between createView and onDestroyView. It is cleared there so no views are held
     * past the view lifecycle.
     */
    var binding: Bind? = null
        private set

    final override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return createBinding(inflater, container).also { binding = it }.root
    }

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Bind

    @CallSuper
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
