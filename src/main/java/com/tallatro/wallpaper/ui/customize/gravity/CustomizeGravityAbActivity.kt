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
import ads.ChargeRewardedAd
import ads.CustomizeNativeAd
import ads.EnterInterstitialAd
import ads.ExitInterstitialAd
import ads.GravityRewardedAd
import crashreport.Analytics
import store.KeyValueStore
import base.BindingActivity
import block.BlockStateViewModel
import charge.ChargeItemAdapter
import chargeshow.AdLayoutViewModel
import chargeshow.ChargePermissionDialog
import app.ads.AppUtils
import wallpaper.support.launchSafely
import app.ads.withSource
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.tabs.TabLayoutMediator
import com.tallatro.charge.receiver.PowerConnectionReceiver
import com.tallatro.wallpaper.data.model.Element
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.args.WallpaperArgs
import com.tallatro.wallpaper.data.model.args.WallpaperSourceArgs
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import permission.PermissionHelper
import common.LogUtil
import common.setOnClick
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import customize.CustomizeGravityViewModel
import customize.CustomizePagerAdapter
import customize.CustomizeSharedViewModel
import customize.GravityHost
import customize.UnlockDialog
import databinding.ActivityCustomizeGravityAbBinding
import decoration.SpaceItemDecoration
import dialog.BlockDialog
import ext.hideNavigationBar
import wallpaper.support.UiHelpers
import gj.i_2
import app.customize.gravity.GravityAdapter
import livedata.Event
import app.viewmodel.EventObserver
import page.PageHost
import app.ads.AdUtils
import report.DetailMenuDialog
import report.ReportDialog
import setas.SourceSheet
import androidx.core.os.bundleOf
import systembar.SystemBars
import ui.widgets.TabStyles
import tab.TabTextStyleListener
import user.UserManager

class CustomizeGravityAbActivity : BindingActivity<ActivityCustomizeGravityAbBinding>(),
        ReportDialog.Listener,
        DetailMenuDialog.Listener,
        BlockDialog.Listener,
        PageHost,
        GravityHost {

    private val viewModel: CustomizeGravityViewModel by viewModels { i_2.y(this) }

    private val listViewModel: CustomizeSharedViewModel by viewModels()

    private val adViewModel: AdLayoutViewModel by viewModels()

    private val contentBlockViewModel: BlockStateViewModel by viewModels { i_2.B(this) }

    private lateinit var pagerAdapter: CustomizePagerAdapter

    private var gravitiesLoaded = false

    private var requestedReward = false

    private var batterySettingsOpened = false

    private var setAsChargeDialog: ChargePermissionDialog? = null

    private val gravityAdapter = GravityAdapter()

    private val chargeAdapter = object : ChargeItemAdapter() {
        override fun onItemSelected(position: Int) {
            viewModel.selectChargeItem(position)
            setButton()
        }
    }

    private var isFirstLoad = true

    /**
     * Both launchers pass the child screen's result data on as this activity's result.
     */
    private val setWpSuccessLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        setActivityResult(it.data)
    }

    private val designerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            setActivityResult(it.data)
        }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // One RecyclerView serves both pages, so its adapter is swapped on every page change.
            // Leaving the charge page restores the gravity list's visibility from isGravityOpen.
            if (position == 1) {
                AdUtils.showView(binding.recyclerView)
                binding.recyclerView.adapter = chargeAdapter
                binding.ivInformation.visibility = View.GONE
                viewModel.onEnterCharge()
            } else {
                binding.recyclerView.visibility = if (viewModel.isGravityOpen) View.VISIBLE else View.GONE
                binding.recyclerView.adapter = gravityAdapter
                AdUtils.showView(binding.ivInformation)
            }
            setButton()
        }
    }

    // Passes touches on the unlock dialog through to the native ad in the ad layout
    private val adTouchForwarder: (MotionEvent) -> Unit = { event ->
        if (binding.adLayout.childCount != 0) {
            // Touches go only to the first child, and only when it is a NativeAdView.
            val adView = binding.adLayout.getChildAt(0) as? NativeAdView
            adView?.dispatchTouchEvent(event)
        }
    }

    override fun inflateBinding(): ActivityCustomizeGravityAbBinding {
        return ActivityCustomizeGravityAbBinding.inflate(layoutInflater, null, false)
    }

    override fun initViews() {
        SystemBars.setup(this)
        viewModel.loadIntent(INITIAL_INDEX, intent)
        EnterInterstitialAd.show(this, false)
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.setWallpaper.setOnClick {
            requestedReward = false
            onSetClicked()
        }
        binding.statusPage.setRetryListener { viewModel.loadIntent(INITIAL_INDEX, intent) }
        binding.ivInformation.setOnClickListener {
            AppUtils.showDialogSafely(DetailMenuDialog(), supportFragmentManager, TAG)
        }
        binding.ivAction.setOnClick {
            // The toggle works only on the wallpaper page. On the charge page the icon is a
            // question mark and a tap does nothing.
            if (!isChargeShowPage()) {
                viewModel.isGravityOpen = !viewModel.isGravityOpen
                binding.recyclerView.visibility = if (viewModel.isGravityOpen) View.VISIBLE else View.GONE
                setButton()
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
        pagerAdapter = CustomizePagerAdapter(this) { setButton() }
        binding.viewPager2.adapter = pagerAdapter
        binding.viewPager2.registerOnPageChangeCallback(pageChangeListener)
        val mediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager2
        ) { tab, position -> tab.text = pagerAdapter.getPageTitle(position) }
        binding.tabLayout.addOnTabSelectedListener(
            TabTextStyleListener(binding.tabLayout, TabStyles.textColors(), TabStyles.textSizes)
        )
        mediator.attach()
        val recyclerView = binding.recyclerView
        val space = recyclerView.resources.getDimensionPixelSize(R.dimen.customize_item_space_size)
        val doubleSpace = space * 2
        // Three rects are passed: double space on the left, double space on the right, and even
        // spacing. For example, with space = 8 px they are (16,0,8,0), (8,0,16,0) and (8,0,8,0).
        recyclerView.addItemDecoration(
            SpaceItemDecoration(
                Rect(doubleSpace, 0, space, 0),
                Rect(space, 0, doubleSpace, 0),
                Rect(space, 0, space, 0)
            )
        )
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
    }

    /**
     * On the charge page, only VIP or ad-free users see the set-as-charge text. On the wallpaper
     * page, the free-ad text appears only when the wallpaper is unlockable, the user is not VIP,
     * the gravity list is open and the current gravity is locked. Every other case reads
     * set-as-wallpaper.
     */
    private fun setButton() {
        binding.ivAction.setIconButton()
        val text = if (isChargeShowPage()) {
            if (AdUtils.isRemoveAdsPurchased() || viewModel.adFree) {
                getString(R.string.set_as_charge_show)
            } else {
                getString(R.string.customize_free_ad_text)
            }
        } else {
            if (viewModel.isUnlockable()) {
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
        binding.setWallpaper.setContent(text)
        binding.setWallpaper.setDrawableVisible(true)
        AdUtils.showView(binding.setWallpaper)
    }

    private fun ImageView.setIconButton() {
        if (isChargeShowPage()) {
            setImageResource(R.drawable.ic_question)
        } else {
            if (viewModel.isGravityOpen) {
                setImageResource(R.drawable.ic_live_wallpaper_open)
            } else {
                setImageResource(R.drawable.ic_live_wallpaper_close)
            }
        }
    }

    private fun getSourceName(): String
        = if (isChargeShowPage()) {
            viewModel.chargeItem?.title ?: "charge"
        } else {
            if (viewModel.isGravityOpen) {
                // With the gravity list open but nothing selected, the source falls back to
                // "wallpaper".
                val gravity = gravityAdapter.gravity ?: return "wallpaper"
                val wallpaper = viewModel.wallpaper.value
                // This compares identity, not equality. The source is "element" only when the
                // selected gravity holds the very same elements list as the wallpaper's own
                // gravity image. An equal but separate list reports the gravity title.
                if (wallpaper is GravityWallpaper
                    && wallpaper.gravityImage.elements === gravity.elements
                ) "element" else gravity.title
            } else {
                "wallpaper"
            }
        }

    private fun isChargeShowPage(): Boolean {
        // Pager page 1 is the charge-show page and every other page is the wallpaper page; the
        // button text, the action icon, the source name and the click handling all branch on this.
        return binding.viewPager2.currentItem == 1
    }

    private fun isCurrentGravityUnlocked(): Boolean {
        return gravityAdapter.gravity?.run {
            // With no gravity selected this returns false, even for VIP users.
            AdUtils.isRemoveAdsPurchased() || unlocked
        } ?: return false
    }

    private fun downloadGravityThumb() {
        val index = gravityAdapter.selectedIndex
        if (index < 0) {
            UiHelpers.showToast(this, R.string.network_error)
            return
        }
        val gravity = gravityAdapter.getGravityAt(index) ?: run {
            UiHelpers.showToast(this, R.string.network_error)
            return
        }
        // The pending download and its URL are recorded before the ad is shown or loaded. On any
        // failure both the selection and the pending download are undone.
        viewModel.downloadPending = true
        viewModel.downloadUrl = gravity.thumbUrl
        if (GravityRewardedAd.isLoaded()) {
            if (!GravityRewardedAd.show(this, true)) {
                UiHelpers.showToast(this, R.string.network_error)
                GravityAdapter.reset(gravityAdapter)
                viewModel.cancelDownload()
            }
        } else {
            // The ad is not loaded yet, so the request is marked as in progress before loading.
            viewModel.isRequestingPermission = true
            if (!GravityRewardedAd.load(this)) {
                UiHelpers.showToast(this, R.string.network_error)
                GravityAdapter.reset(gravityAdapter)
                viewModel.cancelDownload()
            }
        }
    }

    private fun requestChargePermission() {
        viewModel.isChargePermissionRequested = true
        if (ChargeRewardedAd.isLoaded()) {
            if (!ChargeRewardedAd.show(this, true)) {
                UiHelpers.showToast(this, R.string.network_error)
                viewModel.cancelChargePermission()
            }
        } else {
            viewModel.isChargePermissionPending = true
            if (!ChargeRewardedAd.load(this)) {
                UiHelpers.showToast(this, R.string.network_error)
                viewModel.cancelChargePermission()
            }
        }
        // The report is logged whether or not the ad could be shown or loaded.
        Analytics.trackSetAs(viewModel.getReportBundle(), "charge_show", getSourceType(), getSourceName())
    }

    private fun onSetClicked() {
        if (this.isChargeShowPage()) {
            if (!AdUtils.isRemoveAdsPurchased() && !viewModel.adFree) {
                if (requestedReward) {
                    showUnlockDialog()
                } else {
                    requestChargePermission()
                }
            } else {
                if (!requestedReward) {
                    if (!PermissionHelper.isIgnoringBatteryOptimizations(applicationContext)) {
                        // The dialog's callbacks are static and are set before the instance is
                        // created. Opening settings sets a flag so onResume can log the
                        // battery-optimization result on return.
                        ChargePermissionDialog.setOnCancel { }
                        ChargePermissionDialog.onSettingsClick = { batterySettingsOpened = true }
                        val dialog = ChargePermissionDialog()
                        setAsChargeDialog = dialog
                        AppUtils.showDialogSafely(dialog, supportFragmentManager, "set_as_charge")
                    } else {
                        val chargeResource = listViewModel.chargeResource.value
                        if (chargeResource == null) {
                            Toast.makeText(applicationContext, R.string.wallpaper_set_error_msg, Toast.LENGTH_SHORT).show()
                        } else {
                            AdUtils.chargeResource = chargeResource
                            val appContext = applicationContext.applicationContext
                            // The receiver is stored before registering and the registration is
                            // never retried. A failed registration still counts, and the receiver
                            // is added at most once while the stored value is non-null.
                            if (AdUtils.powerReceiver == null) {
                                val filter = IntentFilter()
                                filter.addAction("android.intent.action.ACTION_POWER_CONNECTED")
                                filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED")
                                // This is the highest priority an IntentFilter accepts.
                                filter.priority = Int.MAX_VALUE
                                val receiver = PowerConnectionReceiver()
                                AdUtils.powerReceiver = receiver
                                try {
                                    // It is registered on the application context so it outlives
                                    // this activity.
                                    appContext.applicationContext.registerReceiver(receiver, filter)
                                } catch (e: Exception) {
                                    // A failed registration is ignored
                                }
                            }
                            // The success toast and the success screen come before the wallpaper
                            // null check. Only the report is skipped when there is no wallpaper,
                            // and openSetSuccess itself does nothing in that case.
                            Toast.makeText(applicationContext, R.string.wallpaper_set_success_msg, Toast.LENGTH_SHORT).show()
                            openSetSuccess(viewModel.source, "", "charge_show")
                            val wallpaper = viewModel.wallpaper.value ?: return
                            Analytics.logEvent("set_as", "success", bundleOf(
                                "key" to wallpaper.key,
                                "source" to viewModel.source,
                                "content" to "charge",
                                "result" to "ok",
                                "source_type" to viewModel.sourceType?.toString(),
                                "source_id" to viewModel.sourceId,
                                "source_name" to getSourceName()
                            ))
                        }
                    }
                }
            }
        } else {
            if (viewModel.isUnlockable()) {
                if (viewModel.isGravityOpen) {
                    val gravity = gravityAdapter.gravity ?: return
                    if (!AdUtils.isRemoveAdsPurchased() && !gravity.unlocked) {
                        if (gravity.lockedByVideo) {
                            if (requestedReward) {
                                showUnlockDialog()
                            } else {
                                downloadGravityThumb()
                                Analytics.trackSetAs(viewModel.getReportBundle(), "wallpaper", getSourceType(), getSourceName())
                            }
                        } else showWallpaperSourceSheet()
                    } else showWallpaperSourceSheet()
                } else {
                    showWallpaperSourceSheet()
                }
            } else {
                showWallpaperSourceSheet()
            }
        }
    }

    private fun openSetSuccess(source: String, rateFollowType: String, nearestSource: String) {
        val wallpaper = viewModel.wallpaper.value ?: return
        val position = binding.viewPager2.currentItem
        val intent = Intent(this, SetWpSuccessActivity::class.java).apply {
            // This holds the pager index, 0 for the wallpaper page and 1 for the charge page.
            putExtra("set_success_type", position)
        }
        // These values reach the success screen through ArgsStore under fixed keys, not as intent
        // extras.
        KeyValueStore.put("wallpaper_args", WallpaperArgs(source, wallpaper))
        KeyValueStore.put("rate_follow_type", rateFollowType)
        KeyValueStore.put("nearest_source", nearestSource)
        intent.putExtra(
            "set_success_page",
            if (isChargeShowPage()) "charge" else "wallpaper"
        )
        setWpSuccessLauncher.launchSafely(intent)
    }

    /**
     * The result always has RESULT_OK. It carries any extras returned by a child screen plus the
     * current block flags.
     */
    private fun setActivityResult(data: Intent?) {
        val intent = Intent()
        data?.let { intent.putExtras(it) }
        intent.putExtra("blocked_resource", viewModel.blocked)
        intent.putExtra("blocked_changed", viewModel.blockedChanged)
        setResult(RESULT_OK, intent)
    }

    private fun showUnlockDialog() {
        val bundle = UnlockDialog.sharedArgs
        bundle.withSource(viewModel.source)
        // The dialog's callbacks are static and are replaced each time it is shown, so only this
        // activity's latest handlers run.
        UnlockDialog.onUnlocked = {
            updateSetWallpaperVisibility(false)
            adViewModel.onAdLayoutChanged(hasAdView())
        }
        UnlockDialog.onRewarded = {
            updateSetWallpaperVisibility(true)
        }
        UnlockDialog.onAdTouch = adTouchForwarder
        val dialog = UnlockDialog().apply {
            arguments = bundle
        }
        AppUtils.showDialogSafely(dialog, supportFragmentManager, TAG)
    }

    private fun showWallpaperSourceSheet() {
        val connectionUtils =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connectionInfo: NetworkInfo? = try {
            connectionUtils.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        // A missing network, one that isn't connected, or an exception while reading it is treated
        // as offline, and no sheet is shown.
        if (connectionInfo == null || !connectionInfo.isConnected) {
            UiHelpers.showToast(this, R.string.network_error)
            return
        }
        val gravity = gravityAdapter.gravity
        val wallpaper = viewModel.resolveWallpaper(gravity) ?: return
        val gravityLocked = viewModel.isGravityOpen && !isCurrentGravityUnlocked()
        // The lock state is 3 only when the gravity list is open and the current gravity is
        // locked, and 0 otherwise.
        val lockState = if (gravityLocked) 3 else 0
        val args = WallpaperSourceArgs(
            viewModel.source,
            wallpaper,
            viewModel.sourceType,
            viewModel.sourceId,
            getSourceName(),
            gravityLocked,
            lockState
        )
        val sourceSheet = SourceSheet.newInstance(args)
        AppUtils.showDialogSafely(sourceSheet, supportFragmentManager, TAG)
        Analytics.logEvent("source_sheet", "show", Analytics.withExtra(viewModel.getReportBundle(), "reason" to if (requestedReward) "wallpaper" else "button"))
    }

    private fun setElements(elements: List<Element>) {
        listViewModel.elements.value = Event(elements)
        setButton()
    }

    private fun loadGravityElements() {
        // A selectedIndex of -1 means nothing is selected, so the first gravity is used. If there
        // is no gravity at that index, nothing is selected or loaded.
        val index = gravityAdapter.selectedIndex.let { if (it == -1) 0 else it }
        val gravity = gravityAdapter.getGravityAt(index) ?: return
        gravityAdapter.selectedIndex = index
        // When offline, the selection is reset instead of pushing elements that couldn't be
        // fetched.
        if (!AppUtils.isNetworkConnected(this)) {
            GravityAdapter.reset(gravityAdapter)
            return
        }
        setElements(gravity.elements)
    }

    override fun onObserve() {
        viewModel.pageStatus.observe(this) {
            binding.statusPage.setStatus(it)
        }
        viewModel.gravities.observe(this) { gravities ->
            gravityAdapter.setItems(gravities)
            // The gravity list can be emitted many times. Its elements are loaded only for the
            // first emission, and later lists only refresh the adapter.
            if (!gravitiesLoaded) {
                gravitiesLoaded = true
                loadGravityElements()
            }
        }
        viewModel.wallpaper.observe(this) {
            // The pager, tabs, item decoration and page callback are set up only once, on the
            // first non-null wallpaper. Later emissions must not repeat this, or the callback and
            // decoration would be added again.
            if (it != null && isFirstLoad) {
                isFirstLoad = false
                setupPagerAndTabs()
            }
        }
        viewModel.chargeItems.observe(this) {
            chargeAdapter.setItems(it)
        }
        viewModel.gravityState.observe(this) {
            setButton()
        }
        viewModel.chargeState.observe(this) {
            setButton()
        }
        viewModel.blockedLive.observe(this, EventObserver<Boolean> { blocked ->
            val resId = if (blocked) R.string.content_blocked else R.string.content_unblocked
            UiHelpers.showToast(this, resId)
            // The block state is 1 for blocked and 0 for unblocked.
            contentBlockViewModel.setState(if (blocked) 1 else 0)
        })
        // The refresh event replays the set action with requestedReward true. That second pass
        // shows the unlock dialog instead of requesting another rewarded ad. A direct button tap
        // always clears the flag first.
        listViewModel.refresh.observe(this, EventObserver<Unit> {
            requestedReward = true
            onSetClicked()
        })
        listViewModel.loaded.observe(this, EventObserver<Int> { state ->
            if (state == -1) {
                GravityAdapter.reset(gravityAdapter)
            }
        })
        // The set button is hidden while the rewarded ad is showing and restored afterwards. The
        // third callback loads the selected gravity's elements.
        viewModel.setRewardCallbacks(1, {
            updateSetWallpaperVisibility(false)
        }, {
            updateSetWallpaperVisibility(true)
        }, {
            loadGravityElements()
        })
        viewModel.setAdCallbacks({
            updateSetWallpaperVisibility(false)
        }, {
            updateSetWallpaperVisibility(true)
        }, {
            setButton()
        })
        supportFragmentManager.setFragmentResultListener("set_as_request", this) { _, _ ->
            openSetSuccess(viewModel.source, "", "wallpaper")
        }
        supportFragmentManager.setFragmentResultListener("rate_as_request", this) { _, _ ->
            setActivityResult(null)
        }
        supportFragmentManager.setFragmentResultListener("free_request_code", this) { _, _ ->
            setButton()
        }
    }

    private fun hasAdView(): Boolean {
        return binding.adLayout.childCount > 0
    }

    private fun getSourceType(): String {
        return if (requestedReward) "wallpaper" else "button"
    }

    override fun isCurrentPage(position: Int): Boolean {
        return binding.viewPager2.currentItem == position
    }

    override fun onReportClick() {
        val wallpaper = viewModel.wallpaper.value ?: return
        val dialog = ReportDialog.newInstance(viewModel.source, wallpaper.key)
        AppUtils.showDialogSafely(dialog, supportFragmentManager, TAG)
        Analytics.logEvent("detail_pop", "report_click", Analytics.withExtra(viewModel.getReportBundle(), "user_type" to UserManager.userType()))
        Analytics.logEvent("report_pop", "show", viewModel.getReportBundle())
    }

    override fun onBlockClick() {
        val wallpaper = viewModel.wallpaper.value ?: return
        if (viewModel.blocked) {
            viewModel.unblock(wallpaper.key)
            Analytics.logEvent("detail_pop", "unblock_click", bundleOf("key" to wallpaper.key, "source" to viewModel.source))
        } else {
            val dialog = BlockDialog.newInstance(1)
            AppUtils.showDialogSafely(dialog, supportFragmentManager, TAG)
            Analytics.logEvent("detail_pop", "block_click", bundleOf("key" to wallpaper.key, "source" to viewModel.source))
        }
    }

    override fun onBlockCancel() {
        val wallpaper = viewModel.wallpaper.value ?: return
        Analytics.logEvent("block_pop", "cancel_click", bundleOf("key" to wallpaper.key, "source" to viewModel.source))
    }

    override fun onAuthorClick() {
        val key = viewModel.wallpaper.value?.author?.key ?: return
        // A blank author key opens nothing. It is only logged, and only when logging is enabled.
        val intent = if (key.isBlank()) {
            if (LogUtil.enabled) {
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

    override fun onDiyShow(page: String) {
        val bundle = viewModel.getReportBundle()
        bundle.putString("p", page)
        Analytics.logEvent("w_detail_diy", "show", bundle)
    }

    override fun onBlockConfirm() {
        val wallpaper = viewModel.wallpaper.value ?: return
        viewModel.block(wallpaper.key)
        Analytics.logEvent("block_pop", "ok_click", Analytics.withExtra(viewModel.getReportBundle(), "user_type" to UserManager.userType()))
    }

    override fun onGuideShow() {
        Analytics.logEvent("guide", "show", viewModel.getReportBundle())
    }

    override fun onMoreShow() {
        Analytics.logEvent("detail_pop", "show", Analytics.withExtra(viewModel.getReportBundle(), "user_type" to UserManager.userType()))
    }

    override fun finish() {
        super.finish()
        // The exit interstitial is requested after the activity starts finishing.
        ExitInterstitialAd.show(this, false)
    }

    override fun onBackPressed() {
        // The result is set before the back press finishes the activity, so the caller receives
        // it.
        setActivityResult(null)
        super.onBackPressed()
    }

    /**
     * VIP users skip the native ad. Otherwise an ad already in the layout is reused, a loaded ad
     * is shown, or a listener shows it once a load finishes.
     */
    override fun onResume() {
        super.onResume()
        hideNavigationBar()
        val nativeAd = CustomizeNativeAd
        val adLayout = binding.adLayout
        if (AdUtils.isRemoveAdsPurchased()) {
            runAfterLayout { setButton() }
            adViewModel.onAdLayoutChanged(hasAdView())
        } else {
            adContainers.add(adLayout)
            if (adLayout.childCount > 0) {
                runAfterLayout { setButton() }
                adViewModel.onAdLayoutChanged(hasAdView())
            } else if (nativeAd.isLoaded()) {
                nativeAd.show(lifecycle, adLayout)
                runAfterLayout { setButton() }
                adViewModel.onAdLayoutChanged(hasAdView())
            } else {
                nativeAd.addListener {
                    nativeAd.show(lifecycle, adLayout)
                    adViewModel.onAdLayoutChanged(hasAdView())
                }
                // When the load reports failure, the button and ad-layout state are refreshed now
                // instead of waiting for the listener.
                if (!nativeAd.load(this)) {
                    runAfterLayout { setButton() }
                    adViewModel.onAdLayoutChanged(hasAdView())
                }
            }
        }
        // The flag is cleared first, so each trip to battery settings is logged once.
        if (batterySettingsOpened) {
            batterySettingsOpened = false
            val state = if (PermissionHelper.isIgnoringBatteryOptimizations(applicationContext)) "ok" else "fail"
            Analytics.logEvent("battery_permission", "settings_click", bundleOf("reason" to state))
        }
    }

    companion object {

        /**
         * The index passed to loadIntent on first start and on every retry.
         */
        const val INITIAL_INDEX = 0
    }
}
