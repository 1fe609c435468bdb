/*
 * Shows the user's published wallpapers in a three-column grid driven by PublishedViewModel. Each
 * onStart reloads from page 0. It fetches the view model's published items and the DIY resources
 * with publishState 2 concurrently, then merges them with generatePublishList. Unless ad removal
 * was purchased, it adds a native ad or asks for one to load. Reaching the end of the scroll calls
 * refreshPublishList. Item taps open DiyDetailActivity. The empty page can post a message to the
 * activity-wide MyWallpaperViewModel or show its own native ad.
 */
package app.published

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.ads.AdUtils
import app.ads2.AdManager
import adview.AdViewDestroyer
import crashreport.Analytics
import app.ui.BaseBindingFragment
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import app.databinding.FragmentPublishedBinding
import app.diy2.generatePublishList
import app.diy.resource.DiyResources
import app.viewmodel.ConsumableEvent
import app.viewmodel.EventObserver
import wallpaper.util.createFragmentFactory
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.mywallpaper.FeedAdapter
import app.mywallpaper.MyWallpaperViewModel
import ad.MyNativePlacement
import app.anim.ScrollEndListener
import wallpaper.support.AndroidHelpers
import wallpaper.support.CoroutineErrorHandler

class PublishedFragment : BaseBindingFragment<ViewBinding>() {

    companion object

    /**
     * This is public because AdLoadCallback writes its _publishList directly.
     */
    val viewModel by viewModels<PublishedViewModel> { createFragmentFactory() }

    private val diyViewModel by activityViewModels<MyWallpaperViewModel> {
        requireActivity().defaultViewModelProviderFactory
    }

    /**
     * Read from the "source" argument in initViews, defaulting to empty, and passed on to the
     * detail intents.
     */
    var source: String = ""

    /**
     * This is public so that PublishedSpanSizeLookup can read items by position. It belongs to the
     * fragment instance, not to a single view.
     */
    val adapter = FeedAdapter(2, AdViewDestroyer())

    /**
     * The result is ignored. Returning from the detail screen runs onStart again, which reloads
     * the list.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {}

    override fun initViews() {

        source = (arguments?.getString("source")).orEmpty()
        (binding!! as FragmentPublishedBinding).recyclerView.apply {
            // Three spans per row. PublishedSpanSizeLookup gives each wallpaper one span and any
            // other item the full three.
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@PublishedFragment.adapter
            setHasFixedSize(true)
            addOnScrollListener(ScrollEndListener {
                with(viewModel) {
                    // Each scroll-end signal launches a separate coroutine, and its failures go to
                    // CoroutineErrorHandler.
                    viewModelScope.launch(CoroutineErrorHandler) { refreshPublishList() }
                }
            })
        }

        ((binding!! as FragmentPublishedBinding).recyclerView.layoutManager as? GridLayoutManager)?.run {
            spanSizeLookup = PublishedSpanSizeLookup(this@PublishedFragment)
        }

        // The count logged is whatever the adapter already holds at this point, sent as a string.
        // The source is always "main", whatever the fragment's source argument is.
        with(adapter.itemCount) {
            Bundle().apply {
                putString("source", "main")
                putString("cnt", this@with.toString())
                Analytics.logEvent("published", "show", this)
            }
        }
    }

    override fun initData() {
        (binding!! as FragmentPublishedBinding).emptyPageLayout.apply {
            setStartClick { diyViewModel.messageEvent.value = ConsumableEvent("Publish" to "Diy") }
            // A ready ad is shown in the empty page at once. Otherwise one is requested with this
            // container, so AdLoadCallback renders into it instead of editing the list.
            setAddNativeAdCallBack {
                if (MyNativePlacement.isReady()) {
                    MyNativePlacement.showNativeAd(viewLifecycleOwner.lifecycle, it)
                } else showNativeAd(it)
            }
            lifecycle.addObserver(this)
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            (binding!! as FragmentPublishedBinding).progressBar.isVisible = it
        }
        viewModel.empty.observe(viewLifecycleOwner) {
            (binding!! as FragmentPublishedBinding).emptyPageLayout.isVisible = it
        }
        viewModel.publishList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // A null container makes AdLoadCallback put the ad into the list rather than into a view.
        viewModel.loadNativeAd.observe(viewLifecycleOwner, EventObserver { showNativeAd(null) })

        adapter.onItemClick = { item ->
            Analytics.logEvent("published", "w_click", null)
            when (item) {
                is ItemWallpaper -> {
                    // Only items for which the adapter returns a key open the detail screen. Items
                    // with a null key do nothing.
                    adapter.getItemKey(item)?.let { s ->
                        val intent = DiyDetailActivity.IntentBuilder.buildPublishIntent(
                            context = requireActivity(),
                            source = source,
                            resourceKey = s
                        )
                        AndroidHelpers.launchSafely(resultLauncher, intent)
                    }
                }

                is DiyWallpaper -> DiyDetailActivity.IntentBuilder.buildWallpaperIntent(
                    context = requireActivity(), source = source, wallpaper = item
                )

                else -> Unit
            }
        }
    }

    override fun onStart() {
        super.onStart()
        with(viewModel) {
            viewModelScope.launch(CoroutineErrorHandler) {
                // Paging restarts from the first page on each reload.
                currentPage = 0
                _loading.value = true
                // Both queries run at the same time. The awaits only collect them, so the order of
                // the awaits does not change timing.
                val localDef = async { getPublish() }
                val diyDef = async { DiyResources.queryAll { it.publishState == 2 } }
                val localList = localDef.await()
                val diyList = diyDef.await().toMutableList()

                val dataList = generatePublishList(localList, diyList)
                // With no items, no ad is added. An empty list is published and the empty page is
                // shown.
                if (dataList.isEmpty()) {
                    _publishList.value = arrayListOf()
                    _empty.value = true
                } else {
                    // A loaded ad is inserted at the last index. Otherwise an event
                    // triggers showNativeAd(null), and AdLoadCallback inserts the ad once it is
                    // ready.
                    if (!AdUtils.isRemoveAdsPurchased()) {
                        val adComponent = AdManager.adProviders.firstOrNull { it.oid == "my_native" }?.config
                        val nativeAd = if (adComponent != null && adComponent.isReady) adComponent.ad else null
                        if (nativeAd is NativeAd) {
                            dataList.add(dataList.lastIndex, NativeItem(nativeAd))
                        } else _loadNativeAd.value = ConsumableEvent(Unit)
                    }
                    // cachedList is replaced so that it mirrors exactly the list published below,
                    // ad included.
                    cachedList.clear()
                    cachedList.addAll(dataList)
                    _empty.value = false
                    _publishList.value = dataList
                }
                _loading.value = false
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ViewBinding = FragmentPublishedBinding.inflate(inflater, container)

    private fun showNativeAd(container: ViewGroup?) {
        MyNativePlacement.apply {
            // A new AdLoadCallback bound to this container is added before show. It is therefore
            // already listening when the ad reports back.
            addListener(AdLoadCallback(this@PublishedFragment, container))
            show(requireActivity())
        }
    }
}
