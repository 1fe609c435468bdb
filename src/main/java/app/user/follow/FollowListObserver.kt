package app.user.follow

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import com.tallatro.wallpaper.data.model.FeedItem

/** Puts each loaded page of users into the follow list. */
class FollowListObserver(private val fragment: FollowFragment) : Observer<List<FeedItem>> {
    @SuppressLint("NotifyDataSetChanged")
    override fun onChanged(value: List<FeedItem>?) {
        fragment.adapter.items.clear()
        fragment.adapter.items.addAll(value.orEmpty())
        fragment.adapter.notifyDataSetChanged()
    }
}
