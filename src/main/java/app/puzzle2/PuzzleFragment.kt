/*
 * A fragment that shows the "puzzle" wallpaper feed in a grid backed by a WallpapersViewModel.
 * createBinding builds the views, initViews wires the list, paging, retry and click handlers, and
 * initData subscribes observers to view-model and app-wide LiveData. Native ad placeholders near
 * the visible rows are replaced with loaded ads when scrolling stops and on resume. Detail screens
 * are opened through the single launcher field, whose results reach a CallbackDispatcher.
 */
package app.puzzle2

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.ui.main.ToolBarLayout
import com.tallatro.wallpaper.ui.views.StatusPageView
import app.databinding.FragmentPuzzleBinding
import app.feed.WallpapersViewModel
import app.feed.FeedAdapter2
import app.ui.BaseBindingFragment
import adview.AdViewDestroyer
import app.ads2.AdManager
import ad.model.AdHolder
import crashreport.Analytics
import app.callback.CallbackDispatcher
import app.coins.CoinManager
import app.observe.SwitchObserver
import app.observe.DispatchingObserver
import reddot.RedDotStore
import session.UserSession
import app.ui.listeners2.SwitchingObserver
import app.viewmodel.EventObserver
import wallpaper.support.ObserverDispatcher
import wallpaper.util.createPageFactory
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class PuzzleFragment :
    BaseBindingFragment<FragmentPuzzleBinding>() {

    /**
     * Lazily created and scoped to this fragment, so it survives view recreation; the factory is
     * keyed by the same "puzzle" name used as the click source.
     */
    val viewModel: WallpapersViewModel by viewModels {
        createPageFactory(
            "puzzle"
        )
    }

    /**
     * Shared with the adapter and destroyed only in onDestroy, so it outlives each view instance
     * along with the adapter.
     */
    val adLoader = AdViewDestroyer()
    val adapter: FeedAdapter2 = FeedAdapter2(adLoader)
    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult
     * before the fragment is created; IntentLaunchHandler and OpenDetailAction both launch through
     * it.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CallbackDispatcher(this, 0x11) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
        )

    /**
     * `id` always holds the last ID looked up, so the exception names the first missing view; for
     * example, a layout without the tool layout throws with the toolLayout resource name.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPuzzleBinding {
        val view = inflater.inflate(R.layout.fragment_puzzle, container, false)
        var id = R.id.statusPage
        val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, id)
        if (statusPage != null) {
            id = R.id.toolLayout
            val toolLayout = ViewBindings.findChildViewById<ToolBarLayout>(view, id)
            if (toolLayout != null) {
                id = R.id.wallpapersRecyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    return FragmentPuzzleBinding(view as ConstraintLayout, statusPage, toolLayout, recyclerView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        binding.wallpapersRecyclerView.apply {
            val tempPadding = paddingLeft
            val tempPaddingTop = paddingTop
            val tempPaddingRight = paddingRight
            // Keeps the left, top and right padding from the layout and forces the bottom padding
            // to 0.
            setPadding(tempPadding, tempPaddingTop, tempPaddingRight, 0)
            (parentFragment?.view?.tag as? RecyclerView.RecycledViewPool)?.let {
                setRecycledViewPool(it)
            }
            adapter = this@PuzzleFragment.adapter
            setHasFixedSize(true)
            Analytics.trackAdapterItems(this, AdapterItemGetter(this@PuzzleFragment))
            // This cast throws unless the layout supplies a GridLayoutManager.
            val layoutManager = binding.wallpapersRecyclerView.layoutManager as GridLayoutManager
            addOnScrollListener(

                PagingScrollListener(layoutManager, this@PuzzleFragment)
            )
        }

        binding.statusPage.retryListener = RetryAction(this)
        // Cleared again in onDestroyView, because the adapter outlives the view.
        adapter.itemClickListener = ItemClickHandler(this)
    }

    override fun initData() {
        binding.toolLayout.apply {
            activity = this@PuzzleFragment.activity
            lifecycle.addObserver(this)
        }

        // Every observer is tied to viewLifecycleOwner, so it is removed with the view and added
        // again by the next initData; some observer classes are reused with different integer
        // arguments.
        viewModel.loading.observe(viewLifecycleOwner, ToolbarVisibilityObserver(this, 0))

        viewModel.empty.observe(
            viewLifecycleOwner,
            SwitchingObserver(this, 11)
        )

        viewModel.refreshEvent.observe(
            viewLifecycleOwner,
            EventObserver { viewModel.loadInitial() })

        viewModel.feedItems.observe(
            viewLifecycleOwner,
            SwitchObserver(this, 14)
        )

        UserSession.loginState.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this, 15)
        )

        CoinManager.getBalance().observe(
            viewLifecycleOwner,
            DispatchingObserver(this, 14)
        )
        RedDotStore.instance.redDot.observe(
            viewLifecycleOwner,
            ToolbarVisibilityObserver(this, 1)
        )
    }

    /**
     * Swaps native ad placeholders around the visible range for a loaded feed native ad.
     */
    fun fillNativeAds(recyclerView: RecyclerView) {
        // GridLayoutManager extends LinearLayoutManager, so the grid passes this check; any other
        // layout manager makes the method a no-op.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val limit = 10
        // Scans 10 positions beyond each edge of the visible range; for example, with first 3 and
        // last 14 visible it checks -7..24, and out-of-range indices are skipped below.
        val start = layoutManager.findFirstVisibleItemPosition() - limit
        val end = layoutManager.findLastVisibleItemPosition() + limit
        for (index in start..end) {
            if (index in 0 until adapter.itemCount &&
                adapter.getFeedItem(index) is NativeItemPlaceholder
            ) {
                // The provider lookup runs again for each placeholder; a provider that is not
                // ready, or a view that is not a GoogleNativeAdHolder, leaves that placeholder
                // unchanged.
                val ad = (AdManager.adProviders.firstOrNull {
                    it.oid == "wallpaper_feed_native"
                }?.takeIf { it.isReady }?.createView(recyclerView, null) as? AdHolder.GoogleNativeAdHolder)?.nativeAd
                // This check also rejects a null result, so replaceItem only receives a real
                // NativeAd.
                if (ad is NativeAd) {
                    viewModel.replaceItem(index, NativeItem(ad))
                }
            }
        }
    }

    override fun onDestroy() {
        // Destroyed before super.onDestroy, once for the life of the fragment rather than per
        // view.
        adLoader.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaching the listener and the adapter stops the field-held adapter from keeping this
        // view's RecyclerView and click handler alive.
        adapter.itemClickListener = null
        binding.wallpapersRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.refreshPending = true
    }

    override fun onResume() {
        super.onResume()
        val recyclerView = binding.wallpapersRecyclerView
        // Uses the same idle-only rule as the scroll listener, so ads are not swapped during a
        // fling.
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            fillNativeAds(recyclerView)
        }
        // Called after the fill; non-wallpaper entries are removed through the view model on each
        // resume.
        viewModel.removeNonWallpapers()
    }

    override fun onShown() {
        Analytics.logScreen(this)
    }

    companion object
}
