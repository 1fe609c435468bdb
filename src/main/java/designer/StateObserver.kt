package designer

import androidx.lifecycle.Observer
import app.databinding.DetailScreenBinding
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity

/**
 * 0 watches refreshing: the progress bar shows while the page reloads. 1 watches the feed items,
 * which go to the list.
 */
class StateObserver(private val activity: DesignerActivity, private val which: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (which == 0) {
            (activity.binding as DetailScreenBinding).loadingPb.visibility =
                if (value == true) android.view.View.VISIBLE else android.view.View.GONE
            return
        }
        @Suppress("UNCHECKED_CAST")
        activity.feedAdapter.submitList(value as? List<FeedItem>)
    }
}
