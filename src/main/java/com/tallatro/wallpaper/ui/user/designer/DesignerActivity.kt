/*
 * Shows the profile screen of the designer whose key arrives in the intent. It hands that key to
 * DesignerViewModel, starts the first load only when the view model holds no feed items, and
 * connects the view model's LiveData to views through observer objects. inflateBinding builds a
 * DetailScreenBinding by hand, and every other method casts binding to that type. Results from
 * launched screens can trigger a refresh. onResume manages ads: it removes native items after a
 * remove-ads purchase, swaps nearby placeholders for loaded native ads, and fills adLayout with a
 * native banner.
 */
package com.tallatro.wallpaper.ui.user.designer

import app.ads.source
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import session.UserSession
import ad.DesignerNativeBannerPlacement
import app.ads3.AdParamValidator
import app.ads2.AdManager
import ad.model.AdHolder
import adview.AdViewDestroyer
import app.ui.BaseBindingActivity
import app.databinding.DetailScreenBinding
import debug.DebugFlags
import designer.ActionClickListener
import app.designer.BlockConfirmDialog
import app.designer.blockUser
import app.designer.loadDesigner
import app.designer.refreshDesigner
import app.designer.reportDesigner
import app.designer.DesignerScrollListener
import app.designer.DesignerViewModel
import designer.FollowingClickListener
import designer.NavigationClickListener
import app.designer.OpenWallpaperDetailAction
import app.designer.StartActivityIntentAction
import designer.StateObserver
import app.designer.TagLookupAction
import designer.ValueObserver
import app.ui.listeners2.ViewClickListener
import app.dialog.LoadingDialog
import wallpaper.util.createMainFactory
import app.feed.FeedAdapter2
import kotlinx.coroutines.launch
import ui.widgets.ItemSpanSizeLookup
import app.viewmodel.EventObserver
import app.observe.ObserverDispatcher
import app.observe.SwitchObserver
import crashreport.Analytics
import wallpaper.support.CoroutineErrorHandler
import wallpaper.support.AndroidHelpers.isNetworkAvailable
import app.ads.AdUtils
import app.diy2.resetAdContainer
import wallpaper.support.openWallpaperDetail
import com.google.android.gms.ads.nativead.NativeAd
import com.gyf.immersionbar.ImmersionBar
import com.tallatro.view.CircleImageView
import com.tallatro.view.FakeStatusBarView
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.updateMysteryWallpaperForSubscribe
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import androidx.lifecycle.viewModelScope
import wallpaper.support.UiHelpers

class DesignerActivity : BaseBindingActivity<ViewBinding>(), BlockConfirmDialog.BlockConfirmListener {

    companion object {
        /**
         * Returns null for a blank key, so callers must handle a missing intent. For example, "  "
         * is blank and gives null. The error is logged only when DebugFlags.isDebug is set.
         */
        fun createIntent(context: Context, source: String?, keyTo: String): Intent? {
            if (keyTo.isBlank()) {
                if (DebugFlags.isDebug) {
                    Log.e("LogUtil", "DesignerActivity cannot be opened as $keyTo is empty")
                }
                return null
            }
            return Intent(context, DesignerActivity::class.java).apply {
                putExtra("source", source)
                putExtra("keyTo", keyTo)
            }
        }
    }

    /**
     * onCreate assigns this before super.onCreate on both of its paths, including "" on the
     * closing path, so later reads never hit an uninitialized lateinit.
     */
    lateinit var keyTo: String
    /**
     * Created lazily through the delegate. Its userKey is set in onCreate before any load is
     * launched.
     */
    val viewModel by viewModels<DesignerViewModel> { createMainFactory() }

    var popupWindow: PopupWindow? = null

    var adLoader: LoadingDialog? = null

    /**
     * Shared with feedAdapter and destroyed in onDestroy, after the list's adapter has been
     * cleared.
     */
    val feedAdapterHolder = AdViewDestroyer()
    val feedAdapter = FeedAdapter2(feedAdapterHolder)

    /**
     * Stays "" unless onCreate reads a value from the intent; it is only passed on to
     * Analytics.logItemClick.
     */
    var source = ""

    /**
     * An empty or missing key closes the screen right after super.onCreate, so nothing below runs for
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val keyTo = intent.getStringExtra("keyTo")
        if (keyTo.isNullOrBlank()) {
            this.keyTo = ""
            super.onCreate(savedInstanceState)
            finish()
            return
        }

        // Read before super.onCreate, together with keyTo, so both are set before the base class
        // starts.
        source = source(intent)
        this.keyTo = keyTo

        super.onCreate(savedInstanceState)

        viewModel.userKey = keyTo

        // Loading only when the list is null or empty means a view model kept across recreation
        // reuses its items instead of loading again. isLoading is set first so its observer sees
        // the loading state before the coroutine starts.
        if (viewModel.feedItems.value.isNullOrEmpty()) {
            viewModel.isLoading.value = true
            // Runs in viewModelScope, so activity recreation does not cancel it; failures go to
            // CoroutineErrorHandler.
            viewModel.viewModelScope.launch(CoroutineErrorHandler) { loadDesigner(viewModel) }
        }
    }

    /**
     * Clears the list's adapter before destroying feedAdapterHolder, and does both before
     * super.onDestroy.
     */
    override fun onDestroy() {
        (binding as DetailScreenBinding).listRV.adapter = null
        feedAdapterHolder.destroy()

        super.onDestroy()
    }

    /**
     * The cast of layoutManager to GridLayoutManager requires the layout to declare a grid,
     * otherwise it throws ClassCastException.
     */
    override fun initViews() {
        initStatusBar()

        (binding as DetailScreenBinding).listRV.apply {
            adapter = feedAdapter
            setHasFixedSize(true)
            (layoutManager as GridLayoutManager).spanSizeLookup = ItemSpanSizeLookup(TagLookupAction(this@DesignerActivity))
        }

        // On your own profile the menu and follow button are hidden. For example, a session key of
        // "abc" and keyTo "abc" hide both.
        val isSelf = UserSession.userKey == keyTo
        (binding as DetailScreenBinding).menuIV.isVisible = isSelf.not()
        (binding as DetailScreenBinding).followTV.isVisible = isSelf.not()
    }

    /**
     * Needs the same GridLayoutManager that initViews configures; the scroll listener gets both
     * the manager and the activity.
     */
    override fun initData() {
        (binding as DetailScreenBinding).listRV.layoutManager.apply {
            val defaultLayoutManager = (this as GridLayoutManager)
            (binding as DetailScreenBinding).listRV.addOnScrollListener(
                DesignerScrollListener(
                    defaultLayoutManager,
                    this@DesignerActivity
                )
            )
        }

        (binding as DetailScreenBinding).toolbar.setNavigationOnClickListener(NavigationClickListener(this@DesignerActivity, 0))

        // Each observer receives the activity and an integer that selects its handling.
        viewModel.isLoading.observe(this, SwitchObserver(this, 24))
        viewModel.busy.observe(this, ValueObserver(this, 0))
        viewModel.refreshing.observe(this, StateObserver(this, 0))
        viewModel.userInfo.observe(this, ObserverDispatcher(this, 18))

        (binding as DetailScreenBinding).followTV.setOnClickListener(ActionClickListener(this@DesignerActivity, 1))
        (binding as DetailScreenBinding).followingTV.setOnClickListener(FollowingClickListener(this@DesignerActivity, 0))

        // followed is observed only for another user's profile, matching the follow button that
        // initViews hides on your own.
        if (UserSession.userKey != keyTo) {
            viewModel.followed.observe(this, ValueObserver(this, 1))
        }
        viewModel.feedItems.observe(this, StateObserver(this, 1))

        // toast message
        viewModel.toastMessage.observe(
            this,
            EventObserver {
                // A true event shows report_user_toast and a false one shows network_error.
                Toast.makeText(
                    applicationContext,
                    if (it) R.string.report_user_toast else R.string.network_error,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        )

        // block state changed
        viewModel.blockedState.observe(
            this,
            EventObserver { blocked ->
                if (blocked) {
                    // A false event restores the normal layout by reversing what showBlockedState
                    // hides and shows.
                    showBlockedState()
                } else {
                    (binding as DetailScreenBinding).unblockTV.isVisible = false
                    (binding as DetailScreenBinding).followTV.isVisible = true
                    (binding as DetailScreenBinding).followingTV.isVisible = false
                    (binding as DetailScreenBinding).errorIV.isVisible = false
                    (binding as DetailScreenBinding).errorTV.isVisible = false
                    (binding as DetailScreenBinding).listRV.isVisible = true
                }
                // Runs after either branch, so every block state change ends with a toast.
                UiHelpers.showToast(this, if (blocked) R.string.user_blocked else R.string.user_unblocked)
            }
        )

        // error message
        viewModel.errorMessage.observe(this,
            EventObserver { text -> UiHelpers.showToast(this, text) }
        )

        (binding as DetailScreenBinding).menuIV.setOnClickListener(ViewClickListener(this@DesignerActivity, 1))

        (binding as DetailScreenBinding).siteTV.setOnClickListener(ViewClickListener(this@DesignerActivity, 0))

        (binding as DetailScreenBinding).unblockTV.setOnClickListener(ActionClickListener(this@DesignerActivity, 0))

        // If userInfo has not loaded yet, name and key fall back to "". Analytics logs the click
        // only for ItemWallpaper items, though every item opens the detail flow.
        feedAdapter.itemClickListener = { item ->
            val info = viewModel.userInfo.value
            val userName = info?.name ?: ""
            val userKey = info?.key ?: ""

            openWallpaperDetail(
                this, "designer", item,
                OpenWallpaperDetailAction(this, item, userName, userKey),
                StartActivityIntentAction(userName, userKey, this)
            )
            if (item is ItemWallpaper) {
                Analytics.logItemClick(item, source, userName, userKey)
            }
        }
    }

    /**
     * The root is inflated with no parent. The block then looks up each required child in a fixed
     * order, and the first lookup that fails decides the error message.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_designer, null, false)
        // id of the view that is checked last, reported if it is missing
        var id = R.id.ad_layout
        // return@run leaves the block at the first missing view and falls through to the throw
        // below. Success returns from the function inside the block.
        run {
            val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.authIV
            val authIV = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.avatarIV
            val avatarIV = ViewBindings.findChildViewById<CircleImageView>(view, id) ?: return@run
            id = R.id.bgIV
            val bgIV = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.bottomSpace
            val bottomSpace = ViewBindings.findChildViewById<Space>(view, id) ?: return@run
            id = R.id.errorIV
            val errorIV = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.errorTV
            val errorTV = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.facebookIV
            val facebookIV = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.fakeStatusBar
            // Checked for presence only; fakeStatusBar is not passed to the binding.
            ViewBindings.findChildViewById<FakeStatusBarView>(view, id) ?: return@run
            id = R.id.followTV
            val followTV = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.followerCountLayout
            val followerCountLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = R.id.followerNumTV
            val followerNumTV = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.followingCountLayout
            val followingCountLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = R.id.followingNumTV
            val followingNumTV = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.followingTV
            val followingTV = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.instagramIV
            val instagramIV = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.listRV
            val listRV = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.loadingPb
            val loadingPb = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
            id = R.id.mailIV
            val mailIV = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.maskIV
            val maskIV = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.menuIV
            val menuIV = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.nameTV
            val nameTV = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.siteTV
            val siteTV = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.sloganTV
            val sloganTV = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tagsLayout
            val tagsLayout = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.telegramIV
            val telegramIV = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@run
            id = R.id.unblockTV
            val unblockTV = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.whatsappIV
            val whatsappIV = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            // The root must be a ConstraintLayout, or this cast throws.
            return DetailScreenBinding(
                view as ConstraintLayout, adLayout,
                authIV, avatarIV, bgIV, bottomSpace, errorIV,
                errorTV, facebookIV, followTV, followerCountLayout, followerNumTV,
                followingCountLayout, followingNumTV, followingTV, instagramIV, listRV,
                loadingPb, mailIV, maskIV, menuIV, nameTV,
                siteTV, sloganTV, tagsLayout, telegramIV, toolbar,
                unblockTV, whatsappIV
            )
        }
        // id still holds the view that failed. For example, a missing toolbar leaves id at
        // R.id.toolbar, and its resource name appears in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Both launchers route their results to handleDetailsIntent.
     */
    val detailsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleDetailsIntent(result)
    }

    val profileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleDetailsIntent(result)
    }

    /**
     * Only a RESULT_OK result with data and a true "refresh_data" extra counts. Any other result
     * changes nothing.
     */
    fun handleDetailsIntent(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            return
        }
        val data = result.data ?: return
        val refresh = data.getBooleanExtra("refresh_data", false)
        if (refresh) {
            // The flag is set and then consumed at once, so exactly one refresh launches here and
            // needsRefresh is left false.
            viewModel.needsRefresh = true
            viewModel.run {
                if (needsRefresh) {
                    needsRefresh = false
                    this.viewModelScope.launch { refreshDesigner(this@run) }
                }
            }
        }
    }

    /** The listener that shows a late native banner; it is taken off on pause, and onResume adds a new one. */
    private var nativeAdListener: AdParamValidator? = null

    /**
     * Marks the view model for refresh on every pause. It also drops the pending banner listener
     * so it cannot show an ad while the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        viewModel.needsRefresh = true
        nativeAdListener?.let { DesignerNativeBannerPlacement.removeListener(it) }
    }

    override fun onResume() {
        super.onResume()

        val listRV = (binding as DetailScreenBinding).listRV
        // Placeholders are swapped only while the list is idle, so the list does not change
        // mid-scroll.
        if (listRV.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            preloadNativeAds(listRV)
        }

        viewModel.let {
            // After the remove-ads purchase, native items and placeholders are filtered out. For
            // example, [wallpaper, NativeItem, wallpaper, placeholder] becomes the two wallpapers,
            // and then updateMysteryWallpaperForSubscribe adjusts that list.
            if (AdUtils.adsReady && AdUtils.isRemoveAdsPurchased()) {
                it.feedItems.value?.let { items ->
                    try {
                        val nonNativeItems = items.filterNot { item ->
                            item is NativeItem || item is NativeItemPlaceholder
                        }
                        // Assigning a new list, rather than editing the old one, is what notifies
                        // the feedItems observers.
                        it.feedItems.value = nonNativeItems.toMutableList().apply {
                            updateMysteryWallpaperForSubscribe(this)
                        }
                    } catch (e: Exception) {
                        // the list stays as it is
                    }
                }
            }
        }

        val placement = DesignerNativeBannerPlacement
        val contentFrame = (binding as DetailScreenBinding).adLayout

        // A purchase means no banner; the container is only reset, and the method stops here.
        if (AdUtils.isRemoveAdsPurchased()) {
            runIfAlive {
                (binding as DetailScreenBinding).adLayout.resetAdContainer(R.dimen.diy_action_native_ad_height)
            }
            return
        }

        // Added before the child-count check, so the frame is registered even when an existing ad
        // is kept.
        disposables.add(contentFrame)

        // A frame that already holds a view keeps it, and no second ad is requested.
        if (contentFrame.childCount > 0) {
            runIfAlive {
                (binding as DetailScreenBinding).adLayout.resetAdContainer(R.dimen.diy_action_native_ad_height)
            }
            return
        }

        // A ready placement is shown straight away, with no listener.
        if (placement.isReady()) {
            placement.showNativeAd(lifecycle, contentFrame)

            runIfAlive {
                (binding as DetailScreenBinding).adLayout.resetAdContainer(R.dimen.diy_action_native_ad_height)
            }
            return
        }

        // Otherwise a listener waits for the ad. It shows the ad only if the activity is still
        // resumed when the callback fires.
        val listener = object : AdParamValidator() {
            override fun requireOidOnly(oid: String) {
                if (!isResumed) return
                placement.showNativeAd(lifecycle, contentFrame)
                runIfAlive {
                    (binding as DetailScreenBinding).adLayout.resetAdContainer(R.dimen.diy_action_native_ad_height)
                }
            }
        }
        placement.addListener(listener)
        // Kept so onPause can remove it. Each onResume that reaches this point registers a new
        // listener.
        nativeAdListener = listener
        // If show returns true, the container is left untouched; if it returns false, the
        // container is reset.
        val show = placement.show(this)
        if (show) {
            return
        }

        runIfAlive {
            (binding as DetailScreenBinding).adLayout.resetAdContainer(R.dimen.diy_action_native_ad_height)
        }
    }

    /**
     * Logs that the block dialog was shown.
     */
    override fun onReady() {
        Analytics.logEvent("designer_block_pop", "show", viewModel.analyticsParams())
    }

    /**
     * Works as a toggle. A blocked user is unblocked; otherwise blocking is launched only when the
     * network is available. Without a network nothing changes, but the click is still logged.
     */
    override fun onDismiss() {
        viewModel.let {
            if (it.blocked) {
                it.unblockUser()
            } else {
                if (isNetworkAvailable(it)) {
                    it.viewModelScope.launch { blockUser(it) }
                }
            }
        }
        Analytics.logEvent("designer_block_pop", "block_click", viewModel.analyticsParams())
    }

    /**
     * Launches the report through refreshData, then logs the report click.
     */
    override fun onConfirm() {
        refreshData()
        Analytics.logEvent("designer_block_pop", "report_click", viewModel.analyticsParams())
    }

    /**
     * Every finish, including the blank-key path in onCreate, returns RESULT_OK with the block and
     * follow flags. On that path it creates the lazy view model just to read them.
     */
    override fun finish() {
        val intent = Intent().apply {
            putExtra("blocked_user", viewModel.blocked)
            putExtra("follow_user_change", viewModel.followChanged)
        }
        setResult(RESULT_OK, intent)
        super.finish()
    }

    /**
     * Launches reportDesigner in viewModelScope; nothing here reloads the profile.
     */
    fun refreshData() {
        viewModel.let {
            it.viewModelScope.launch { reportDesigner(it) }
        }
    }

    /**
     * Scans from 10 items before the first visible position to 10 after the last. For example,
     * with items 5..12 visible it scans -5..22, and positions outside 0 until itemCount are
     * skipped. GridLayoutManager passes the LinearLayoutManager check.
     */
    fun preloadNativeAds(view: androidx.recyclerview.widget.RecyclerView) {
        val layoutManager = view.layoutManager
        if (layoutManager !is androidx.recyclerview.widget.LinearLayoutManager) return

        val preloadCount = 10
        val start = layoutManager.findFirstVisibleItemPosition() - preloadCount
        val end = layoutManager.findLastVisibleItemPosition() + preloadCount

        for (i in start..end) {
            if (i !in 0 until feedAdapter.itemCount) continue

            val it = feedAdapter.getFeedItem(i)

            // Only placeholders are candidates; items that are already filled are left alone.
            if (it !is NativeItemPlaceholder) continue

            // Looked up again for each placeholder. Only a ready "wallpaper_feed_native" provider
            // whose view comes back as a Google native holder supplies an ad.
            val feedPlacement = AdManager.adProviders.firstOrNull { placement ->
                placement.oid == "wallpaper_feed_native"
            }
            var nativeAd: Any? = null
            if (feedPlacement != null) {
                val loadedAd = if (feedPlacement.isReady) feedPlacement.createView(view, null) else null
                if (loadedAd != null && loadedAd is AdHolder.GoogleNativeAdHolder) {
                    nativeAd = loadedAd.nativeAd
                }
            }

            if (nativeAd is NativeAd) {
                val nativeItem = NativeItem(nativeAd)

                viewModel.let { model ->
                    val currentList = model.feedItems.value
                    // The adapter position is reused as an index into the view model's list, so it
                    // is checked against that list's bounds. Each swap posts a whole new list.
                    if (currentList != null && i in currentList.indices) {
                        val newList = currentList.toMutableList().apply {
                            this[i] = nativeItem
                        }
                        model.feedItems.value = newList
                    }
                }
            }
        }
    }

    /**
     * Makes the status bar transparent; init applies the settings to this activity.
     */
    private fun initStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.init()
    }

    /**
     * Hides the follow controls and the feed, and shows the error icon and text with the
     * user_blocked string.
     */
    fun showBlockedState() {
        (binding as DetailScreenBinding).unblockTV.isVisible = true
        (binding as DetailScreenBinding).followTV.isVisible = false
        (binding as DetailScreenBinding).followingTV.isVisible = false
        (binding as DetailScreenBinding).errorIV.isVisible = true
        (binding as DetailScreenBinding).errorTV.apply {
            text = getString(R.string.user_blocked)
            isVisible = true
        }
        (binding as DetailScreenBinding).listRV.isVisible = false
    }

}
