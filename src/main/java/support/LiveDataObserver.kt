package support

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import app.user.follow.FollowFragment
import com.tallatro.wallpaper.data.model.FeedItem

/** Puts each loaded page of users into the follow list of [fragment]. */
class LiveDataObserver(private val fragment: FollowFragment, private val kind: Int) : Observer<List<FeedItem>> {
    @SuppressLint("NotifyDataSetChanged")
    override fun onChanged(value: List<FeedItem>?) {
        fragment.adapter.items.clear()
        fragment.adapter.items.addAll(value.orEmpty())
        fragment.adapter.notifyDataSetChanged()
    }
}
