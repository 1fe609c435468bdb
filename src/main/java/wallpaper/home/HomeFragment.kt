/*
 * Hosts the home screen: a tab bar paired with a ViewPager2 of feed pages, a floating button that
 * only the home tab shows, and an app bar styled by the remote key home_app_bar_bg. initViews
 * builds or reuses the cached tab list and hands it to HomePagerAdapter. It then colors the tabs
 * from remote config and starts the background load through BackgroundTarget. initData wires the
 * listeners and observers, and TabPageChangeListener updates the button and logs each page switch.
 */
package wallpaper.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.tallatro.wallpaper.ui.main.ToolBarLayout
import com.tallatro.wallpaper.ui.views.ScrollAnimFabBehavior
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.databinding.FragmentHomeBinding
import app.ui.BaseBindingFragment
import app.callback.ActionDispatcher2
import app.ui.listeners.ClickDispatcher
import app.dispatch.DelegatingCallback
import app.coins.CoinManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import display.DensityUtils
import reddot.RedDotStore
import statusbar.hideStatusBar
import remoteconfig.RemoteConfigHelper
import ui.widgets.TabStyleListener
import ui.widgets.TabStyles
import crashreport.Analytics
import wallpaper.support.ObserverDispatcher

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>() {

    companion object {
        /**
         * Request key under which this fragment listens for results on the activity's fragment
         * manager.
         */
        const val REQUEST_KEY_HOME_FEED = "request_home_feed"
        /**
         * Argument key that carries one of the PAGE_ values to each feed page.
         */
        const val KEY_HOME_PAGE = "PAGE"

        /**
         * Page ids stored in HomeTab.page; PAGE_HOME is also the fallback when a position has no
         * tab.
         */
        const val PAGE_HOME = "home"
        const val PAGE_NEW = "new"
        const val PAGE_LIVE = "live"
        const val PAGE_4D = "4d"
        const val PAGE_4K = "4k"
        const val PAGE_GRAVITY = "gravity"
    }

    private val pageChangeListener = TabPageChangeListener()
    lateinit var viewPagerAdapter: HomePagerAdapter
    private lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * A single instance is used both by the button's layout params and by the page listener, which
     * sets its fab and currentPage.
     */
    private val scrollFabBehavior = ScrollAnimFabBehavior()

    override fun initData() {
        binding.toolLayout.activity = activity
        // The tool layout gets this fragment's lifecycle events from here on.
        lifecycle.addObserver(binding.toolLayout)

        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        binding.diyFloatAction.setOnClickListener(ClickDispatcher(this, 19))

        CoinManager.getBalance().observe(viewLifecycleOwner) {
            ObserverDispatcher(this, 13).onChanged(it)
        }

        RedDotStore.instance
            .redDot.observe(viewLifecycleOwner) {
            }
        // This fragment is the lifecycle owner, so results arrive only while it is at least
        // started, and the listener is removed when it is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            REQUEST_KEY_HOME_FEED,
            this,
            DelegatingCallback(this, 19)
        )
    }

    override fun initViews() {
        val context = requireContext()

        // The list is built once per process and kept in HomeTab.cachedTabs, so titles are
        // resolved from a context only on that first build.
        var tabs = HomeTab.cachedTabs
        if (tabs == null) {
            val tabList = ArrayList<HomeTab>()
            tabs = tabList
            tabList.add(
                HomeTab(
                    context.getString(R.string.home_tab_for_you),
                    PAGE_HOME
                )
            )
            tabList.add(HomeTab(context.getString(R.string.home_tab_new), PAGE_NEW))
            tabList.add(HomeTab(context.getString(R.string.home_tab_video), PAGE_LIVE))
            tabList.add(
                HomeTab(
                    context.getString(R.string.home_tab_parallax),
                    PAGE_4D
                )
            )
            tabList.add(
                HomeTab(
                    context.getString(R.string.home_tab_gravity),
                    PAGE_GRAVITY
                )
            )
            tabList.add(
                HomeTab(
                    context.getString(R.string.home_tab_4k),
                    PAGE_4K
                )
            )
            HomeTab.cachedTabs = tabs
        }

        // Must be assigned before any page callback runs, because the listener reads it; tab order
        // is page order.
        viewPagerAdapter = HomePagerAdapter(this, tabs)
        binding.viewPager.adapter = viewPagerAdapter

        // Color.parseColor accepts forms such as #RRGGBB, and any other remote value throws and
        // falls back to the app's main color; the normal color below follows the same rule.
        val selectedColor = try {
            Color.parseColor(RemoteConfigHelper.getString("home_tab_selected_color"))
        } catch (error: Exception) {
            ContextCompat.getColor(context, R.color.app_main_color)
        }
        val normalColor = try {
            Color.parseColor(RemoteConfigHelper.getString("home_tab_normal_text_color"))
        } catch (error: Exception) {
            ContextCompat.getColor(context, R.color.main_tab_disable_text_color)
        }
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            ActionDispatcher2(this, normalColor)
        )
        binding.tabLayout.addOnTabSelectedListener(
            TabStyleListener(
                binding.tabLayout,
                Pair(selectedColor, normalColor),
                TabStyles.largeTextSizes
            )
        )
        binding.tabLayout.setSelectedTabIndicatorColor(selectedColor)
        // Attached only after the adapter is set, since TabLayoutMediator needs it to create the
        // tabs.
        tabLayoutMediator.attach()

        // Writing the params back after setting the behavior lets the CoordinatorLayout use
        // scrollFabBehavior for this button.
        val layoutParams = binding.diyFloatAction.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.behavior = scrollFabBehavior
        binding.diyFloatAction.layoutParams = layoutParams

        //fetch app title bar background
        val backgroundUrl = RemoteConfigHelper.getString("home_app_bar_bg")
        // A blank remote value keeps a plain page color; onShown checks the same key to choose the
        // status bar style.
        if (backgroundUrl.isBlank()) {
            binding.appBar.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.bg_common_page_color
                )
            )
        } else {
            val screenWidth = DensityUtils.screenWidth
            // Spans toolbar, tab layout and status bar, e.g. 168 + 144 + 72 = 384 px; the status
            // bar part is 0 when no activity is attached.
            val height = resources.getDimensionPixelSize(R.dimen.main_home_tool_bar_height) +
                resources.getDimensionPixelSize(R.dimen.common_tab_layout_height) +
                (activity?.let { ImmersionBar.getStatusBarHeight(it) } ?: 0)

            // Loads at screen width by that height and center-crops, so the image fills the whole
            // bar area.
            Glide.with(this)
                .load(backgroundUrl)
                .override(screenWidth, height)
                .centerCrop()
                .into(BackgroundTarget(this))
        }
    }

    override fun onShown() {
        // With no remote background the status bar is hidden; otherwise it is made transparent
        // over the image with dark icons, and the tool layout is set as title bar to sit below it.
        if (RemoteConfigHelper.getString("home_app_bar_bg").isBlank()) {
            hideStatusBar()
        } else {
            val toolLayout: ToolBarLayout = binding.toolLayout
            try {
                val immersionBar: ImmersionBar = ImmersionBar.with(this)
                immersionBar.titleBar(toolLayout)
                immersionBar.transparentStatusBar()
                immersionBar.statusBarDarkFont(true, 0.2f)
                immersionBar.init()
            } catch (ignored: Exception) {
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    fun selectTab(index: Int) {
        if (index in 0..(binding.viewPager.adapter?.itemCount
                ?: 0)
        ) binding.viewPager.setCurrentItem(index, true)
    }

    inner class TabPageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The button follows viewPager.currentItem while the log follows position; both fall
            // back to PAGE_HOME past the end of the list.
            val tab = viewPagerAdapter.tabs.getOrNull(binding.viewPager.currentItem)
            val page = tab?.page ?: PAGE_HOME
            //handle fab button style
            scrollFabBehavior.fab = binding.diyFloatAction
            scrollFabBehavior.currentPage = page
            scrollFabBehavior.fab?.run {
                // Only the home page shows the button; every other page hides it.
                if (page == PAGE_HOME) scrollFabBehavior.show(this) else scrollFabBehavior.hide(this)
            }
            val tabPage = viewPagerAdapter.tabs.getOrNull(position)?.page ?: PAGE_HOME
            Analytics.logEvent("page", "tab_fragment", bundleOf("n" to tabPage))
        }
    }
}
