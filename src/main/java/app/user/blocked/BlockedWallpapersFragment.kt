/*
 * Shows blocked wallpapers in a six-span grid driven by BlockedWallpaperViewModel. initViews sets
 * up the grid, paging on scroll end and item clicks that open a detail screen marked with
 * has_wallpaper_blocked; initData maps the view model's LiveData onto the shimmer, placeholder and
 * adapter. Both launchers report to handleActivityResult, which refetches the list when a block
 * changed.
 */
package app.user.blocked

import app.ads.withSource
import app.ads.source
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import adview.AdViewDestroyer
import app.ads.tryPreloadAd
import app.anim.ScrollEndListener
import app.databinding.FragmentBlockedWallpapersBinding
import app.feed.FeedAdapter2
import wallpaper.support.openWallpaperDetail
import app.ui.BaseBindingFragment
import app.ui.SimplePlaceholder
import app.ui.SimpleShimmer
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import crashreport.Analytics
import kotlinx.coroutines.launch
import ui.widgets.ItemSpanSizeLookup
import wallpaper.support.CoroutineErrorHandler
import wallpaper.support.launchSafely
import wallpaper.util.createFragmentFactory

internal class BlockedWallpapersFragment : BaseBindingFragment<FragmentBlockedWallpapersBinding>() {

    private var source = ""
    private val viewModel: BlockedWallpaperViewModel by viewModels { createFragmentFactory() }
    val adapter = FeedAdapter2(AdViewDestroyer())
    /**
     * Both launchers are registered in init because activity-result launchers must be registered
     * before the fragment is started; they share one callback.
     */
    private val wallpaperLauncher: ActivityResultLauncher<Intent>
    private val detailLauncher: ActivityResultLauncher<Intent>

    init {
        wallpaperLauncher = registerForActivityResult(StartActivityForResult(), ::handleActivityResult)
        detailLauncher = registerForActivityResult(StartActivityForResult(), ::handleActivityResult)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBlockedWallpapersBinding {
        return FragmentBlockedWallpapersBinding.inflate(inflater, container)
    }

    override fun initViews() {
        source = source(arguments)
        with(binding.recyclerView) {
            // Sides get the full spacing and top and bottom half, so a spacing of 16 px gives 16
            // left and right and 8 above and below.
            resources.getDimensionPixelSize(R.dimen.set_wp_success_list_space).also {
                setPadding(it, it / 2, it, it / 2)
            }
            layoutManager = GridLayoutManager(requireActivity(), 6)
            (layoutManager as GridLayoutManager).spanSizeLookup = ItemSpanSizeLookup { this@BlockedWallpapersFragment.adapter.getFeedItem(it) }
            adapter = this@BlockedWallpapersFragment.adapter
            setHasFixedSize(true)
            addOnScrollListener(ScrollEndListener {
                // Each end-of-scroll event launches a load; the view model's guards drop calls
                // while a load runs or after the last page.
                viewModel.viewModelScope.launch(CoroutineErrorHandler) {
                    viewModel.loadMoreWallpapers()
                }
            })
            Analytics.trackAdapterItems(this, this@BlockedWallpapersFragment.adapter::getFeedItem)
        }
        adapter.itemClickListener = { item ->
            val context = requireActivity()
            openWallpaperDetail(context, "block", item, {
                // With a key for the item, the detail activity is opened by key with source block
                // and the blocked flag; without one nothing is launched.
                val key = adapter.getItemKey(item)
                if (key != null) {
                    val intent = Intent(requireActivity(), WallpaperDetailActivity::class.java)
                    intent.withSource("block")
                    intent.putExtra("wallpaper_key", key)
                    intent.putExtra("has_wallpaper_blocked", true)
                    detailLauncher.launchSafely(intent)
                }
            }, {
                // Here an Intent arrives ready-made and only gains the blocked flag before launch.
                it.putExtra("has_wallpaper_blocked", true)
                wallpaperLauncher.launchSafely(it)
            })
            if (item is ItemWallpaper) {
                Analytics.logItemClick(item, source)
            }
        }
        Analytics.logEvent("block_list", "show", null)
    }

    override fun initData() {
        // Loading and empty emissions are used only as triggers, whatever their value; each list
        // emission hides both views before the adapter receives it.
        viewModel.loadingData.observe(viewLifecycleOwner) {
            SimpleShimmer.switchExclusively(binding.shimmerLayout)
        }
        viewModel.emptyData.observe(viewLifecycleOwner) {
            SimplePlaceholder.show(binding.placeholderView)
        }
        viewModel.itemsData.observe(viewLifecycleOwner) {
            SimplePlaceholder.hide(binding.placeholderView)
            SimpleShimmer.hide(binding.shimmerLayout)
            adapter.submitList(it)
            tryPreloadAd(binding.recyclerView, adapter::getItemViewType)
        }
    }

    fun handleActivityResult(result: ActivityResult?) {
        // A cancelled result, no data, or a missing or false blocked_changed extra leaves the list
        // as it is.
        if (result == null || result.resultCode != Activity.RESULT_OK) {
            return
        }
        val data = result.data ?: return
        val isChanged = data.getBooleanExtra(KEY_BLOCKED_CHANGED, false)
        if (isChanged) {
            // Refreshing starts again from offset 0, replacing the whole list.
            viewModel.viewModelScope.launch(CoroutineErrorHandler) {
                viewModel.refreshWallpapers()
            }
        }
    }

    companion object {
        private const val KEY_BLOCKED_CHANGED = "blocked_changed"
    }


}
