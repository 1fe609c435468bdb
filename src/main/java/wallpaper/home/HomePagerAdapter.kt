/*
 * Turns the home tab list into pages, giving each position a new feed fragment whose arguments
 * carry that tab's page id under KEY_HOME_PAGE.
 */
package wallpaper.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.feed.HomeFragment as FeedFragment

/**
 * Uses the host's child fragment manager and lifecycle, so the pages live and keep state with that
 * fragment.
 */
class HomePagerAdapter(fragment: Fragment, val tabs: List<HomeTab>) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    override fun createFragment(position: Int): Fragment {
        val tab = tabs.getOrNull(position)
        val pageType = tab?.page ?: HomeFragment.PAGE_HOME
        val bundle = Bundle()
        bundle.putString(HomeFragment.KEY_HOME_PAGE, pageType)
        val fragment: Fragment = FeedFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun getItemCount(): Int {
        return tabs.size
    }
}
