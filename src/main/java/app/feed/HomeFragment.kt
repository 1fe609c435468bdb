/*
 * Hosts one page of the wallpaper feed in a six-column grid, wired to a WallpapersViewModel built
 * for that page. initViews reads the page name and shares a parent's view pool. initData attaches
 * the FeedAdapter, span lookup and scroll listener, then observes view-model events that open
 * details, check permissions, launch apps, switch pages or rebind the list. When loading ends, or
 * when the fragment resumes while the list is idle, ad placeholders near the visible rows are
 * swapped for native ads. A detail screen's result that carries a key is passed on as an
 * activity-level fragment result.
 */
package app.feed

import app.ads.withSource
import adview.AdViewDestroyer
import crashreport.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads2.AdManager
import ad.model.AdHolder
import app.databinding.WallpapersFragmentBinding
import app.ui.BaseBindingFragment
import app.viewmodel.ConsumableEvent
import app.viewmodel.EventObserver
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.source.WallpaperPage
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.views.StatusPageView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.launchSafely
import wallpaper.support.openWallpaperDetail
import reddot.RedDotStore
import session.UserSession
import utils.checkUserPermission
import wallpaper.util.createPageFactory
import com.tallatro.wallpaper.misc.util.AutoClearedValue

class HomeFragment :
    BaseBindingFragment<WallpapersFragmentBinding>() {

    companion object {
        const val REQUEST_KEY = "request_home_feed"
        const val REQUEST_RESULT_KEY = "result_home"

        // Span count of the feed grid
        private const val NUMBER_OF_COLUMNS = 6
    }

    /**
     * The view-model factory reads this when viewModel is first accessed, so it must be set from
     * the arguments before then. Later changes do not reach the existing view model.
     */
    var page = "home"

    val viewModel: WallpapersViewModel by viewModels { createPageFactory(page) }

    var listAdapter: FeedAdapter by AutoClearedValue(this)

    private val disposables2 = AdViewDestroyer()

    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the fragment is created. Every detail-screen result goes to handleDetailsIntent.
     */
    val detailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleDetailsIntent(result)
        }

    override fun initData() {
        listAdapter =
            FeedAdapter(viewLifecycleOwner, viewModel, disposables2)
        listAdapter.clickListener = IconActionHandler(this)
        listAdapter.multipleSource = BannerClickHandler(this)
        // 配置RecyclerView
        binding.wallpapersRecyclerView.apply {
            adapter = listAdapter
            setHasFixedSize(true)
        }

        (binding.wallpapersRecyclerView.layoutManager as? GridLayoutManager)?.apply {
            spanCount = NUMBER_OF_COLUMNS // 固定 6 列
            spanSizeLookup = FeedSpanSizeLookup(this@HomeFragment, this)
        }

        // 配置滚动监听
        with(binding.wallpapersRecyclerView) {
            this.addOnScrollListener(
                FeedScrollListener(
                    binding.wallpapersRecyclerView.layoutManager as GridLayoutManager,
                    this@HomeFragment
                )
            )
        }

        // Ads are filled in only after a load finishes, so the placeholders near the screen are
        // checked once the data has settled.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (!loading) {
                loadNativeAds(binding.wallpapersRecyclerView)
            }
        }
        viewModel.empty.observe(viewLifecycleOwner) {
            binding.statusPage.setErrorVisible(it)
        }

        viewModel.wallpaperClick.observe(
            viewLifecycleOwner,
            EventObserver { wallpaper: ItemWallpaper ->
                val source = WallpaperPage.toSource(page)
                // Both lambdas launch through detailLauncher, so the detail screen's result
                // returns to handleDetailsIntent. The first lambda builds the intent itself and
                // tags it with the source and the wallpaper key.
                openWallpaperDetail(requireActivity(), source, wallpaper,
                    {
                        val context = requireContext()
                        val intent = Intent(context, WallpaperDetailActivity::class.java)
                        intent.withSource(source)
                        intent.putExtra("wallpaper_key", wallpaper.key)
                        detailLauncher.launchSafely(intent)
                    },
                    {
                        detailLauncher.launchSafely(it)
                    })
                Analytics.logItemClick(wallpaper, source)
            })

        viewModel.refreshEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                viewModel.loadInitial()
            })

        viewModel.action.observe(
            viewLifecycleOwner,
            EventObserver {
                requireContext().checkUserPermission(it.first, it.second)
            })

        viewModel.message.observe(
            viewLifecycleOwner,
            EventObserver { packageName: String ->
                activity?.let {
                    // Launch failures are ignored
                    try {
                        it.startActivity(it.packageManager.getLaunchIntentForPackage(packageName))
                    } catch (e: Throwable) {
                    }
                }
            })

        viewModel.position.observe(
            viewLifecycleOwner,
            EventObserver(ToPageCallback(this))
        )

        // Red-dot changes, total data and login state have no per-item diff here, so each of them
        // redraws every row.
        RedDotStore.instance.redDot.observe(viewLifecycleOwner) {
            listAdapter.notifyDataSetChanged()
        }
        RedDotStore.instance.totalData.observe(viewLifecycleOwner) {
            listAdapter.notifyDataSetChanged()
        }

        // The adapter is looked up through the RecyclerView. Once onDestroyView has cleared it,
        // the cast gives null and the list is dropped.
        viewModel.feedItems.observe(viewLifecycleOwner) {
            (binding.wallpapersRecyclerView.adapter as? FeedAdapter)?.submitList(it)
        }

        UserSession.loginState.observe(viewLifecycleOwner) {
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun initViews() {
        binding.wallpapersRecyclerView.setPadding(
            binding.wallpapersRecyclerView.paddingLeft,
            binding.wallpapersRecyclerView.paddingTop,
            binding.wallpapersRecyclerView.paddingRight,
            0
        )
        page = arguments?.getString("PAGE", "home")
            ?: "home"
        // A RecycledViewPool stored as the parent fragment's view tag is shared, so lists that use
        // the same pool can reuse each other's row views.
        val pool = (parentFragment?.view?.tag as? RecyclerView.RecycledViewPool)
        if (pool != null) {
            binding.wallpapersRecyclerView.setRecycledViewPool(pool)
        }
        binding.statusPage.apply {
            // Retry clears the empty flag and posts a fresh ConsumableEvent, which an
            // EventObserver handles only once.
            retryListener = {
                viewModel.emptyData.value = false
                viewModel.refreshEventData.value = ConsumableEvent(Unit)
            }
        }
    }

    fun loadNativeAds(recyclerView: RecyclerView) {
        // A GridLayoutManager passes this cast because it extends LinearLayoutManager. Any other
        // manager makes the call do nothing.
        val grid = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Preload ads for 10 items beyond the visible range
        var begin = grid.findFirstVisibleItemPosition() - 10
        // Example: first 3 and last 8 give begin -7 and end 18, so positions 0 to 18 are checked.
        // With nothing visible, both finders return -1, giving -11 to 9, so positions 0 to 9 are
        // checked.
        val end = grid.findLastVisibleItemPosition() + 10
        while (begin <= end) {
            //加载占位广告
            if (begin in 0..<listAdapter.itemCount) {
                //只在占位消息中加载
                when (listAdapter.getFeedItem(begin)) {
                    is NativeItemPlaceholder -> {
                        // The provider is looked up again for each placeholder, so each
                        // placeholder in the window asks it for its own view.
                        val placement = AdManager.adProviders.firstOrNull {
                            it.oid == "wallpaper_feed_native"
                        }
                        // A provider that is not ready, or gives no native ad, leaves the placeholder in place.
                        val cached = if (placement != null && placement.isReady) placement.createView(recyclerView, null) else null
                        val ad = (cached as? AdHolder.GoogleNativeAdHolder)?.nativeAd
                        if (ad is NativeAd) {
                            // Only a Google native ad replaces the placeholder at that adapter
                            // position. Other holder types leave the placeholder unchanged.
                            viewModel.replaceItem(begin, NativeItem(ad))
                        }
                    }

                    else -> {}
                }
            }
            if (begin == end) {
                break
            }
            begin++
        }
    }


    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): WallpapersFragmentBinding {
        // id tracks the last looked-up child, so the exception names the view that is missing.
        val view = inflater.inflate(R.layout.wallpapers_fragment, group, false)
        var id = R.id.statusPage
        val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, id)
        if (statusPage != null) {
            id = R.id.wallpapersRecyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recyclerView != null) {
                return WallpapersFragmentBinding(view as FrameLayout, statusPage, recyclerView)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Tags the bundle with the result key and posts it under REQUEST_KEY on the activity's
     * fragment manager. Only listeners registered on that manager receive it.
     */
    fun sendResult(key: String, args: Bundle) {
        args.putString(REQUEST_RESULT_KEY, key)
        requireActivity().supportFragmentManager.setFragmentResult(REQUEST_KEY, args)
    }

    private fun handleDetailsIntent(result: ActivityResult) {
        // Results with no data or no key string are dropped. Otherwise the intent's extras, or an
        // empty bundle, are forwarded with the key.
        val data = result.data ?: return
        val key = data.getStringExtra(REQUEST_RESULT_KEY) ?: return
        sendResult(key, data.extras ?: Bundle())
    }

    override fun onDestroyView() {
        // Detaching the adapter first lets it let go of its rows while the view still exists.
        binding.wallpapersRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The ad destroyer lives as long as the fragment, not its view, so ad views are released
        // only here.
        disposables2.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        viewModel.refreshPending = true
    }

    override fun onResume() {
        super.onResume()
        binding.wallpapersRecyclerView.also {
            // Ad filling is skipped while the list is still scrolling or settling.
            if (it.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                loadNativeAds(binding.wallpapersRecyclerView)
            }
        }
        viewModel.removeNonWallpapers()
    }

}
