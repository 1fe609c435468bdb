/*
 * A three-column grid fragment that shows the DIY feed from its own FeedViewModel and reads a
 * title and a scroll event from an activity-scoped MyWallpaperViewModel. Every onStart reloads the
 * feed. LiveData observers push the loading state, error state and list into the binding and
 * adapter. Native ads arrive in two ways: into the empty-state layout's container, or spliced into
 * the feed by a NativeAdIdListener. Those listeners are kept in a list so onPause can detach them
 * all.
 */
package feed.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import adview.AdViewDestroyer
import app.databinding.FragmentPublishedBinding
import app.mywallpaper.FeedAdapter
import app.mywallpaper.MyWallpaperViewModel
import app.ui.BaseBindingFragment
import app.viewmodel.ConsumableEvent
import app.viewmodel.EventObserver
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import crashreport.Analytics
import ad.MyNativePlacement
import app.ads3.AdParamValidator

class MyDiyFragment : BaseBindingFragment<FragmentPublishedBinding>() {

    /**
     * Fragment-scoped, so each instance keeps its own feed state, unlike the activity-shared model
     * below.
     */
    val viewModel: FeedViewModel by viewModels()
    private val feedViewModel: MyWallpaperViewModel by activityViewModels()
    var source: String = ""

    val adapter = FeedAdapter(
        3,
        AdViewDestroyer()
    )

    override fun initViews() {
        // Missing arguments leave source empty, and it is passed on to the detail screen as is.
        source = arguments?.getString("source") ?: ""
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)
        (binding.recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup =
            WallpaperSpanSizeLookup(
                this
            )
    }

    override fun initData() {
        // Posting -1 to the activity-scoped model asks the host screen to scroll; the fragment
        // itself does not handle it.
        binding.emptyLayout.setStartClick { feedViewModel.scrollPositionEvent.value = ConsumableEvent(-1) }
        binding.emptyLayout.setAddNativeAdCallBack {
            val placement = MyNativePlacement
            // Show a ready ad directly, otherwise request one first.
            if (placement.isReady()) {
                placement.showNativeAd(viewLifecycleOwner.lifecycle, it)
            } else {
                addNativeAd(it)
            }
        }
        // The empty layout receives lifecycle callbacks from here on.
        lifecycle.addObserver(binding.emptyLayout)
        adapter.onItemClick = {
            if (it is DiyWallpaper) {
                DiyDetailActivity.IntentBuilder.buildWallpaperIntent(
                    requireActivity(),
                    source,
                    it
                )
            }
            Analytics.logEvent("diy", "w_click", null)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            val binding = binding
            binding.isLoading = it
        }
        viewModel.error.observe(viewLifecycleOwner) {
            binding.isError = it
        }
        viewModel.feed.observe(viewLifecycleOwner) {
            adapter.submitList(it.first)
        }
        // The result event means getDiyList found no ready ad, so a listener is registered with a
        // null container and will splice the ad into the feed later.
        viewModel.result.observe(viewLifecycleOwner, EventObserver {
            addNativeAd(null)
        })
        feedViewModel.titleText.observe(viewLifecycleOwner) {
            binding.emptyLayout.setTitle(it)
        }
    }

    /** The listeners that place a late native ad; they are taken off on pause, and the next start and resume add new ones. */
    private val nativeAdListeners = ArrayList<AdParamValidator>()

    override fun onPause() {
        // Detaching here stops late ad callbacks from arriving while paused, and clearing the list
        // keeps removed listeners from being removed twice.
        nativeAdListeners.forEach { MyNativePlacement.removeListener(it) }
        nativeAdListeners.clear()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start, so returning to the fragment refreshes the list.
        viewModel.loadFeed()
    }

    /**
     * Exposed so NativeAdIdListener can reach the fragment-scoped model.
     */
    @JvmName("feedViewModelOf")
    fun getViewModel(): FeedViewModel {
        return viewModel
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPublishedBinding {
        return FragmentPublishedBinding.inflate(inflater, container)
    }

    /**
     * The listener must be added before show() so it is in place when the placement reports back;
     * a null container means the feed is updated instead of a view.
     */
    private fun addNativeAd(container: ViewGroup?) {
        val placement = MyNativePlacement

        placement.addListener(NativeAdIdListener(this, container).also { nativeAdListeners.add(it) })

        placement.show(requireActivity())
    }

    companion object
}
