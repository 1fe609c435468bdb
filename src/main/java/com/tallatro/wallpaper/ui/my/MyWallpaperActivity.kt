/*
 * An activity that pages through four tabs of the user's wallpapers (result, DIY, liked,
 * published) and turns view-model events into navigation. initViews calls handleIntent, shows an
 * interstitial, and builds the pager adapter and the TabLayout mediator, while initData wires the
 * toolbar and the event observers. handleIntent reads the source, the tab and a refresh value from
 * the intent, then posts a tab selection. When a refresh value is present it also pushes a
 * messageEvent, which the observer in initData handles. onNewIntent runs handleIntent again with
 * the new intent.
 */
package com.tallatro.wallpaper.ui.my

import app.ads.source
import android.content.Intent
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import app.diy2.releaseActivityAds
import androidx.core.os.bundleOf
import crashreport.Analytics
import app.ui.BaseBindingActivity
import androidx.viewbinding.ViewBindings
import android.view.View
import wallpaper.support.openWallpaperDetail
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tallatro.wallpaper.ui.diy.action.DiyActionActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.databinding.MyWallpaperBinding
import statusbar.StatusBarUtils
import app.viewmodel.ConsumableEvent
import app.viewmodel.EventObserver
import wallpaper.util.createMainFactory
import ad.MyHistoryInterstitialPlacement
import app.ads.AppUtils
import app.liked.WallpaperLikedFragment
import feed.viewmodel.MyDiyFragment
import app.mywallpaper.MyWallpaperPagerAdapter
import app.mywallpaper.MyWallpaperViewModel
import app.mywallpaper.OpenDetailAction
import mywallpaper.SelectTabRunnable
import app.mywallpaper.StartActivityAction
import store.KeyValueStore
import app.published.PublishedFragment
import ui.saved.ResultFragment
import ui.widgets.TabStyleListener
import ui.widgets.TabStyles
import wallpaper.support.UiHelpers

class MyWallpaperActivity : BaseBindingActivity<MyWallpaperBinding>() {
    /**
     * Assigned in initViews; the tab mediator and the tab selection posted by handleIntent both
     * depend on it being set.
     */
    lateinit var pagerAdapter: MyWallpaperPagerAdapter

    private val viewModel: MyWallpaperViewModel by viewModels { createMainFactory() }

    /**
     * Source value read from the intent and handed to every page fragment as its "source" argument
     * when that fragment is created.
     */
    var from = ""
    /**
     * Tab name mapped to a pager index in handleIntent; a missing extra falls back to "Diy".
     */
    private var selectTab = "Diy";

    val resultLauncher =
        registerForActivityResult(StartActivityForResult()) { result -> }
    val refreshLauncher =
        registerForActivityResult(StartActivityForResult()) { result -> }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes handleIntent read the new extras instead of those from
        // the original launch.
        setIntent(intent);
        handleIntent()
    }

    override fun onResume() {
        super.onResume();
        releaseActivityAds();
    }

    override fun initData() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Position 0 is reported as "saved", 1 as "liked" and any other value as "unknown", then
        // MainActivity opens on main tab 0 and this activity finishes.
        viewModel.tabPositionEvent.observe(this, EventObserver {
            val target = when (it) {
                0 -> "saved"
                1 -> "liked"
                else -> "unknown"
            }
            Analytics.reportDestination(target)
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("select_main_tab", 0)
            UiHelpers.startActivitySafely(this, intent)
            finish()
        })
        viewModel.openDetailsEvent.observe(this, EventObserver {
            // A useType of 1 means the liked list and any other value means saved; the same label
            // is the detail source and the analytics target.
            val target = if (it.useType == 1) {
                "liked"
            } else {
                "saved"
            }
            openWallpaperDetail(
                this,
                target,
                it.feedItem,
                OpenDetailAction(this, target, it),
                StartActivityAction(this)
            )
            Analytics.logEvent(target, "w_click", it.extra);
        })
        viewModel.scrollPositionEvent.observe(this, EventObserver {
            val intent = Intent(this, DiyActionActivity::class.java)
            KeyValueStore.put("source", "me");
            UiHelpers.startActivitySafely(this, intent)
            Analytics.reportDestination("diy");
            this.finish()
        })
        viewModel.messageEvent.observe(this, EventObserver {
            val (action, tab) = it
            if (action == "Publish" && tab == "Diy") {
                val myDiyFragment =
                    (supportFragmentManager.findFragmentByTag("f1") as? MyDiyFragment)
                if (myDiyFragment != null) {
                    val diyList = myDiyFragment.viewModel.feed.value;
                    // With no feed value or an empty first list, the DIY creation screen opens
                    // with source "me"; otherwise the pager scrolls smoothly to index 1.
                    if (diyList == null || diyList.first.isEmpty()) {
                        val intent = Intent(this, DiyActionActivity::class.java)
                        KeyValueStore.put("source", "me");
                        UiHelpers.startActivitySafely(this, intent)
                    } else {
                        binding.pager.setCurrentItem(1, true)
                    }
                }
            }
        })
    }

    override fun initViews() {
        StatusBarUtils.setTransparent(this);
        handleIntent()

        val myCreateInterstitialPlacement = MyHistoryInterstitialPlacement
        myCreateInterstitialPlacement.showAd(this, false)

        // Index 0 maps to the result page, 1 to DIY, 2 to liked and any other index to published,
        // so this order must match the tab titles below.
        pagerAdapter = MyWallpaperPagerAdapter(this) { index ->
            when (index) {
                0 -> ResultFragment().apply { arguments = bundleOf("source" to from) }
                1 -> MyDiyFragment().apply { arguments = bundleOf("source" to from) }
                2 -> WallpaperLikedFragment().apply { arguments = bundleOf("source" to from) }
                else -> PublishedFragment().apply { arguments = bundleOf("source" to from) }
            }
        }
        binding.pager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = pagerAdapter
        }

        // Titles follow the same position order as the adapter, and attach() at the end connects
        // the tabs to the pager.
        val mediator = TabLayoutMediator(
            binding.tabLayout, binding.pager
        ) { tab: TabLayout.Tab, position: Int ->
            when (position) {
                0 -> tab.setText(getString(R.string.tab_result))
                1 -> tab.setText(getString(R.string.trending_title_diy))
                2 -> tab.setText(getString(R.string.tab_liked))
                3 -> tab.setText(getString(R.string.tab_published))
                else -> tab.setText(getString(R.string.tab_result))
            }
        }

        binding.tabLayout.addOnTabSelectedListener(
            TabStyleListener(
                binding.tabLayout,
                TabStyles.getTabTextColors(),
                TabStyles.largeTextSizes
            )
        )
        mediator.attach()
    }

    override fun inflateBinding(): MyWallpaperBinding {
        // The layout is inflated without a parent, and the required children are looked up one
        // after another; id always holds the first view not yet found.
        val view = layoutInflater.inflate(R.layout.activity_my_main, null, false)
        // id of the first missing child, reported when binding fails
        var id = R.id.tabLayout
        val tabLayout = ViewBindings.findChildViewById<View>(view, R.id.tabLayout) as TabLayout?
        if (tabLayout != null) {
            id = R.id.toolbar
            val toolbar =
                ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
            if (toolbar != null) {
                id = R.id.view_pager
                val pager = ViewBindings.findChildViewById<View>(view, R.id.view_pager) as ViewPager2?
                if (pager != null) {
                    return MyWallpaperBinding(view as LinearLayout, tabLayout, toolbar, pager)
                }
            }
        }
        // For example, if the toolbar is missing, id is still R.id.toolbar and the exception names
        // that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun handleIntent() {
        var refresh: String = ""
        val intent = this.intent;
        if (intent != null) {
            from = source(intent)
            // If an intent exists but lacks this extra, selectTab resets to "Diy" even when an
            // earlier intent chose another tab.
            selectTab = intent.getStringExtra("my_wallpaper_select") ?: "Diy"
            refresh = intent.getStringExtra("my_wallpaper_refresh") ?: ""
        }
        // Matching is exact and case-sensitive, so "Published", "liked" or any unknown string all
        // select index 3.
        val tab = when (selectTab) {
            "Saved" -> 0
            "Diy" -> 1
            "Liked" -> 2
            else -> 3
        }
        // The selection is posted so it runs after the current pass, by which time initViews has
        // already set the pager adapter below.
        binding.pager.post(SelectTabRunnable(tab, this))
        if (refresh.isNotEmpty()) {
            // The refresh text becomes the action: a refresh of "Publish" with the "Diy" tab sends
            // the DIY branch of the messageEvent observer.
            viewModel.messageEvent.value = ConsumableEvent(refresh to selectTab);
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
