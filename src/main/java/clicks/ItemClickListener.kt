package clicks

import android.view.View

/**
 * A follow row's click: kind 1 is the follow button, which asks to follow (true); any other kind
 * is the row itself (false), which opens the user.
 */
class ItemClickListener(private val onClick: (Boolean) -> Unit, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        onClick.invoke(kind == 1)
    }
}
