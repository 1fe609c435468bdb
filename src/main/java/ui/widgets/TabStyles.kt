/*
 * Holds the tab text styling: two size pairs and two colour pairs, each ordered selected then
 * unselected, the order TabStyleListener reads them. The colour pairs are resolved on first
 * access. The helpers inflate a TabTextViewBinding and install it as a tab's custom view.
 */
package ui.widgets

import android.content.Context
import android.view.LayoutInflater
import app.databinding.TabTextViewBinding
import com.google.android.material.tabs.TabLayout
import com.tallatro.wallpaper.WallpaperApplication
import androidx.core.content.ContextCompat
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.util.lazySynchronized

object TabStyles {
    // 常量定义一次
    val largeTextSizes = Pair(18f, 16f)
    /**
     * The values go to TextView.setTextSize(float), which takes scaled pixels: 18 selected and 16
     * unselected in the large set, 16 and 14 in the small one.
     */
    val smallTextSizes = Pair(16f, 14f)

    // 使用懒加载缓存颜色对
    @get:JvmName("tabTextColorsValue")
    private val tabTextColors by lazySynchronized {
        // Colours are read from WallpaperApplication.instance rather than a caller's context, so
        // that instance must be set before the first read.
        val context = WallpaperApplication.instance
        val colorSelected =
            ContextCompat.getColor(context, R.color.app_main_color)
        val colorUnselected =
            ContextCompat.getColor(context, R.color.main_tab_disable_text_color)
        Pair(colorSelected, colorUnselected)
    }

    /**
     * Both delegated properties rename their JVM getters so they do not clash with the public
     * getTabTextColors and getCustomizeTabTextColors, which would have the same JVM signature.
     */
    @get:JvmName("customizeTabTextColorsValue")
    private val customizeTabTextColors by lazySynchronized {
        val context = WallpaperApplication.instance
        val colorSelected =
            ContextCompat.getColor(context, R.color.customize_tab_text_enable_color)
        val colorUnselected =
            ContextCompat.getColor(context, R.color.customize_tab_text_disable_color)
        Pair(colorSelected, colorUnselected)
    }

    // 公共方法暴露颜色对
    fun getTabTextColors(): Pair<Int, Int> = tabTextColors
    fun getCustomizeTabTextColors(): Pair<Int, Int> = customizeTabTextColors

    // 为标签设置自定义文字视图
    fun addTabWithColor(context: Context, tab: TabLayout.Tab, text: CharSequence, color: Int) {
        // Inflates without a parent view, so the root gets its layout params only once the tab
        // attaches it.
        val tabBinding = TabTextViewBinding.inflate(LayoutInflater.from(context))
        tabBinding.textView.apply {
            this@apply.text = text
            setTextColor(color)
        }
        // Replaces any custom view the tab already had.
        tab.setCustomView(tabBinding.root)
    }

    /**
     * Same as addTabWithColor, but the text keeps the layout's own colour.
     */
    fun addTabWithContent(context: Context, tab: TabLayout.Tab, content: CharSequence) {
        val tabBinding = TabTextViewBinding.inflate(LayoutInflater.from(context))
        tabBinding.textView.apply {
            this@apply.text = content
        }
        tab.setCustomView(tabBinding.root)
    }
}
