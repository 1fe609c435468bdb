/*
 * Backs a two-page ViewPager2 whose pages are built from their position by the caller-supplied
 * factory, with tab titles read from string resources in page order.
 */
package app.customize.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class PagerAdapter(fragment: FragmentActivity, private val fragmentFactory: (Int) -> Fragment) :
    FragmentStateAdapter(fragment) {

    val titles = ArrayList<CharSequence>(2).apply {
        add(fragment.getString(R.string.blocked_tab_wallpaper))
        add(fragment.getString(R.string.customize_tab_anime_wallpaper))
    }

    /**
     * This is fixed at 2 to match the two entries in titles.
     */
    override fun getItemCount() = 2

    override fun createFragment(position: Int) = fragmentFactory(position)

}
