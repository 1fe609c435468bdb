/*
 * Shows sticker groups as ViewPager2 pages with a tab strip, and sends each sticker tap either to
 * the UnlockListener or to an unlock dialog. initData wires three things: the tap handler, the
 * unlock dialog's fragment result, and the reward-ad callbacks of DiyViewModel. It registers one
 * AdManager listener, and onDestroyView removes it again. Sticker data comes from the
 * activity-wide DiyEditSharedViewModel, and the pager's current page index is used directly as an
 * index into its stickers list. onResume redraws every page once ads are ready and remove-ads has
 * been bought.
 */
package app.diy3

import app.ads.withSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import app.ads.AdUtils
import app.ads.AppUtils
import app.ads2.AdManager
import app.ext.safeRun
import wallpaper.util.showToast
import wallpaper.util.createFragmentFactory
import app.report.reportStickerUnlock
import app.ui.BaseBindingFragment
import diy.edit.DiyEditSharedViewModel
import app.callback.ActionDispatcher2
import app.ui.listeners2.SwitchingObserver
import ui.diy.DiyUnlockDialog
import app.databinding.FragmentDiyEmojiBinding
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

@Suppress("DEPRECATION")
class DiyStickerFragment : BaseBindingFragment<FragmentDiyEmojiBinding>() {

    /**
     * Receives the URL of each sticker the user may use. While it is null, taps on usable stickers
     * are dropped.
     */
    var listener: UnlockListener? = null

    val diyViewModel: DiyEditSharedViewModel by activityViewModels { createFragmentFactory() }

    val unlockViewModel: DiyViewModel by viewModels()

    val stickerAdapter = StickerGroupAdapter()

    /**
     * Read from the arguments in initViews, then passed to the unlock dialog and the unlock
     * report. It stays empty until initViews runs.
     */
    var source: String = ""

    private val pageChangeCallback = object : OnPageChangeCallback() {
        // Paints the selected tab's sticker frame with the enabled background and every other
        // tab's frame with the disabled one, using the colours from diyViewModel. Tabs without a
        // custom view are skipped. With 3 tabs and position 1, tab 1 gets bgEnabledColor and tabs
        // 0 and 2 get bgDisabledColor.
        override fun onPageSelected(position: Int) {
            val tabLayout = binding.tabLayout
            val color = diyViewModel.tabMenuColor
            for (idx in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(idx)?.customView?.let {
                    val tabImage = it.findViewById<FrameLayout>(R.id.flStickerTab)
                    if (idx == position) {
                        tabImage.setBackgroundColor(color.bgEnabledColor)
                    } else {
                        tabImage.setBackgroundColor(color.bgDisabledColor)
                    }
                }
            }
        }
    }

    override fun initData() {
        binding.closeIV.setOnClickListener { requireActivity().onBackPressed() }
        binding.backButton.visibility = android.view.View.GONE
        diyViewModel.stickers.observe(viewLifecycleOwner, SwitchingObserver(this, 6))
        // The group is picked by the pager's current page, so stickers and the adapter's pages
        // must share the same order. If there is no group or no item with that URL, the network
        // error toast is shown.
        stickerAdapter.onItemClick = { url: String ->
            val currentItem = binding.viewPager.currentItem
            val sticker = diyViewModel.stickers.value?.get(currentItem)
            if (sticker != null) {
                val item = sticker.stickers.firstOrNull { it.url == url }
                if (item == null) {
                    showToast(R.string.network_error)
                } else if (!item.unlocked && !AdUtils.isRemoveAdsPurchased()) {
                    // Reached only when the item is locked and remove-ads has not been bought.
                    // Locked items that are not lockedByVideo still go to the listener.
                    if (item.lockedByVideo) {
                        // Stickers locked behind a video open the unlock dialog
                        val group = diyViewModel.findStickerByUrl(item.url)
                        val unlockUrl = item.url
                        // If no group matches the URL, the dialog still opens, with an empty
                        // sticker name.
                        val title = group?.title ?: ""
                        val bundle = Bundle()
                        bundle.withSource(source)
                        bundle.putString("unlock_url", unlockUrl)
                        bundle.putString("sticker_name", title)
                        val dialog = DiyUnlockDialog()
                        dialog.arguments = bundle
                        // Shown on the child fragment manager so that its result reaches the
                        // listener registered on childFragmentManager below.
                        AppUtils.showDialogSafely(dialog, childFragmentManager, TAG)
                    } else {
                        listener?.onStickerSelected(url)
                    }
                } else {
                    listener?.onStickerSelected(url)
                }
            } else {
                showToast(R.string.network_error)
            }
        }
        // Tied to viewLifecycleOwner, so this result listener is dropped when the view is
        // destroyed.
        childFragmentManager.setFragmentResultListener(
            "diy_unlock_request_code",
            viewLifecycleOwner,
            ActionDispatcher2(this, 16)
        )
        val viewModel = unlockViewModel
        val onUnlockError = {
            showToast(R.string.network_error)
            refreshLoadingState()
        }
        val onUnlockComplete = {
            safeRun(UnlockDialogCallback(this))
        }
        val onRewardResult = { unlocked: Boolean ->
            safeRun(RewardUnlockTask(unlocked, this))
        }
        // Kept in rewardCallback so onDestroyView can remove this same instance. Without that,
        // AdManager would keep holding a callback for a destroyed view.
        val callback = viewModel.RewardAdCallback()
        AdManager.addListener("diy_unlock", callback)
        rewardCallback = callback
        viewModel.onRewarded = onUnlockError
        viewModel.onClosed = onUnlockComplete
        viewModel.onResult = onRewardResult
    }

    /** The reward listener that initData adds for this view; it is taken off with the view. */
    private var rewardCallback: DiyViewModel.RewardAdCallback? = null

    override fun onDestroyView() {
        rewardCallback?.let { AdManager.removeListener("diy_unlock", it) }
        super.onDestroyView()
    }

    override fun initViews() = with(binding) {
        source = app.ads.source(arguments)
        // The adapter is created once per fragment, so the same instance is reused by every view
        // the fragment creates.
        viewPager.adapter = stickerAdapter
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDiyEmojiBinding {
        return FragmentDiyEmojiBinding.inflate(inflater, container, false)
    }

    /**
     * Looks up the page at the position held in unlockViewModel.attempts, clears the loading flag
     * on each of its items, and redraws it. Nothing happens if that page is not currently bound.
     */
    fun refreshLoadingState() {
        findStickerPage(unlockViewModel.attempts)?.also {
            for (item in it.items) {
                item.loading = false
            }
            it.notifyDataSetChanged()
        }
    }

    fun findStickerPage(position: Int): StickerAdapter? {
        try {
            // ViewPager2 keeps its pages in an inner RecyclerView at child index 0. If that cast
            // fails, there is no page to return.
            val vpChild = binding.viewPager.getChildAt(0) as? RecyclerView ?: return null
            // Positions that are off-screen or recycled have no view holder and give null. Any
            // thrown exception is printed and also yields null.
            return when (val vh = vpChild.findViewHolderForAdapterPosition(position)) {
                is StickerGroupViewHolder -> vh.stickerAdapter
                else -> null
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            return null
        }
    }

    override fun onResume() {
        super.onResume()
        // Once remove-ads is bought, the tap handler treats every sticker as usable, so all pages
        // are redrawn. A vip unlock is reported for the group found by currentOid, which may be
        // null.
        if (AdUtils.adsReady && AdUtils.isRemoveAdsPurchased()) {
            stickerAdapter.notifyDataSetChanged()
            val sticker =
                diyViewModel.findStickerByUrl(unlockViewModel.currentOid)
            reportStickerUnlock(source, "vip", sticker)
        }
    }

    companion object

    interface UnlockListener {
        fun onStickerSelected(url: String)
    }
}
