/*
 * Builds the content view from a ViewBinding: BaseActivity.onCreate calls createContentView, which
 * inflates the binding, so binding can be read from initViews onward.
 */
package app.ui

import android.view.View
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<Bind: ViewBinding>: BaseActivity() {

    lateinit var binding: Bind
        private set

    private var viewBinding: Bind? = null

    final override fun createContentView(): View {
        binding = inflateBinding().also { viewBinding = it }
        return binding.root
    }

    protected abstract fun inflateBinding(): Bind

    @CallSuper
    override fun onDestroy() {
        // Drops the second reference before the base teardown runs.
        viewBinding = null
        super.onDestroy()
    }
}
