/*
 * Shows two pages, followers then following, in a horizontal ViewPager2 linked to a TabLayout,
 * under a toolbar titled with the user name held in UserSession, and manages a native ad in the
 * container at the top. inflateBinding builds the binding by hand, initViews reads the launch
 * source and hands it to FollowPagerAdapter, and initData wires the toolbar's back arrow. Each
 * onResume either shows the ad at once, waits for it through a listener, or only resets the
 * container, and onPause takes that listener off again.
 */
package com.tallatro.wallpaper.ui.user.follow

import app.ads.source
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import ad.FollowNativeBanner
import app.ads3.AdParamValidator
import app.diy2.resetAdContainer
import app.ui.BaseBindingActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ads.AdUtils
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import databinding.FollowBinding
import statusbar.StatusBarUtils
import pager.FollowPagerAdapter
import session.UserSession
import ui.widgets.TabStyleListener
import ui.widgets.TabStyles

class FollowActivity: BaseBindingActivity<FollowBinding>() {
    var source: String = ""
    lateinit var pagerAdapter: FollowPagerAdapter

    companion object {
        const val initialTab = 0
    }

    /** The listener that shows a late native ad; it is taken off on pause, and onResume adds a new one. */
    private var nativeAdListener: AdParamValidator? = null

    override fun onPause() {
        nativeAdListener?.let { FollowNativeBanner.removeListener(it) }
        super.onPause()
    }

    /**
     * Purchased ad removal, or a container that already has children, only resets the container
     * and returns. A ready ad is shown and the method then falls through to the final reset.
     * Otherwise a listener is registered and kept for onPause; if show returns true the method
     * returns early, else it also ends at the final reset.
     */
    override fun onResume() {
        super.onResume()
        val ad = FollowNativeBanner

        binding.adLayout.let {
            if (AdUtils.isRemoveAdsPurchased()) {
                runIfAlive {
                    binding.adLayout.resetAdContainer(R.dimen.diy_action_native_ad_height)
                }
                return
            }
            disposables.add(it)
            if (it.childCount > 0) {
                runIfAlive {
                    binding.adLayout.resetAdContainer(R.dimen.diy_action_native_ad_height)
                }
                return
            }
            if (ad.isReady()) {
                ad.showNativeAd(lifecycle, it)
            } else {
                // Shows the ad once it has loaded, if the page is still resumed
                val callback = object : AdParamValidator() {
                    override fun requireOidOnly(oid: String) {
                        if (!isResumed) {
                            return
                        }
                        ad.showNativeAd(lifecycle, it)
                        runIfAlive {
                            binding.adLayout.resetAdContainer(R.dimen.diy_action_native_ad_height)
                        }
                    }
                }
                ad.addListener(callback)
                nativeAdListener = callback
                if (ad.show(this)) {
                    return
                }
            }
        }
        runIfAlive {
            binding.adLayout.resetAdContainer(R.dimen.diy_action_native_ad_height)
        }

    }

    /**
     * Looks up each required child in order and moves id along with each lookup, so the exception
     * names the first missing view: with ad_layout and tabLayout found but tool_bar absent, id is
     * R.id.tool_bar when the checks end. The root must be a ConstraintLayout or the cast throws.
     */
    override fun inflateBinding(): FollowBinding {
        val view: View = layoutInflater.inflate(R.layout.activity_follow, null, false)
        var id = R.id.ad_layout
        val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_layout)
        if (adLayout != null) {
            id = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
            if (tabLayout != null) {
                id = R.id.tool_bar
                val toolBar = ViewBindings.findChildViewById<Toolbar>(view, R.id.tool_bar)
                if (toolBar != null) {
                    id = R.id.view_pager
                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
                    if (viewPager != null) {
                        return FollowBinding(view as ConstraintLayout, adLayout, tabLayout, toolBar, viewPager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        StatusBarUtils.setTransparent(this)
        // The source from the launch intent goes to the pager adapter; until this line it is an
        // empty string.
        source = source(intent)

        binding.toolBar.title = UserSession.userName

        pagerAdapter = FollowPagerAdapter(source, this)
        binding.viewPager.run {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = pagerAdapter
        }

        // Each tab gets its page's title: followers first, then following.
        val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            TabStyles.addTabWithContent(this, tab, getString(if (position == 0) R.string.followers_text else R.string.following_text))
        }

        binding.tabLayout.addOnTabSelectedListener(TabStyleListener(binding.tabLayout, TabStyles.getTabTextColors(), TabStyles.largeTextSizes))
        // Attach comes after the adapter is set, because TabLayoutMediator needs an adapter on the
        // ViewPager2 to build the tabs; the callback above then runs for each page position.
        mediator.attach()
    }

    override fun initData() {
        binding.toolBar.setNavigationOnClickListener { onBackPressed() }
    }
}
