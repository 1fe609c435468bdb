/*
 * Shows one follow list, either followers or following as chosen by the page_type argument, in a
 * RecyclerView backed by FollowAdapter. initViews stores the tab in
 * FollowListViewModel.currentTab, which the end-of-scroll paging reads, and attaches the adapter.
 * initData connects the view model's LiveData to observers, sets the adapter's click callback and
 * then asks for a refresh. userViewModel is activity-scoped, so other fragments in the same
 * activity share it.
 */
package app.user.follow

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.anim.EdgeSpacingDecoration
import app.anim.ScrollEndListener
import app.ui.BaseBindingFragment
import app.callback.ActionDispatcher2
import com.tallatro.wallpaper.data.model.user.FollowItem
import app.databinding.BlockedWallpapersBinding
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import crashreport.Analytics
import account.DefaultLoginCallback
import account.LoginGuard
import app.observe.DispatchingObserver
import app.observe.ObserverDispatcher
import app.observe.SwitchObserver
import wallpaper.support.CoroutineErrorHandler
import support.LiveDataObserver
import wallpaper.support.launchSafely
import wallpaper.util.createFragmentFactory
import androidx.lifecycle.viewModelScope

class FollowFragment : BaseBindingFragment<ViewBinding>() {
    /**
     * This view model is scoped to the fragment and built by createFragmentFactory, so each follow
     * page keeps its own list state.
     */
    val followViewModel: FollowListViewModel by viewModels { createFragmentFactory() }
    val adapter = FollowAdapter()
    val userViewModel: UserViewModel by activityViewModels()
    /**
     * Registered while the fragment is being constructed, because the Activity Result API only
     * accepts registration before the fragment is created.
     */
    private val designerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActionDispatcher2(this, 23) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
        )
    var pageType = "Followers"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BlockedWallpapersBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        arguments?.apply {
            // Bundle.getString with a default also returns that default for a stored null, so
            // newInstance(null, ...) ends up on the Followers tab.
            pageType = getString("page_type", "Followers")
            val source = getString("source", "")
        }
        followViewModel.currentTab = pageType
        (binding!! as BlockedWallpapersBinding).recyclerView.apply {
            val orientation = LinearLayoutManager.VERTICAL
            val spacing = resources.getDimensionPixelSize(R.dimen.follow_item_space_size)
            // Three insets are passed; with a spacing of 8px they are 16 top and 8 bottom, 8 top
            // and 16 bottom, and 8 on both.
            addItemDecoration(
                EdgeSpacingDecoration(
                    Rect(
                        0,
                        spacing * 2,
                        0,
                        spacing
                    ), Rect(
                        0,
                        spacing,
                        0,
                        spacing * 2
                    ), Rect(0, spacing, 0, spacing)
                )
            )
            layoutManager = LinearLayoutManager(context, orientation, false)
            this.adapter = this@FollowFragment.adapter
            // Load the next page of the list shown on this tab
            addOnScrollListener(ScrollEndListener {
                // Any tab value other than exactly "Followers" pages the following list.
                if (followViewModel.currentTab == "Followers") {
                    followViewModel.loadMoreFollowers()
                } else {
                    followViewModel.loadMoreFollowing()
                }
            })
            Analytics.logEvent("follow_list", "show", null)
        }
    }

    override fun initData() {
        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and is not added twice when the view is recreated.
        followViewModel.loadingView.observe(viewLifecycleOwner, FollowObserver(this, 0))
        followViewModel.emptyView.observe(viewLifecycleOwner, SwitchObserver(this, 25))
        followViewModel.feedItemsView.observe(viewLifecycleOwner, LiveDataObserver(this, 24))
        followViewModel.followResultView.observe(viewLifecycleOwner, DispatchingObserver(this, 21))
        followViewModel.unFollowResultView.observe(viewLifecycleOwner, ObserverDispatcher(this, 19))
        // Follow requests need a signed-in user first. Any other click opens the designer page for
        // the item's key.
        adapter.followClickListener = { followItem: FollowItem?, toFollow: Boolean ->
            if (toFollow) {
                LoginGuard.requireLogin(requireActivity(), "follow", DefaultLoginCallback, FollowToggleAction(this, followItem))
            } else {
                followItem?.apply {
                    // Nothing is launched for a null item or when createIntent returns null.
                    DesignerActivity.createIntent(
                        requireActivity(),
                        "follow_list",
                        key
                    )?.also(designerLauncher::launchSafely)
                }
            }

        }
        // Following changes from the activity-wide view model reach this list through the same
        // FollowObserver class that handles loading.
        userViewModel.followingChanged.observe(viewLifecycleOwner, FollowObserver(this, 1))
        // Called last, after every observer and the click callback are attached.
        followViewModel.refresh()
    }

    companion object {
        fun newInstance(
            pageType: String?,
            source: String
        ): FollowFragment {
            // The tab and source travel only through the arguments, which the fragment keeps
            // across recreation.
            val args = Bundle()
            args.putString("page_type", pageType)
            args.putString("source", source)
            val fragment = FollowFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
