/*
 * Lets the user preview a gravity wallpaper with selectable gravity element sets on pager page 0
 * and pick a charge item on page 1, then apply the wallpaper or the charge item, putting locked
 * items behind rewarded ads unless ad removal is purchased. Data flows from CustomizeViewModel
 * LiveData, observed in initData, into two adapters that take turns on one horizontal RecyclerView
 * as the page changes. The pager and tabs are built only once the first non-null wallpaper
 * arrives. The requestedReward flag tells whether onSetAsClick came from the button or was
 * re-entered after the unlock flow, and it picks between a rewarded ad and the unlock dialog.
 * Static CustomizeFreeFragment callbacks and an AdManager listener are set here and cleared again
 * in onDestroy.
 */
package com.tallatro.wallpaper.ui.customize.gravity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import ad.ChargeUnlockRewardPlacement.Companion.instance as ChargeRewardedAd
import ad.DetailBottomNativeBannerPlacement as CustomizeNativeAd
import ad.DetailEnterInterstitialPlacement as EnterInterstitialAd
import ad.DetailExitInterstitialPlacement as ExitInterstitialAd
import ad.ElementUnlockRewardPlacement as GravityRewardedAd
import crashreport.Analytics
import store.KeyValueStore
import app.ui.BaseBindingActivity
import app.liked.WallpaperLikedViewModel
import app.charge.ui.ChargeAdapter
import app.dialog.ChargeGuideViewModel
import app.dialog.GeneralDialogFragment
import app.ads.AppUtils
import wallpaper.support.launchSafely
import app.ads.withSource
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.tabs.TabLayoutMediator
import com.tallatro.charge.receiver.PowerConnectionReceiver
import com.tallatro.wallpaper.data.model.Element
import com.tallatro.wallpaper.data.model.diy.GravityElement
import wallpaper.util.ErrorLogger
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.args.WallpaperArgs
import com.tallatro.wallpaper.data.model.args.WallpaperSourceArgs
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import permission.PermissionHelper
import debug.DebugFlags
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.customize.viewmodel.CustomizeViewModel
import app.customize.viewmodel.InitChargeStateJob
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.customize.viewmodel.PagerAdapter
import app.customize.viewmodel.WallpaperViewModel
import app.customize.viewmodel.IntChecker
import app.customize.viewmodel.CustomizeFreeFragment
import databinding.ActivityCustomizeGravityAbBinding
import app.anim.EdgeSpacingDecoration
import app.designer.BlockConfirmDialog
import statusbar.hideNavigationBar
import wallpaper.support.UiHelpers
import wallpaper.util.createMainFactory
import wallpaper.util.createWallpaperFactory
import app.customize.gravity.BatteryPermissionCancelAction
import app.customize.gravity.ChargeShowHandler
import app.customize.gravity.GravityAdapter
import app.customize.gravity.GravityFragmentFactory
import app.customize.gravity.GravitySelectListener
import app.customize.gravity.NetworkErrorToast
import app.customize.gravity.PermissionResultHandler
import app.customize.gravity.RetryNetworkErrorToast
import app.customize.gravity.ShowUnlockCheckAction
import app.customize.gravity.ApplyChargeCheckAction
import app.ads3.AdParamValidator
import app.ads2.AdManager
import app.viewmodel.ConsumableEvent
import callbacks.StringConsumer
import app.viewmodel.EventObserver
import app.ads.AdUtils
import app.wallpaper.detail.InformationBottomSheet
import app.wallpaper.detail.ReportDialogFragment
import wallpaper.setas.SetAsFragment
import androidx.core.os.bundleOf
import statusbar.StatusBarUtils
import ui.widgets.TabStyles
import ui.widgets.TabStyleListener
import user.UserManager

/**
 * Besides hosting the pages, it answers the report, information and block-confirm dialogs,
 * implements IntChecker through isBlocked and StringConsumer through accept.
 */
class CustomizeGravityAbActivity : BaseBindingActivity<ActivityCustomizeGravityAbBinding>(),
        ReportDialogFragment.ReportDialogListener,
        InformationBottomSheet.InformationListener,
        BlockConfirmDialog.BlockConfirmListener,
        IntChecker,
        StringConsumer {

    /**
     * Holds the wallpaper, the gravity and charge lists, the selection state and the reward flags,
     * built through createWallpaperFactory.
     */
    val viewModel: CustomizeViewModel by viewModels { createWallpaperFactory() }

    /**
     * Activity-scoped; this class writes elementsData, wallpaperData and chargeResourceData into
     * it and observes its dismissEvent and position events.
     */
    val elementViewModel: WallpaperViewModel by viewModels()

    /**
     * Receives postEnabled(hasAdView()) whenever the native ad layout may have gained or lost its
     * ad view.
     */
    private val adViewModel: ChargeGuideViewModel by viewModels()

    /**
     * Kept so that onDestroy can remove the very instance registered under "charge_unlock_reward".
     */
    private var chargeRewardListener: AdParamValidator? = null

    val blockViewModel: WallpaperLikedViewModel by viewModels { createMainFactory() }

    /**
     * Assigned only in setupPagerAndTabs, after the first non-null wallpaper arrives; isChargePage
     * reads viewPager2.currentItem, not this adapter.
     */
    private lateinit var pagerAdapter: PagerAdapter

    /**
     * Only the first gravity list selects an item through onGravitySelected; later lists just
     * refresh the adapter and keep the current selection.
     */
    var isInitialLoad = true

    /**
     * Reset to false by the set-wallpaper button and set to true by elementViewModel.dismissEvent;
     * it chooses between the unlock dialog and a rewarded ad and feeds sourceType.
     */
    private var requestedReward = false

    /**
     * Set just before the battery settings request; onResume reads it once, logs whether the
     * exemption was granted and clears it.
     */
    var batteryPermissionPending = false

    var setAsChargeDialog: GeneralDialogFragment? = null

    /**
     * Adapter for the gravity element sets, shown on page 0 and only while isGravityOpen is true.
     */
    val gravityManager = GravityAdapter()

    /**
     * Charge item adapter for page 1; a click hands the position to viewModel.onStart and then
     * refreshes the action button for the new choice.
     */
    @JvmField
    val itemAdapter = object : ChargeAdapter() {
        override fun onItemClick(position: Int) {
            viewModel.onStart(position)
            updateActionButton()
        }
    }

    /**
     * Guards setupPagerAndTabs so the adapter, the page callback and the item decoration are added
     * only once; a second decoration would add its spacing twice.
     */
    private var isFirstLoad = true

    /**
     * The child's result extras are passed on through returnResult, which also adds the block
     * state for this activity's caller.
     */
    private val setWpSuccessLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        returnResult(it.data)
    }

    private val designerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            returnResult(it.data)
        }

    /**
     * Page 1 always shows the recycler with the charge adapter and hides the information icon;
     * page 0 shows the recycler only while isGravityOpen and swaps the gravity adapter back in.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (position == 1) {
                AdUtils.showView(binding.recyclerView)
                binding.recyclerView.adapter = itemAdapter
                binding.ivInformation.visibility = View.GONE
                viewModel.onElementRewardFailedCheck()
            } else {
                binding.recyclerView.visibility = if (viewModel.isGravityOpen) View.VISIBLE else View.GONE
                binding.recyclerView.adapter = gravityManager
                AdUtils.showView(binding.ivInformation)
            }
            updateActionButton()
        }
    }

    // Passes touches on the unlock dialog through to the native ad in the ad layout
    private val adTouchForwarder: (MotionEvent) -> Unit = { event ->
        if (binding.adLayout.childCount != 0) {
            // If the first child is not a NativeAdView, the safe cast yields null and the event is
            // dropped.
            val adView = binding.adLayout.getChildAt(0) as? NativeAdView
            adView?.dispatchTouchEvent(event)
        }
    }

    override fun inflateBinding(): ActivityCustomizeGravityAbBinding {
        return ActivityCustomizeGravityAbBinding.inflate(layoutInflater, null, false)
    }

    override fun initViews() {
        StatusBarUtils.setTransparent(this)
        // Index 0 is the entry mode; the retry listener below repeats this same call after a
        // failed load.
        viewModel.initFromIntent(INITIAL_INDEX, intent)
        EnterInterstitialAd.showAd(this, false)
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.setWallpaper.setOnClickListener {
            // A tap on the button always counts as the first, button-driven step of the flow,
            // never as a return from the unlock flow.
            requestedReward = false
            onSetAsClick()
        }
        binding.statusPage.retryListener = { viewModel.initFromIntent(INITIAL_INDEX, intent) }
        binding.ivInformation.setOnClickListener {
            val wallpaper = viewModel.wallpaper.value
            if (wallpaper != null) {
                // The sheet receives the current block state, so its block/unblock action matches
                // what onDismissRequested will do.
                val sheet = InformationBottomSheet.factory.newInstance(viewModel.wallpaperKeyArg, wallpaper.key, wallpaper.author, viewModel.isBlocked)
                AppUtils.showDialogSafely(sheet, supportFragmentManager, TAG)
            }
        }
        binding.ivAction.setOnClickListener {
            // On the charge page this button shows a question icon and does nothing here; on page
            // 0 it toggles the gravity panel and its list.
            if (!isChargePage) {
                viewModel.isGravityOpen = !viewModel.isGravityOpen
                binding.recyclerView.visibility = if (viewModel.isGravityOpen) View.VISIBLE else View.GONE
                updateActionButton()
            }
        }
    }

    private fun updateSetWallpaperVisibility(show: Boolean) {
        if (show) {
            AdUtils.showView(binding.setWallpaper)
        } else {
            AdUtils.hideView(binding.setWallpaper)
        }
    }

    private fun setupPagerAndTabs() {
        pagerAdapter = PagerAdapter(this, GravityFragmentFactory(this))
        binding.viewPager2.adapter = pagerAdapter
        binding.viewPager2.registerOnPageChangeCallback(pageChangeListener)
        // The mediator reads the tab titles from pagerAdapter, so the pager adapter must be set
        // before attach is called.
        val mediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager2
        ) { tab, position -> tab.text = pagerAdapter.titles[position] }
        binding.tabLayout.addOnTabSelectedListener(
            TabStyleListener(binding.tabLayout, TabStyles.getCustomizeTabTextColors(), TabStyles.smallTextSizes)
        )
        mediator.attach()
        val recyclerView = binding.recyclerView
        val space = recyclerView.resources.getDimensionPixelSize(R.dimen.customize_item_space_size)
        // Three margin rects go to EdgeSpacingDecoration: with space = 8 px they are (16,0,8,0),
        // (8,0,16,0) and (8,0,8,0), giving double space on one outer edge or the other, or even
        // spacing.
        val doubleSpace = space * 2
        recyclerView.addItemDecoration(
            EdgeSpacingDecoration(
                Rect(doubleSpace, 0, space, 0),
                Rect(space, 0, doubleSpace, 0),
                Rect(space, 0, space, 0)
            )
        )
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
    }

    /**
     * Page 1 shows the charge-show text when ad removal is bought or hasWallpaperBlocked is true,
     * and otherwise the free-with-ad text. Page 0 shows the ad text only when a gravity wallpaper
     * exists, nothing is purchased, the panel is open and the selected gravity is locked. For
     * example, with the panel closed, a locked gravity still gives set_as_wallpaper. The button is
     * always made visible.
     */
    fun updateActionButton() {
        binding.ivAction.setIconButton()
        val text = if (isChargePage) {
            if (AdUtils.isRemoveAdsPurchased() || viewModel.hasWallpaperBlocked()) {
                getString(R.string.set_as_charge_show)
            } else {
                getString(R.string.customize_free_ad_text)
            }
        } else {
            if (viewModel.gravityWallpaper != null) {
                if (AdUtils.isRemoveAdsPurchased()) {
                    getString(R.string.set_as_wallpaper)
                } else {
                    if (viewModel.isGravityOpen) {
                        if (isCurrentGravityUnlocked()) {
                            getString(R.string.set_as_wallpaper)
                        } else {
                            getString(R.string.customize_free_ad_text)
                        }
                    } else {
                        getString(R.string.set_as_wallpaper)
                    }
                }
            } else {
                getString(R.string.set_as_wallpaper)
            }
        }
        binding.setWallpaper.setButtonText(text)
        binding.setWallpaper.setActionAdVisible(true)
        AdUtils.showView(binding.setWallpaper)
    }

    /**
     * The icon mirrors the same page and panel state that updateActionButton uses for the text.
     */
    private fun ImageView.setIconButton() {
        if (isChargePage) {
            setImageResource(R.drawable.ic_question)
        } else {
            if (viewModel.isGravityOpen) {
                setImageResource(R.drawable.ic_live_wallpaper_open)
            } else {
                setImageResource(R.drawable.ic_live_wallpaper_close)
            }
        }
    }

    /**
     * Source label for analytics and WallpaperSourceArgs. On the charge page it is the selected
     * charge key, or "charge" if none is selected. On page 0 with the panel open it is "wallpaper"
     * if nothing is selected, "element" when the wallpaper's own element list is the same instance
     * (===, not equal contents) as the selected gravity's, and otherwise the gravity title. With
     * the panel closed it is "wallpaper".
     */
    val sourceName: String
        get() = if (isChargePage) {
            viewModel.getSelectedChargeItem()?.key ?: "charge"
        } else {
            if (viewModel.isGravityOpen) {
                val gravity = gravityManager.selectedGravity ?: return "wallpaper"
                val wallpaper = viewModel.wallpaper.value
                if (wallpaper is GravityWallpaper
                    && wallpaper.gravityImage.elements === gravity.elements
                ) "element" else gravity.title
            } else {
                "wallpaper"
            }
        }

    val isChargePage: Boolean get() {
        // Page 1 is the charge page; DEFAULT_PAGE 0 is the gravity wallpaper.
        return binding.viewPager2.currentItem == 1
    }

    /**
     * With no selection this returns false; a purchase unlocks every gravity whatever its own
     * unlocked flag says.
     */
    private fun isCurrentGravityUnlocked(): Boolean {
        return gravityManager.selectedGravity?.run {
            AdUtils.isRemoveAdsPurchased() || unlocked
        } ?: return false
    }

    /**
     * A negative or out-of-range selection only shows the network error toast.
     */
    fun showGravityUnlockReward() {
        val index = gravityManager.selectedPosition
        if (index < 0) {
            UiHelpers.showToast(this, R.string.network_error)
            return
        }
        val gravity = gravityManager.items.getOrNull(index) ?: run {
            UiHelpers.showToast(this, R.string.network_error)
            return
        }
        // The pending flag and the thumb URL are set before the ad is shown or loaded, so the
        // reward result can be tied to this gravity.
        viewModel.wallpaperRewardPending = true
        viewModel.rewardOid = gravity.thumbUrl
        // A ready ad is shown at once; otherwise wallpaperRewardActive marks that a load is in
        // progress. If the show or the load returns false, the adapter's loading state and the
        // reward flags are cleared.
        if (GravityRewardedAd.isReady()) {
            if (!GravityRewardedAd.showAd(this, true)) {
                UiHelpers.showToast(this, R.string.network_error)
                GravityAdapter.clearLoadingState(gravityManager)
                viewModel.resetWallpaperRewardFlags()
            }
        } else {
            viewModel.wallpaperRewardActive = true
            if (!GravityRewardedAd.load(this)) {
                UiHelpers.showToast(this, R.string.network_error)
                GravityAdapter.clearLoadingState(gravityManager)
                viewModel.resetWallpaperRewardFlags()
            }
        }
    }

    /**
     * Same shape as the gravity reward but with the charge placement and the element reward flags;
     * the analytics event is logged on every call, even when showing or loading fails.
     */
    fun showChargeUnlockReward() {
        viewModel.elementRewardPending = true
        if (ChargeRewardedAd.isReady()) {
            if (!ChargeRewardedAd.showAd(this, true)) {
                UiHelpers.showToast(this, R.string.network_error)
                viewModel.resetRewardFlags()
            }
        } else {
            viewModel.elementRewardActive = true
            if (!ChargeRewardedAd.load(this)) {
                UiHelpers.showToast(this, R.string.network_error)
                viewModel.resetRewardFlags()
            }
        }
        Analytics.trackSetAs(viewModel.createBundle(), "charge_show", sourceType, sourceName)
    }

    /**
     * Charge page without entitlement: the first tap opens the rewarded ad, and the re-entry after
     * dismissEvent opens the unlock dialog. With entitlement, only a button tap (requestedReward
     * false) proceeds: it asks for the battery exemption first and then applies the charge item.
     * With entitlement and requestedReward true, nothing happens.
     */
    fun onSetAsClick() {
        if (isChargePage) {
            if (!AdUtils.isRemoveAdsPurchased() && !viewModel.hasWallpaperBlocked()) {
                if (requestedReward) {
                    showUnlockDialog()
                } else {
                    showChargeUnlockReward()
                }
            } else {
                if (!requestedReward) {
                    if (!PermissionHelper.isIgnoringBatteryOptimizations(applicationContext)) {
                        // The dialog is set up through GeneralDialogFragment's static members, and
                        // all of them are assigned before newInstance is called.
                        GeneralDialogFragment.args.putInt("generalHeight", R.dimen.customize_battery_dialog_height)
                        GeneralDialogFragment.generalText = getString(R.string.charge_battery_hint_text)
                        GeneralDialogFragment.negativeText = getString(R.string.cancel)
                        GeneralDialogFragment.positiveText = getString(R.string.settings_label)
                        GeneralDialogFragment.setCancelClick(BatteryPermissionCancelAction)
                            .setConfirmClick {
                                batteryPermissionPending = true
                                PermissionHelper.requestBatteryPermission(this)
                            }
                        val dialog = GeneralDialogFragment.newInstance()
                        setAsChargeDialog = dialog
                        AppUtils.showDialogSafely(dialog, supportFragmentManager, "set_as_charge")
                    } else {
                        // The charge resource comes from elementViewModel; until it is published
                        // the user only gets the error toast.
                        val chargeResource = elementViewModel.chargeResource.value
                        if (chargeResource == null) {
                            Toast.makeText(applicationContext, R.string.wallpaper_set_error_msg, Toast.LENGTH_SHORT).show()
                        } else {
                            // The resource is kept in AdUtils, and the receiver is stored there
                            // too, so it is created at most once while AdUtils.powerReceiver stays
                            // non-null. It is registered on the application context, not on this
                            // activity.
                            AdUtils.chargeResource = chargeResource
                            val appContext = applicationContext.applicationContext
                            if (AdUtils.powerReceiver == null) {
                                val filter = IntentFilter()
                                filter.addAction("android.intent.action.ACTION_POWER_CONNECTED")
                                filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED")
                                filter.priority = Int.MAX_VALUE
                                val receiver = PowerConnectionReceiver()
                                AdUtils.powerReceiver = receiver
                                // A failed registration leaves AdUtils.powerReceiver set, so later
                                // taps do not try again.
                                try {
                                    appContext.applicationContext.registerReceiver(receiver, filter)
                                } catch (e: Exception) {
                                    // A failed registration is ignored
                                }
                            }
                            Toast.makeText(applicationContext, R.string.wallpaper_set_success_msg, Toast.LENGTH_SHORT).show()
                            openSetSuccess(viewModel.wallpaperKeyArg, "", "charge_show")
                            // openSetSuccess also returns early when the wallpaper is null, so in
                            // that case only the toast appears.
                            val wallpaper = viewModel.wallpaper.value ?: return
                            Analytics.logEvent("set_as", "success", bundleOf(
                                "key" to wallpaper.key,
                                "source" to viewModel.wallpaperKeyArg,
                                "content" to "charge",
                                "result" to "ok",
                                "source_type" to viewModel.sourceName,
                                "source_id" to viewModel.sourceKey,
                                "source_name" to sourceName
                            ))
                        }
                    }
                }
            }
        } else {
            // On page 0 the reward path is taken only when the panel is open and the selected
            // gravity is locked by video. A gravity locked in some other way goes straight to the
            // wallpaper dialog, which receives the lock through lockState.
            if (viewModel.gravityWallpaper != null) {
                if (viewModel.isGravityOpen) {
                    val gravity = gravityManager.selectedGravity ?: return
                    if (!AdUtils.isRemoveAdsPurchased() && !gravity.unlocked) {
                        if (gravity.lockedByVideo) {
                            if (requestedReward) {
                                showUnlockDialog()
                            } else {
                                showGravityUnlockReward()
                                Analytics.trackSetAs(viewModel.createBundle(), "wallpaper", sourceType, sourceName)
                            }
                        } else showWallpaperDialog()
                    } else showWallpaperDialog()
                } else {
                    showWallpaperDialog()
                }
            } else {
                showWallpaperDialog()
            }
        }
    }

    /**
     * The wallpaper arguments and the two labels travel through KeyValueStore, not the intent;
     * set_success_type carries the current page index.
     */
    private fun openSetSuccess(source: String, rateFollowType: String, nearestSource: String) {
        val wallpaper = viewModel.wallpaper.value ?: return
        val position = binding.viewPager2.currentItem
        val intent = Intent(this, SetWpSuccessActivity::class.java).apply {
            putExtra("set_success_type", position)
        }
        KeyValueStore.put("wallpaper_args", WallpaperArgs(source, wallpaper))
        KeyValueStore.put("rate_follow_type", rateFollowType)
        KeyValueStore.put("nearest_source", nearestSource)
        intent.putExtra(
            "set_success_page",
            if (isChargePage) "charge" else "wallpaper"
        )
        setWpSuccessLauncher.launchSafely(intent)
    }

    /**
     * Copies any extras from a child result and then adds the block state; it is called on back,
     * after child activities return, and after the rate request.
     */
    fun returnResult(data: Intent?) {
        val intent = Intent()
        data?.let { intent.putExtras(it) }
        intent.putExtra("blocked_resource", viewModel.isBlocked)
        intent.putExtra("blocked_changed", viewModel.blockStateChanged)
        setResult(RESULT_OK, intent)
    }

    /**
     * While the dialog is up, the set-wallpaper button is hidden and touches are forwarded to the
     * native ad; onDestroyed brings the button back.
     */
    private fun showUnlockDialog() {
        val bundle = CustomizeFreeFragment.emptyArgs
        bundle.withSource(viewModel.wallpaperKeyArg)
        CustomizeFreeFragment.onShown = {
            updateSetWallpaperVisibility(false)
            adViewModel.postEnabled(hasAdView())
        }
        CustomizeFreeFragment.onDestroyed = {
            updateSetWallpaperVisibility(true)
        }
        CustomizeFreeFragment.onTouch = adTouchForwarder
        val dialog = CustomizeFreeFragment().apply {
            arguments = bundle
        }
        AppUtils.showDialogSafely(dialog, supportFragmentManager, TAG)
    }

    /**
     * Without an active connected network, or if reading it throws, only the network error toast
     * appears.
     */
    fun showWallpaperDialog() {
        val connectionUtils =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connectionInfo: NetworkInfo? = try {
            connectionUtils.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        if (connectionInfo == null || !connectionInfo.isConnected) {
            UiHelpers.showToast(this, R.string.network_error)
            return
        }
        val gravity = gravityManager.selectedGravity
        // If the view model resolves no wallpaper for the current selection, nothing is shown.
        val wallpaper = viewModel.resolveWallpaper(gravity) ?: return
        val gravityLocked = viewModel.isGravityOpen && !isCurrentGravityUnlocked()
        // For example, with the panel open and the selected gravity locked, gravityLocked is true
        // and lockState is 3; in every other case it is 0.
        val lockState = if (gravityLocked) 3 else 0
        val args = WallpaperSourceArgs(
            viewModel.wallpaperKeyArg,
            wallpaper,
            viewModel.sourceName,
            viewModel.sourceKey,
            sourceName,
            gravityLocked,
            lockState
        )
        val sourceSheet = SetAsFragment.newInstance(args)
        AppUtils.showDialogSafely(sourceSheet, supportFragmentManager, TAG)
        // The reason is "wallpaper" when reached through the unlock flow and "button" for a direct
        // tap.
        Analytics.logEvent("source_sheet", "show", Analytics.withExtra(viewModel.createBundle(), "reason" to if (requestedReward) "wallpaper" else "button"))
    }

    fun setElements(elements: List<GravityElement>) {
        // Each GravityElement becomes an Element with its url, density and shape, wrapped in a
        // ConsumableEvent so an observer handles the list once.
        elementViewModel.elementsData.value = ConsumableEvent(elements.map { Element(it.url, it.density, it.shape) })
        updateActionButton()
    }

    fun onGravitySelected() {
        // No selection (-1) falls back to the first gravity, and an empty list returns without
        // selecting anything.
        val index = gravityManager.selectedPosition.let { if (it == -1) 0 else it }
        val gravity = gravityManager.items.getOrNull(index) ?: return
        // The selection is applied before the network check, so it stays highlighted offline while
        // its loading state is cleared and no elements are sent.
        gravityManager.selectPosition(index)
        if (!ErrorLogger.isNetworkConnected(this)) {
            GravityAdapter.clearLoadingState(gravityManager)
            return
        }
        setElements(gravity.elements)
    }

    override fun initData() {
        viewModel.loading.observe(this) {
            binding.statusPage.setLoadingVisible(it)
        }
        viewModel.blockedData.observe(this) {
            binding.statusPage.setErrorVisible(it)
        }
        viewModel.customizeGravitiesData.observe(this) { gravities ->
            gravityManager.clickListener = GravitySelectListener(this)
            gravityManager.items.clear()
            gravityManager.items.addAll(gravities)
            gravityManager.notifyDataSetChanged()
            if (isInitialLoad) {
                isInitialLoad = false
                onGravitySelected()
            }
        }
        viewModel.wallpaper.observe(this) {
            // The first non-null wallpaper builds the pager; every non-null wallpaper reaches
            // elementViewModel (the gravity wallpaper if there is one) and the liked/block view
            // model.
            if (it != null && isFirstLoad) {
                isFirstLoad = false
                setupPagerAndTabs()
            }
            if (it != null) {
                elementViewModel.wallpaperData.value = viewModel.gravityWallpaper ?: it
                blockViewModel.setWallpaper(it)
            }
        }
        viewModel.chargeItemsData.observe(this) {
            itemAdapter.items.clear()
            itemAdapter.items.addAll(it)
            itemAdapter.notifyDataSetChanged()
        }
        viewModel.actionEventData.observe(this) {
            updateActionButton()
        }
        viewModel.chargeResourceData.observe(this) {
            elementViewModel.chargeResourceData.value = it
            updateActionButton()
        }
        viewModel.blockResultData.observe(this, EventObserver<Boolean> { blocked ->
            val resId = if (blocked) R.string.content_blocked else R.string.content_unblocked
            UiHelpers.showToast(this, resId)
            blockViewModel.setLikedWallpaperBlockStateType(if (blocked) 1 else 0)
        })
        elementViewModel.dismissEvent.observe(this, EventObserver<Unit> {
            // Dismissal re-enters onSetAsClick with requestedReward true, so the unlock dialog
            // path is taken instead of the rewarded ad.
            requestedReward = true
            onSetAsClick()
        })
        elementViewModel.position.observe(this, EventObserver<Int> { state ->
            if (state == -1) {
                GravityAdapter.clearLoadingState(gravityManager)
            }
        })
        // A failed load shows the network error, a loaded ad is shown, and the result unlocks the
        // gravity (wallpaper reward) or the charge show (charge reward).
        viewModel.onShown(1, NetworkErrorToast(this), ApplyChargeCheckAction(this), PermissionResultHandler(this))
        viewModel.onElementRewardFailed = RetryNetworkErrorToast(this)
        viewModel.onElementRewardEarned = ShowUnlockCheckAction(this)
        viewModel.onElementRewardResult = ChargeShowHandler(this)
        // Registered under the same key that onDestroy uses to remove it.
        AdManager.addListener("charge_unlock_reward", viewModel.ChargeRewardListener().also { chargeRewardListener = it })
        // The gravity entry loads no charge items of its own, so the charge page's list is loaded here.
        viewModel.viewModelScope.launch { InitChargeStateJob(viewModel)() }
        // Set-as confirmation opens the success page with "wallpaper" as the nearest source.
        supportFragmentManager.setFragmentResultListener("set_as_request", this) { _, _ ->
            openSetSuccess(viewModel.wallpaperKeyArg, "", "wallpaper")
        }
        supportFragmentManager.setFragmentResultListener("rate_as_request", this) { _, _ ->
            returnResult(null)
        }
        supportFragmentManager.setFragmentResultListener("free_request_code", this) { _, result ->
            // RESULT_OK from the free-unlock dialog asks for the rewarded ad of the page shown.
            if (result.getInt("free_result_code", 0) == RESULT_OK) {
                if (isChargePage) {
                    showChargeUnlockReward()
                } else {
                    showGravityUnlockReward()
                    Analytics.trackSetAs(viewModel.createBundle(), "wallpaper", sourceType, sourceName)
                }
            }
            updateActionButton()
        }
    }

    private fun hasAdView(): Boolean {
        return binding.adLayout.childCount > 0
    }

    /**
     * "wallpaper" after the unlock flow re-entry, "button" after a direct tap.
     */
    val sourceType: String get() {
        return if (requestedReward) "wallpaper" else "button"
    }

    override fun isBlocked(position: Int): Boolean {
        // Returns true when the given position is the page currently shown.
        return binding.viewPager2.currentItem == position
    }

    /**
     * Opens the report dialog for the current wallpaper and logs both the click and the report
     * dialog show.
     */
    override fun onConfirm() {
        val wallpaper = viewModel.wallpaper.value ?: return
        val dialog = ReportDialogFragment.newInstance(viewModel.wallpaperKeyArg, wallpaper.key)
        AppUtils.showDialogSafely(dialog, supportFragmentManager, TAG)
        Analytics.logEvent("detail_pop", "report_click", Analytics.withExtra(viewModel.createBundle(), "user_type" to UserManager.userType()))
        Analytics.logEvent("report_pop", "show", viewModel.createBundle())
    }

    /**
     * Unblocks at once if blocked; otherwise it asks first through BlockConfirmDialog, whose
     * confirmation arrives in onDismiss.
     */
    override fun onDismissRequested() {
        val wallpaper = viewModel.wallpaper.value ?: return
        if (viewModel.isBlocked) {
            viewModel.unblock(wallpaper.key)
            Analytics.logEvent("detail_pop", "unblock_click", bundleOf("key" to wallpaper.key, "source" to viewModel.wallpaperKeyArg))
        } else {
            val dialog = BlockConfirmDialog.newInstance(1)
            AppUtils.showDialogSafely(dialog, supportFragmentManager, TAG)
            Analytics.logEvent("detail_pop", "block_click", bundleOf("key" to wallpaper.key, "source" to viewModel.wallpaperKeyArg))
        }
    }

    fun onBlockCancel() {
        val wallpaper = viewModel.wallpaper.value ?: return
        Analytics.logEvent("block_pop", "cancel_click", bundleOf("key" to wallpaper.key, "source" to viewModel.wallpaperKeyArg))
    }

    /**
     * Opens the designer page only for a non-blank author key; a blank key is only logged in debug
     * builds.
     */
    override fun onSheetHidden() {
        val key = viewModel.wallpaper.value?.author?.key ?: return
        val intent = if (key.isBlank()) {
            if (DebugFlags.isDebug) {
                Log.e("LogUtil", "DesignerActivity cannot be opened as $key is empty")
            }
            null
        } else {
            Intent(this, DesignerActivity::class.java).apply {
                putExtra("source", "detail_pop")
                putExtra("keyTo", key)
            }
        }
        if (intent != null) {
            designerLauncher.launchSafely(intent)
        }
    }

    /**
     * Logs which page was reported, under the key "p".
     */
    override fun accept(page: String) {
        val bundle = viewModel.createBundle()
        bundle.putString("p", page)
        Analytics.logEvent("w_detail_diy", "show", bundle)
    }

    /**
     * Confirmation from BlockConfirmDialog; this blocks the current wallpaper and logs the ok
     * click.
     */
    override fun onDismiss() {
        val wallpaper = viewModel.wallpaper.value ?: return
        viewModel.block(wallpaper.key)
        Analytics.logEvent("block_pop", "ok_click", Analytics.withExtra(viewModel.createBundle(), "user_type" to UserManager.userType()))
    }

    fun onGuideShow() {
        Analytics.logEvent("guide", "show", viewModel.createBundle())
    }

    override fun onReady() {
        Analytics.logEvent("detail_pop", "show", Analytics.withExtra(viewModel.createBundle(), "user_type" to UserManager.userType()))
    }

    override fun onDialogShown() {
        val wallpaper = viewModel.wallpaper.value ?: return
        Analytics.logEvent("block_pop", "show", bundleOf("key" to wallpaper.key, "source" to viewModel.wallpaperKeyArg))
    }

    override fun onReportDismissed() {
        Analytics.logEvent("report_pop", "close", viewModel.createBundle())
    }

    override fun finish() {
        // The exit interstitial is requested after super.finish.
        super.finish()
        ExitInterstitialAd.showAd(this, false)
    }

    override fun onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not see the block state.
        returnResult(null)
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The static callbacks capture this activity, so they are cleared here along with the ad
        // listener.
        chargeRewardListener?.let { AdManager.removeListener("charge_unlock_reward", it) }
        CustomizeFreeFragment.onShown = null
        CustomizeFreeFragment.onDestroyed = null
        CustomizeFreeFragment.onTouch = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        hideNavigationBar()
        // Four cases: with ad removal bought, or with an ad view already in the layout, only the
        // button and ad state are refreshed. A ready ad is shown now. Otherwise a listener shows
        // the ad once it arrives and a load is started.
        val nativeAd = CustomizeNativeAd
        val adLayout = binding.adLayout
        if (AdUtils.isRemoveAdsPurchased()) {
            runIfAlive { updateActionButton() }
            adViewModel.postEnabled(hasAdView())
        } else {
            disposables.add(adLayout)
            if (adLayout.childCount > 0) {
                runIfAlive { updateActionButton() }
                adViewModel.postEnabled(hasAdView())
            } else if (nativeAd.isReady()) {
                nativeAd.showNativeAd(lifecycle, adLayout)
                runIfAlive { updateActionButton() }
                adViewModel.postEnabled(hasAdView())
            } else {
                // The listener shows the native ad and posts the ad state when requireOidOnly is
                // called.
                nativeAd.addListener(object : AdParamValidator() {
                    override fun requireOidOnly(oid: String) {
                        nativeAd.showNativeAd(lifecycle, adLayout)
                        adViewModel.postEnabled(hasAdView())
                    }
                })
                // If the load cannot start, the button and ad state are refreshed right away.
                if (!nativeAd.load(this)) {
                    runIfAlive { updateActionButton() }
                    adViewModel.postEnabled(hasAdView())
                }
            }
        }
        // The flag is consumed here, so each request is logged once, as "ok" if the exemption is
        // now held and "fail" otherwise.
        if (batteryPermissionPending) {
            batteryPermissionPending = false
            val state = if (PermissionHelper.isIgnoringBatteryOptimizations(applicationContext)) "ok" else "fail"
            Analytics.logEvent("battery_permission", "settings_click", bundleOf("reason" to state))
        }
    }

    companion object {

        /**
         * The entry mode passed to initFromIntent on first start and on every retry.
         */
        const val INITIAL_INDEX = 0

        /** The page shown first: the gravity wallpaper. */
        const val DEFAULT_PAGE = 0
    }
}
