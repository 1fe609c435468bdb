/*
 * Shows the saved wallpapers as a three-column grid fed by SavedViewModel. Item clicks and the
 * empty page's start button go to the activity-scoped MyWallpaperViewModel. Each onStart reloads
 * the list. When no native ad is ready, the view model's retry event or the empty page makes the
 * fragment register a NativeAdCallback and ask MyNativePlacement to show an ad. Those callbacks
 * are removed on pause, and the ad views kept in itemCache are destroyed with the fragment.
 */
package ui.saved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import ad.MyNativePlacement
import app.ads3.AdParamValidator
import app.ads2.AdManager
import adview.AdViewDestroyer
import app.ui.BaseBindingFragment
import crashreport.Analytics
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import app.databinding.FragmentPublishedBinding
import app.viewmodel.ConsumableEvent
import app.viewmodel.EventObserver
import app.mywallpaper.FeedAdapter
import app.mywallpaper.MyWallpaperViewModel
import app.mywallpaper.OpenDetailsData
import wallpaper.util.createFragmentFactory

class ResultFragment :
    BaseBindingFragment<FragmentPublishedBinding>() {

    val savedViewModel: SavedViewModel by viewModels { createFragmentFactory() }
    private val feedViewModel: MyWallpaperViewModel by activityViewModels()
    /**
     * Passed to the adapter for the ad views it holds; destroyed in onDestroy.
     */
    private val itemCache = AdViewDestroyer()
    /**
     * Public because GridSpanSizeLookup reads its items to size grid cells.
     */
    val adapter =
        FeedAdapter(
            0,
            adViews = itemCache,
        )
    /**
     * Read from the "source" argument in initViews and passed to Analytics.putWallpaper on item
     * clicks; stays empty without that argument.
     */
    var source: String = ""


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentPublishedBinding.inflate(inflater, parent)

    override fun initData() {
        val emptyPage = binding.emptyPageLayout
        emptyPage.setStartClick {
            // Asks the activity to switch to tab 0 through the shared view model.
            feedViewModel.tabPositionEvent.value =
                ConsumableEvent(0)
        }
        // The empty page hands over its ad container. A ready placement fills it at once;
        // otherwise a callback bound to that container waits for the ad.
        emptyPage.setAddNativeAdCallBack {
            val nativePlacement = MyNativePlacement
            if (nativePlacement.isReady()) {
                nativePlacement.showNativeAd(viewLifecycleOwner.lifecycle, it)
            } else {
                showNativeAd(it)
            }
        }
        lifecycle.addObserver(emptyPage)
        // Items without a key are ignored. Only ItemWallpaper gets params from
        // Analytics.putWallpaper; every other item opens with Bundle.EMPTY.
        adapter.onItemClick = {
            adapter.getItemKey(it)
                ?.let { itemKey ->
                    if (it is ItemWallpaper) {
                        Analytics.putWallpaper(it, source, null).let { params ->
                            feedViewModel.openDetailsEvent.value = ConsumableEvent(
                                OpenDetailsData(
                                    0,
                                    wallpaperKey = itemKey,
                                    feedItem = it,
                                    extra = params
                                )
                            )
                        }
                    } else {
                        feedViewModel.openDetailsEvent.value = ConsumableEvent(
                            OpenDetailsData(
                                0,
                                wallpaperKey = itemKey,
                                feedItem = it,
                                extra = Bundle.EMPTY
                            )
                        )
                    }
                }
        }

        savedViewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            binding.isLoading = it
        })
        savedViewModel.emptyStateLiveData.observe(viewLifecycleOwner, Observer {
            binding.emptyPageLayout.isVisible = it
        })
        savedViewModel.wallpapersLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // Both branches submit the list; the Boolean in the pair is not read here.
                if (it.first.isNotEmpty()) {
                    adapter.submitList(it.first)
                } else {
                    adapter.submitList(it.first)
                }
            }
        )
        // Fired when loadSavedWallpapers finds no ready ad; the null container makes the callback
        // insert the ad into the list.
        savedViewModel.retryEventLiveData.observe(viewLifecycleOwner, EventObserver {
            showNativeAd(null)
        })

    }


    /**
     * Keeps each callback in nativeAdListeners so that onPause can unregister it.
     */
    private fun showNativeAd(container: ViewGroup?) {
        MyNativePlacement.addListener(
            NativeAdCallback(this, container).also { nativeAdListeners.add(it) }
        )
        MyNativePlacement.show(requireActivity())

    }

    override fun initViews() {
        source =arguments?.getString("source") ?: ""
        binding.contentRv.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@ResultFragment.adapter
            setHasFixedSize(true)
        }
        // Read back from the RecyclerView so that the span lookup is set on the manager created
        // above; wallpapers take one of the three spans.
        val gridLayoutManager = binding.contentRv.layoutManager
        if (gridLayoutManager is GridLayoutManager) {
            gridLayoutManager.spanSizeLookup = GridSpanSizeLookup(this)
        }
    }


    /** The listeners that place a late native ad; they are taken off on pause, and the next start and resume add new ones. */
    private val nativeAdListeners = ArrayList<AdParamValidator>()

    override fun onPause() {
        nativeAdListeners.forEach { MyNativePlacement.removeListener(it) }
        nativeAdListeners.clear()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start, not only the first, so the list and its ad placement are rebuilt
        // each time the fragment is started again.
        savedViewModel.loadSavedWallpapers()
    }

    override fun onDestroy() {
        // Calls load() on the "my_native" provider, if one is registered, before the cached ad
        // views are destroyed.
        AdManager.adProviders
            .firstOrNull { it.oid == "my_native" }
            ?.load()
        itemCache.destroy()
        super.onDestroy()
    }

    companion object
}
