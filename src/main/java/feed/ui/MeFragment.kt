/*
 * Hosts the user's own wallpaper screen: a swipe-to-refresh RecyclerView backed by
 * MeWallpaperAdapter, whose rows come from MeViewModel.listData. The header and group callbacks
 * set on the adapter turn clicks into activity launches and analytics events. They look groups up
 * in adapter.currentList by groupType at click time, so they see whatever list was last submitted.
 * Three activity-result launchers are registered up front and handed to the small callback classes
 * in this package. View model data and both login states are observed against the view lifecycle.
 */
package feed.ui

import app.ads.withSource
import account.DefaultLoginCallback
import account.LoginGuard
import session.UserSession
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ads.startCoinsCenterActivity
import app.databinding.RefreshListBinding
import app.observe.ClickHandler
import app.observe.DispatchingObserver
import app.observe.SwitchObserver
import app.ui.listeners2.SwitchingObserver
import app.ui.listeners2.ViewClickListener
import app.ui.BaseBindingFragment
import wallpaper.support.openWallpaperDetail
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.me.MeWallpaperGroup
import com.tallatro.wallpaper.ui.diy.action.DiyActionActivity
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity
import crashreport.Analytics
import app.state.ActivityRef
import store.KeyValueStore
import wallpaper.support.ObserverDispatcher
import wallpaper.support.launchSafely
import wallpaper.util.createFragmentFactory
import wallpaper.support.UiHelpers

class MeFragment : BaseBindingFragment<RefreshListBinding>() {
    /**
     * Resolves MeViewModel lazily from this fragment's own ViewModelStore, through
     * ViewModelStoreProvider wrapping FragmentProvider, with the factory from
     * createFragmentFactory; the instance lives as long as that store.
     */
    private val viewModelLazy by createViewModelLazy(
        MeViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        { createFragmentFactory() }
    )

    /**
     * One adapter per fragment instance; it is attached to the RecyclerView in initViews and its
     * click hooks are set in initData.
     */
    val adapter = MeWallpaperAdapter()

    /**
     * Activity-result launchers must be registered before the fragment is created, so all three
     * are fields; their result callbacks are empty, so returned results are ignored.
     * detailLauncher is used via LaunchIntentHandler, wallpaperLauncher via
     * OpenWallpaperDetailAction, publishLauncher for published items.
     */
    val detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    val wallpaperLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    val publishLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun initData() {
        binding.swipeRefresh.setOnRefreshListener { getViewModel().refresh() }
        // Only the header's codes 0 to 3 react; any other position is a no-op.
        adapter.onPositionClick = { position ->
            val activity = requireActivity()
            when (position) {
                2 -> {
                    startCoinsCenterActivity(
                        context = activity,
                        source = "me",
                        bundle = null
                    )
                }

                3 -> {
                    SubscribeActivity.start(activity, "me")
                }

                // Position 0 does nothing for a signed-out user; when signed in it logs user_edit,
                // writes "me" under the "source" key before the profile screen starts, then starts
                // it.
                0 -> {
                    if (UserSession.isLoggedIn()) {
                        Analytics.logEvent("user_edit", "button_click", null)
                        Intent(activity, UserProfileActivity::class.java).apply {
                            KeyValueStore.instance.put("source", "me")
                            UiHelpers.startActivitySafely(activity, this)
                        }
                    }
                }
                1 -> {
                    // Wraps the same profile steps as position 0 and hands them to the login
                    // guard instead of checking the session here.
                    LoginGuard.requireLogin(
                        requireActivity(),
                        "sign_in",
                        DefaultLoginCallback,
                        OpenProfileAction(activity)
                    )
                }
            }
        }
        // wallpaperType is the group's groupType string and is matched literally, so any unknown
        // type falls to the else branches.
        adapter.clickHandler = object : GroupActionListener {
            override fun onTypeClicked(wallpaperType: String) {
                // Diy always opens the DIY editor; Publish decides by the Diy group's count; any
                // other type, such as Saved or Liked, switches a MainActivity host to tab 0 and
                // logs liked_click only for Liked, saved_click otherwise.
                when (wallpaperType) {
                    "Diy" -> {
                        openDiyAction()
                    }

                    "Publish" -> {
                        // Publish opens MyWallpaperActivity on the Diy tab only when a Diy group
                        // exists with isRealityCount() above 0; with no Diy group, or a count of
                        // 0, it opens the DIY editor instead.
                        val diyItem = adapter.currentList.filterIsInstance<MeWallpaperGroup>()
                            .find { it.groupType == "Diy" }
                        if (diyItem != null && diyItem.isRealityCount() > 0) {
                            Intent(requireActivity(), MyWallpaperActivity::class.java).apply {
                                this.withSource("me")
                                putExtra("my_wallpaper_select", "Diy")
                                UiHelpers.startActivitySafely(requireActivity(), this)
                            }
                        } else {
                            openDiyAction()
                        }
                        Analytics.logEvent("main_me", "diy_click", null)
                    }

                    else -> {
                        (activity as? MainActivity)?.selectTab(0, false)
                        Analytics.logEvent("main_me", if (wallpaperType == "Liked") "liked_click" else "saved_click", null)
                    }
                }
            }

            override fun onGroupClicked(wallpaperType: String) {
                // Maps the group to the tab MyWallpaperActivity opens on and to the event name;
                // any type other than Saved, Liked or Publish is treated as Diy, e.g. "X" opens
                // the Diy tab and logs diy/more_click.
                val currentSelect: String = when (wallpaperType) {
                    "Saved" -> "Saved"
                    "Liked" -> "Liked"
                    "Publish" -> "Publish"
                    else -> "Diy"
                }
                Intent(requireActivity(), MyWallpaperActivity::class.java).apply {
                    this.withSource("main")
                    putExtra("my_wallpaper_select", currentSelect)
                    UiHelpers.startActivitySafely(requireActivity(), this)
                }
                val event = when (wallpaperType) {
                    "Saved" -> "saved"
                    "Liked" -> "liked"
                    "Publish" -> "published"
                    else -> "diy"
                }
                Analytics.logEvent(event, "more_click", null)
            }

            override fun onGroupPositionClicked(wallpaperType: String, position: Int) {
                // Finds the first group whose groupType matches, then the wallpaper at position; a
                // missing group or an out-of-range position yields null and the click is ignored.
                val item = adapter.currentList.filterIsInstance<MeWallpaperGroup>().find {
                    it.groupType == wallpaperType
                }?.wallpapers?.getOrNull(position)
                if (item != null) {
                    // In the Diy group, diy/w_click is logged for every DiyWallpaper, pending or
                    // not; items of any other class are ignored.
                    when (wallpaperType) {
                        "Diy" -> {
                            (item as? DiyWallpaper)?.let { diyItem ->
                                if (!diyItem.isPendingState) {
                                    DiyDetailActivity.buildWallpaperIntent(requireActivity(), "main", diyItem)
                                }
                                Analytics.logEvent("diy", "w_click", null)
                            }
                        }
                        "Publish" -> {
                            // Published ItemWallpaper entries open through publishLauncher using
                            // their key; a DiyWallpaper here takes the DIY detail path;
                            // published/w_click is logged for any item type.
                            if (item is ItemWallpaper) {
                                publishLauncher.launchSafely(DiyDetailActivity.buildPublishIntent(requireActivity(), "main", item.key))
                            } else if (item is DiyWallpaper) {
                                DiyDetailActivity.buildWallpaperIntent(requireActivity(), "main", item)
                            }
                            Analytics.logEvent("published", "w_click", null)
                        }
                        else -> {
                            // Only Wallpaper and ItemWallpaper carry a usable key; an item of any
                            // other class yields null and neither opens detail nor logs.
                            val key = when (item) {
                                is Wallpaper -> item.key
                                is ItemWallpaper -> item.key
                                else -> null
                            }
                            if (key != null) {
                                // openWallpaperDetail receives two callbacks: one that launches
                                // WallpaperDetailActivity for this key via wallpaperLauncher, and
                                // one that launches a given intent via detailLauncher.
                                openWallpaperDetail(
                                    requireActivity(),
                                    "main",
                                    item,
                                    OpenWallpaperDetailAction(this@MeFragment, key),
                                    LaunchIntentHandler(this@MeFragment)
                                )
                                // Any type other than Liked is reported as saved, e.g. a click in
                                // the Saved group logs saved/w_click.
                                val source = if (wallpaperType == "Liked") "liked" else "saved"
                                // The same bundle goes to both calls below; Analytics.putWallpaper only receives
                                // ItemWallpaper items.
                                val bundle = Bundle().apply {
                                    putString("source", source)
                                }
                                if (item is ItemWallpaper) {
                                    Analytics.putWallpaper(item, source, bundle)
                                }
                                Analytics.logEvent(source, "w_click", bundle)
                            }
                        }
                    }
                }
            }
        }
        // All four observers use viewLifecycleOwner, so they are removed when the fragment's view
        // is destroyed rather than when the fragment is.
        getViewModel().listData.observe(viewLifecycleOwner, SwitchObserver(this, 13))
        getViewModel().loadState.observe(viewLifecycleOwner, SwitchingObserver(this, 10))
        LoginState.loginState.observe(viewLifecycleOwner, ObserverDispatcher(this, 14))
        UserSession.loginState.observe(viewLifecycleOwner, DispatchingObserver(this, 13))
    }

    override fun initViews() {
        binding.swipeRefresh.apply {
            setColorSchemeColors(ContextCompat.getColor(context, R.color.app_main_color))
        }
        binding.ivFollow.setOnClickListener(ViewClickListener(this, 13))
        binding.menuButton.setOnClickListener(ClickHandler(this, 18))
        binding.itemList.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
            // this@MeFragment is needed because inside apply a bare adapter would name
            // RecyclerView.adapter, assigning it to itself.
            adapter = this@MeFragment.adapter
        }
    }

    override fun onShown() {
        Analytics.logScreen(this)
        // The pending page id is read and then reset to an empty string, so it goes with only the
        // first show event after it was set; later shows log an empty string.
        val pageId = ActivityRef.source
        ActivityRef.source = ""
        Analytics.logEvent("main_me", "show", pageId)
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): RefreshListBinding {
        // Builds the binding by hand: each required child is looked up in order, and the first
        // missing one stops the chain.
        val view = inflater.inflate(R.layout.fragment_me, group, false)
        // Tracks the id of the view being looked up so a missing one can be reported
        var id = R.id.iv_follow
        val ivFollow = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (ivFollow != null) {
            id = R.id.iv_settings
            val menuButton = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (menuButton != null) {
                id = R.id.ll_me_title
                // ll_me_title must exist but is not kept in the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                    id = R.id.recycler_list
                    val itemList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (itemList != null) {
                        id = R.id.swipeRefresh
                        val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id)
                        if (swipeRefresh != null) {
                            return RefreshListBinding(
                                view as ConstraintLayout,
                                ivFollow,
                                menuButton,
                                itemList,
                                swipeRefresh
                            )
                        }
                    }
                }
            }
        }
        // id still holds the last view looked up, which is the missing one; e.g. if iv_settings is
        // absent, id equals R.id.iv_settings and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Starts DiyActionActivity with "me" written under the "source" key first, then logs
     * main_me/diy_click; called from both the Diy and Publish branches of onTypeClicked.
     */
    fun openDiyAction() {
        Intent(requireActivity(), DiyActionActivity::class.java).apply {
            KeyValueStore.instance.put("source", "me")
            UiHelpers.startActivitySafely(requireActivity(), this)
        }
        Analytics.logEvent("main_me", "diy_click", null)
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on each resume from the current session: shown when logged in, removed from
        // layout (GONE) otherwise.
        binding.ivFollow.visibility = if (UserSession.isLoggedIn()) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        // indexOfFirst returns -1 when no row has viewType 1, so the guard skips the refresh;
        // otherwise only that first matching row is rebound on each start.
        val itemPosition = adapter.currentList.indexOfFirst { it.viewType == 1 }
        if (itemPosition >= 0) {
            adapter.notifyItemChanged(itemPosition)
        }
    }

    /**
     * The first call creates the view model; the fragment's ViewModelStore is unavailable until
     * the fragment is attached, so call this only after that.
     */
    fun getViewModel(): MeViewModel {
        return viewModelLazy
    }

    companion object
}
