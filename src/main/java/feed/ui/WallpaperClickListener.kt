package feed.ui

import android.view.View

/** A wallpaper cell of a me-tab group: a click passes its bound position to the adapter's onPositionClick. */
class WallpaperClickListener(
    private val adapter: FeedAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onPositionClick?.invoke(position)
    }
}
