/*
 * Builds a tabbed screen. initViews makes the status bar transparent, passes the launch intent to
 * source, and places a BlockedTabsAdapter in a horizontal ViewPager2. A TabLayoutMediator links
 * that pager to the tab strip, and a listener restyles tabs as they are selected. initData makes
 * the toolbar's navigation icon behave like the back key. inflateBinding builds the view binding
 * by hand and throws if a required child view is absent.
 */
package com.tallatro.wallpaper.ui.user.blacked

import app.ads.source
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.databinding.ActivityBlockedBinding
import app.ads.AppUtils
import app.user.blocked.BlockedTabsAdapter
import androidx.viewbinding.ViewBindings
import app.ui.BaseBindingActivity

class BlockedActivity : BaseBindingActivity<ActivityBlockedBinding>() {

    /**
     * Assigned in initViews; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: BlockedTabsAdapter

    override fun initData() {
        //设置标题栏
        binding.toolBar.setNavigationOnClickListener {
            onBackPressed()
        }

    }

    override fun initViews() {
        statusbar.StatusBarUtils.setTransparent(this)

        source(intent)

        pagerAdapter = BlockedTabsAdapter(this)
        binding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = pagerAdapter
        }

        // The mediator creates no tabs until attach runs below, and attach needs the pager to
        // already have its adapter, which is set just above.
        val mediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager, media.renderer.CallbackRelay(
                this, 17
            )
        )
        // The listener gets the shared tab colour list and the large text sizes, and applies them
        // when the selected tab changes.
        binding.tabLayout.addOnTabSelectedListener(
            ui.widgets.TabStyleListener(
                binding.tabLayout,
                ui.widgets.TabStyles.getTabTextColors(),
                ui.widgets.TabStyles.largeTextSizes
            )
        )
        mediator.attach()

    }

    override fun inflateBinding(): ActivityBlockedBinding {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.activity_blocked, null, false)
        // Tracks the id of the view that is looked up, to report it when it is missing
        var missingId = R.id.tabLayout
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
        if (tabLayout != null) {
            missingId = R.id.tool_bar
            val toolBar = ViewBindings.findChildViewById<Toolbar>(view, R.id.tool_bar)
            if (toolBar != null) {
                missingId = R.id.view_pager
                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
                if (viewPager != null) {
                    // The root view is cast to ConstraintLayout, so a layout with a different root
                    // type fails here with ClassCastException.
                    return ActivityBlockedBinding(view as ConstraintLayout, tabLayout, toolBar, viewPager)
                }
            }
        }
        // Each lookup sets missingId before it runs, so missingId still holds the id that failed.
        // For example, if tool_bar is absent, the message names tool_bar and not tabLayout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
