package generated

import android.view.View

/**
 * Click listener of a data binding: hands every click to the binding's [Listener].
 */
class BindingClickListener(private val listener: Listener) : View.OnClickListener {

    interface Listener {
        fun onBindingClick(view: View?)
    }

    override fun onClick(view: View?) {
        listener.onBindingClick(view)
    }
}
