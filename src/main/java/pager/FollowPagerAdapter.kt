package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.user.follow.FollowFragment

/** The two follow tabs: followers first, then the users followed. Both get the screen's source. */
class FollowPagerAdapter(private val source: String, activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val pageTypes = listOf("Followers", "Following")

    override fun getItemCount(): Int = pageTypes.size

    override fun createFragment(position: Int): Fragment = FollowFragment.newInstance(pageTypes[position], source)
}
