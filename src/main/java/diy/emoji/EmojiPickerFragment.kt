/*
 * Shows emoji groups as ViewPager2 pages and reports a tapped emoji to an EmojiSelectListener. The
 * groups come from the activity-scoped DiyEditSharedViewModel, and each emission replaces every
 * page. A tap travels from EmojiTextAdapter through EmojiClickForwarder to groupAdapter's listener
 * and on to emojiListener. Each listener is read at tap time, so it may be set or swapped after
 * binding. A page-change callback recolours the tab custom views to mark the current page.
 */
package diy.emoji

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.databinding.FragmentDiyEmojiBinding
import app.ui.BaseBindingFragment
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import diy.edit.DiyEditSharedViewModel
import wallpaper.util.createFragmentFactory

class EmojiPickerFragment : BaseBindingFragment<FragmentDiyEmojiBinding>() {
    var emojiListener: EmojiSelectListener? = null

    val viewModel by activityViewModels<DiyEditSharedViewModel> { createFragmentFactory() }

    val groupAdapter = EmojiGroupAdapter()

    override fun initData() {
        binding.backButton.setOnClickListener { requireActivity().onBackPressed() }
        binding.closeIV.visibility = android.view.View.GONE

        viewModel.emojiGroups.observe(viewLifecycleOwner) { groups ->
            groupAdapter.submitList(groups)
        }

        groupAdapter.itemClickListener = { emoji: String ->
            emojiListener?.onEmojiSelected(emoji)
        }
    }

    override fun initViews() {
        binding.viewPager.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.diy_emoji_content_color
            )
        )
        binding.viewPager.adapter = groupAdapter
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDiyEmojiBinding {
        return FragmentDiyEmojiBinding.inflate(inflater, container, false)
    }

    interface EmojiSelectListener {
        fun onEmojiSelected(emoji: String)
    }

    /**
     * Reads tabMenuColor on every page change, so colour changes in the view model show on the
     * next swipe; the tab count, not the page count, bounds the loop.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val tabLayout = binding.tabLayout
            val tabCount = tabLayout.tabCount
            val menuColor = viewModel.tabMenuColor
            repeat(tabCount) { pos ->
                val customView = tabLayout.getTabAt(pos)?.customView ?: return@repeat
                val backgroundLayout =
                    customView.findViewById<FrameLayout>(R.id.flStickerTab)
                val contentView =
                    customView.findViewById<AppCompatImageView>(R.id.ivContent)
                if (pos == position) {
                    backgroundLayout.setBackgroundColor(menuColor.bgEnabledColor)
                    contentView.isSelected = true
                } else {
                    backgroundLayout.setBackgroundColor(menuColor.bgDisabledColor)
                    contentView.isSelected = false
                }
            }
        }
    }

    companion object
}
