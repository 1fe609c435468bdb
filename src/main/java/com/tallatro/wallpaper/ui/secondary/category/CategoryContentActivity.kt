/*
 * Shows one wallpaper category as a scrolling feed: launch puts a Category and a source string
 * into the intent, and onCreate reads them, gives the category key to CategoryContentViewModel and
 * starts the first load. initData binds the view model's loading, end-reached and feed LiveData to
 * the progress bar, adapter and list. Results from either detail launcher go through
 * handleWallpaperDetail, which restarts or refreshes the feed. On resume, placeholders near the
 * visible rows can be replaced by a ready native ad, and ad entries are removed once the
 * remove-ads purchase is known. initViews and initData do nothing until category has been set.
 */
package com.tallatro.wallpaper.ui.secondary.category

import adview.AdViewDestroyer
import app.ads2.AdManager
import crashreport.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.BaseBindingActivity
import app.category.CategoryContentViewModel
import app.category.CategoryScrollListener
import app.category.FeedItemLookup
import app.category.ItemClickHandler
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.data.model.category.Category
import com.tallatro.wallpaper.data.model.updateMysteryWallpaperForSubscribe
import app.ads.AdUtils
import app.ads.isBlocked
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.databinding.ActivityCategoryContentBinding
import extensions.attachListener
import wallpaper.util.createMainFactory
import app.feed.FeedAdapter2
import kotlinx.coroutines.launch
import style.resetStyle

class CategoryContentActivity : BaseBindingActivity<ActivityCategoryContentBinding>() {

    val viewModel: CategoryContentViewModel by viewModels { createMainFactory() }
    lateinit var category: Category
    var source = ""

    /**
     * The same pool is passed to feedAdapter, so onDestroy's destroy call covers what the adapter
     * registered there.
     */
    val resourcePool = AdViewDestroyer()
    val feedAdapter = FeedAdapter2(resourcePool)

    override fun initViews() {
        // Without a category, onCreate has already called finish, so the screen is left without an
        // adapter or click handling.
        if (!::category.isInitialized) return
        resetStyle()

        binding.toolbar.title = category.title
        feedAdapter.itemClickListener = ItemClickHandler(this)
        binding.listRV.apply {
            adapter = feedAdapter
            setHasFixedSize(true)
        }
        binding.listRV.attachListener(FeedItemLookup(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra finishes, calls super.onCreate and returns, and initViews skips its
        // setup without a category. The key "CATEGORY" must match the one written in launch.
        category = intent.getParcelableExtra("CATEGORY")
            ?: run {
                finish()
                super.onCreate(savedInstanceState)
                return
            }
        // A null source, which launch allows, is stored as an empty string, so the analytics
        // bundle never holds null.
        source = intent?.getStringExtra("source") ?: ""
        // Set before loadInitial is called below, so the filter is in place when the first load
        // starts.
        viewModel.currentFilter = category.key

        super.onCreate(savedInstanceState)

        viewModel.loadInitial()

        Analytics.logEvent(
            "category",
            "show",
            bundleOf(
                "source" to source,
                "key" to category.key,
                "name" to category.title
            )
        )
    }

    override fun onDestroy() {
        // The adapter is detached from the list before the shared pool is destroyed, and
        // super.onDestroy runs last.
        binding.listRV.adapter = null
        resourcePool.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // handleWallpaperDetail clears this flag before it starts a refresh, so each pause sets it
        // back to true.
        viewModel.hasMore = true
    }

    override fun onResume() {
        super.onResume()
        val rv = binding.listRV
        // Ad placeholders are filled only while the list is idle, not in the middle of a scroll or
        // fling.
        if (rv.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            fillNativeAd(rv)
        }

        // Subscribed users get the feed without ad entries
        val vm = viewModel
        if (AdUtils.adsReady && AdUtils.isRemoveAdsPurchased()) {
            val items = vm.feedItems.value
            if (items != null) {
                try {
                    val list = items.filter { it !is NativeItem && it !is NativeItemPlaceholder }
                    // This runs on the filtered list before it is published. If either step
                    // throws, the feed stays as it was.
                    updateMysteryWallpaperForSubscribe(list)
                    vm.feedItems.setValue(list)
                } catch (e: Exception) {
                    // keep the current list
                }
            }
        }
    }

    override fun initData() {
        if (!::category.isInitialized) return
        binding.listRV.addOnScrollListener(
            CategoryScrollListener(
                binding.listRV.layoutManager as GridLayoutManager,
                this
            )
        )
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        viewModel.loadingLiveData.observe(this) {
            binding.loadingPb.isVisible = it
        }
        viewModel.endReachedLiveData.observe(this) { endReached ->
            binding.listRV.post {
                feedAdapter.endReached = endReached
                binding.listRV.requestLayout()
            }
        }
        binding.retryTV.setOnClickListener { viewModel.loadInitial() }
        viewModel.feedItemsLiveData.observe(this) { feedItems ->
            if (feedItems.isEmpty()) return@observe
            feedAdapter.submitList(feedItems)
        }
    }

    override fun inflateBinding(): ActivityCategoryContentBinding {
        val view = layoutInflater.inflate(R.layout.category_content_activity, null, false)
        // id always names the next view to check, so when a lookup returns null the exception
        // names that view. For example, a missing loadingPb leaves id at R.id.loadingPb.
        var id = R.id.errorGroup
        val errorGroup = ViewBindings.findChildViewById<Group>(view, R.id.errorGroup)
        if (errorGroup != null) {
            // errorIV and errorTV must be present in the layout even though the binding built
            // below does not take them.
            id = R.id.errorIV
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.errorIV) != null) {
                id = R.id.errorTV
                if (ViewBindings.findChildViewById<TextView>(view, R.id.errorTV) != null) {
                    id = R.id.listRV
                    val listRV = ViewBindings.findChildViewById<RecyclerView>(view, R.id.listRV)
                    if (listRV != null) {
                        id = R.id.loadingPb
                        val loadingPb = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingPb)
                        if (loadingPb != null) {
                            id = R.id.retryTV
                            val retryTV = ViewBindings.findChildViewById<TextView>(view, R.id.retryTV)
                            if (retryTV != null) {
                                id = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<Toolbar>(
                                    view,
                                    R.id.toolbar
                                )
                                if (toolbar != null) {
                                    return ActivityCategoryContentBinding(
                                        view as ConstraintLayout,
                                        errorGroup,
                                        listRV,
                                        loadingPb,
                                        retryTV,
                                        toolbar
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Both launchers are property initializers, so they are registered while the activity is
     * constructed, before it is started, as the Activity Result API requires.
     */
    val detailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleWallpaperDetail(it)
        }

    val secondDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleWallpaperDetail(it)
        }

    fun handleWallpaperDetail(result: ActivityResult) {
        // Cancelled results and results without data change nothing.
        if (result.resultCode != Activity.RESULT_OK) return

        val data = result.data ?: return

        if (isBlocked(data)) {
            // A blocked result empties the list, resets nextOffset to 0 and loads again from the
            // start.
            viewModel.feedItems.setValue(emptyList())
            viewModel.nextOffset = 0
            viewModel.loadInitial()
        } else {
            if (data.getBooleanExtra("refresh_data", false)) {
                // Setting hasMore to true first makes the check below pass, so refreshFeed is
                // launched in the view model scope with hasMore cleared.
                viewModel.hasMore = true
                val vm = viewModel
                if (vm.hasMore) {
                    vm.hasMore = false
                    vm.viewModelScope.launch { vm.refreshFeed() }
                }
            }
        }
    }

    // Swaps placeholders around the visible range for a loaded native ad
    fun fillNativeAd(rv: RecyclerView) {
        (rv.layoutManager as? LinearLayoutManager)?.let {
            // The window reaches ten rows beyond each edge of the visible range. With rows 3 to 8
            // visible, i runs from -7 to 18, and the bounds check keeps only positions 0 to 18
            // that are inside the adapter.
            val start = it.findFirstVisibleItemPosition() - 10
            val end = it.findLastVisibleItemPosition() + 10
            for (i in start..end) {
                if (i >= 0 && i < feedAdapter.itemCount) {
                    val item = feedAdapter.getFeedItem(i) ?: continue
                    if (item is NativeItemPlaceholder) {
                        // The provider is looked up by its oid, and its ad is used only when the
                        // config reports isReady and the ad is a NativeAd.
                        val provider = AdManager.adProviders.firstOrNull { candidate ->
                            candidate.oid == "wallpaper_feed_native"
                        }
                        val loaded = provider?.config
                        val ad = if (loaded != null && loaded.isReady) loaded.ad else null
                        if (ad is NativeAd) {
                            val vm = viewModel
                            val nativeItem = NativeItem(ad)
                            val items = vm.feedItems.value
                            // The adapter position i is used as an index into the view model list,
                            // so it is checked against that list's size as well.
                            if (items != null && i >= 0 && i < items.size) {
                                // A copy is changed and set, so the value held by feedItems is
                                // replaced rather than edited in place.
                                val newItems = ArrayList(items)
                                newItems[i] = nativeItem
                                vm.feedItems.setValue(newItems)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object Launcher {
        fun launch(
            activity: Activity,
            source: String?,
            category: Category
        ) {
            activity.startActivity(
                Intent(activity, CategoryContentActivity::class.java)
                    .putExtra("CATEGORY", category)
                    .putExtra("source", source)
            )
            // Passing 0 for both animations starts the activity with no transition.
            activity.overridePendingTransition(0, 0)
        }
    }
}
