/*
 * Maps an adapter position to the feed item held by the activity's feed adapter.
 */
package app.designer

import com.tallatro.wallpaper.ui.user.designer.DesignerActivity

class TagLookupAction(private val activity: DesignerActivity): Function1<Int, Any?> {
    override fun invoke(pos: Int): Any? = activity.feedAdapter.getFeedItem(pos)
}
