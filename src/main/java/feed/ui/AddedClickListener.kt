package feed.ui

import android.view.View
import com.tallatro.wallpaper.data.model.me.MeChildAdded

/** The "add" cell of a me-tab group: a click passes the group's type on. */
class AddedClickListener(
    private val typeClick: (String) -> Unit,
    private val item: MeChildAdded
) : View.OnClickListener {
    override fun onClick(v: View) {
        typeClick(item.groupType)
    }
}
