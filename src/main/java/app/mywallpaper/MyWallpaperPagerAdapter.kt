/*
 * Supplies the pages of a ViewPager2: the page count is the size of the title list built in init,
 * and the fragment for each position comes from the caller's factory. Titles are added as saved,
 * DIY, liked, published, so factory position 0 must match the first title.
 */
package app.mywallpaper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/**
 * 我的壁纸
 */
class MyWallpaperPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val fragmentFactory: (position: Int) -> Fragment
) : FragmentStateAdapter(fragmentActivity) {

    val titles = ArrayList<String>()

    init {
        titles.add(fragmentActivity.getString(R.string.my_wallpaper_saved))
        titles.add(fragmentActivity.getString(R.string.my_wallpaper_diy))
        titles.add(fragmentActivity.getString(R.string.my_wallpaper_liked))
        titles.add(fragmentActivity.getString(R.string.my_wallpaper_published))
    }

    override fun getItemCount(): Int {
        return titles.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentFactory(position)
    }
}
