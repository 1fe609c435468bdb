/*
 * Shows liked wallpapers in a three-column grid and places a native ad either in the empty-page
 * layout or in the feed. initViews builds the RecyclerView, and initData wires clicks and the
 * WallpaperLikedViewModel observers to the adapter and the empty page. onStart reloads the list
 * each time the fragment starts. Late ad placement goes through the companion showNativeAd, whose
 * listeners are kept in nativeAdListeners and removed in onPause. onDestroy asks the "my_native"
 * provider to load again and destroys the ad views held by itemLoader.
 */
package app.liked

import android.os.Bundle
import crashreport.Analytics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import ad.MyNativePlacement
import app.ads3.AdParamValidator
import adview.AdViewDestroyer
import app.ads2.AdManager
import app.databinding.FragmentPublishedBinding
import app.mywallpaper.FeedAdapter
import app.mywallpaper.MyWallpaperViewModel
import app.mywallpaper.OpenDetailsData
import app.ui.BaseBindingFragment
import app.viewmodel.ConsumableEvent
import app.viewmodel.EventObserver
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import kotlinx.coroutines.launch
import wallpaper.util.createFragmentFactory

class WallpaperLikedFragment : BaseBindingFragment<ViewBinding>() {

    internal val likedViewModel by viewModels<WallpaperLikedViewModel> { createFragmentFactory() }

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; tab and
     * open-details events are sent through it.
     */
    internal val feedViewModel by activityViewModels<MyWallpaperViewModel>()

    private val itemLoader = AdViewDestroyer()
    val adapter = FeedAdapter(1, itemLoader)

    /**
     * Read from the "source" argument in initViews, empty if that argument is absent, and passed
     * to analytics when a wallpaper is opened.
     */
    var source = ""


    override fun initData() {
        val emptyPageLayout = (binding as FragmentPublishedBinding).emptyPageLayout
        emptyPageLayout.setStartClick {
            feedViewModel.tabPositionEvent.value = ConsumableEvent(1)
        }
        emptyPageLayout.setAddNativeAdCallBack {
            MyNativePlacement.run {
                // A ready ad is shown at once; otherwise a listener is registered that shows it in
                // this container when the placement calls back.
                if (isReady()) {
                    showNativeAd(viewLifecycleOwner.lifecycle, it)
                    return@run
                }
                showNativeAd(this@WallpaperLikedFragment, it)
            }
        }
        lifecycle.addObserver(emptyPageLayout)
        adapter.onItemClick = { data ->
            val key = adapter.getItemKey(data)
            if (key != null) {
                val bundle = if (data is ItemWallpaper) {
                    Analytics.putWallpaper(data, source, null)
                } else {
                    Bundle.EMPTY
                }
                val openEventData = OpenDetailsData(1, key, data, bundle)
                feedViewModel.openDetailsEvent.value = ConsumableEvent(openEventData)
            }
        }
        likedViewModel.likedState.observe(viewLifecycleOwner) { hasLiked ->
            emptyPageLayout.isVisible = !hasLiked
        }
        likedViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            (binding as? FragmentPublishedBinding)?.recyclerView?.isVisible = !isLoading
        }
        likedViewModel.feedState.observe(viewLifecycleOwner) { pair ->
            adapter.submitList(pair.first)
        }
        likedViewModel.events.observe(viewLifecycleOwner, EventObserver {
            // Each event registers a listener with no container, so the ad is inserted into the
            // feed instead.
            showNativeAd(this, null)
        })
    }

    override fun initViews() {
        source = arguments?.getString("source") ?: ""
        val binding = binding as FragmentPublishedBinding
        binding.recyclerView.let {
            it.layoutManager = GridLayoutManager(requireContext(), 3)
            it.adapter = adapter
            it.setHasFixedSize(true)
            val layoutManager = binding.recyclerView.layoutManager
            if (layoutManager is GridLayoutManager) {
                layoutManager.spanSizeLookup = GridSpanSizeLookup(this)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentPublishedBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        AdManager.adProviders.find { it.oid == "my_native" }?.load()
        itemLoader.destroy()
        super.onDestroy()
    }

    /** The listeners that place a late native ad; they are taken off on pause, and the next start and resume add new ones. */
    private val nativeAdListeners = ArrayList<AdParamValidator>()

    override fun onPause() {
        // Unregisters every listener added since the last pause, so no late ad callback acts on
        // this fragment while it is paused, then empties the list for the next round.
        nativeAdListeners.forEach { MyNativePlacement.removeListener(it) }
        nativeAdListeners.clear()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Loading runs on each start, so the list is refreshed when the user comes back to this
        // screen.
        with(likedViewModel) { viewModelScope.launch { loadLikedWallpapers() } }
    }

    companion object {

        // Listens for the native ad and shows it in the given container, or inserts it into the feed when none is given.
        fun showNativeAd(hostFragment: WallpaperLikedFragment, addNative: ViewGroup?) {
            val loadState = MyNativePlacement
            // The listener is recorded on the host fragment before show is called, so that
            // fragment's onPause can remove it.
            loadState.addListener(AdLoadCallback(hostFragment, addNative).also { hostFragment.nativeAdListeners.add(it) })
            loadState.show((hostFragment.requireActivity()))
        }
    }
}
