/*
 * Restyles tabs through the TextView with id tv_tab_content in each tab's custom view. The
 * selected tab gets the first size and colour of each pair, and on unselect every tab gets the
 * second pair. Both paths set bold, so the weight never changes, and reselecting does nothing.
 */
package ui.widgets

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class TabStyleListener(
    private val tabLayout: TabLayout,
    private val textColorPair: Pair<Int, Int>,
    private val textSizes: Pair<Float, Float>,
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
        // 无操作
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // A tab without a custom view is left as it is.
        val customView = tab.customView ?: return
        customView.findViewById<TextView>(R.id.tv_tab_content).apply {
            setTextSize(textSizes.first)
            setTextColor(textColorPair.first)
            setTypeface(null, Typeface.BOLD)
        }
    }

    override fun onTabUnselected(selectedTab: TabLayout.Tab) {
        // This resets all tabs, not only the one being left, so it relies on onTabSelected running
        // after it; in the other order the newly selected tab would keep the unselected style.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val customView = tab.customView ?: continue
            customView.findViewById<TextView>(R.id.tv_tab_content).apply {
                setTextSize(textSizes.second)
                setTextColor(textColorPair.second)
                setTypeface(null, Typeface.BOLD)
            }
        }
    }
}
