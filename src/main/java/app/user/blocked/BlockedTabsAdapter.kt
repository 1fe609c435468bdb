/*
 * Supplies the two pages of the block list screen: position 1 gets a BlockedUserFragment and any
 * other position a BlockedWallpapersFragment, each with a new arguments Bundle tagged with the
 * same source string.
 */
package app.user.blocked

import app.ads.withSource
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class BlockedTabsAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private val source = "block_list"
    val tabTitles = arrayListOf<String>().apply {
        add(fragmentActivity.getString(R.string.blocked_tab_wallpaper))
        add(fragmentActivity.getString(R.string.blocked_tab_user))
    }

    /**
     * The page count comes from the title list, so an added title without its own branch in
     * createFragment becomes another wallpapers page.
     */
    override fun getItemCount() = tabTitles.size

    override fun createFragment(position: Int): Fragment {
        return if (position == 1) BlockedUserFragment().apply {
                arguments = Bundle().apply { withSource(source) }
            }
            else BlockedWallpapersFragment().apply {
                arguments = Bundle().apply { withSource(source) }
            }
    }

}
