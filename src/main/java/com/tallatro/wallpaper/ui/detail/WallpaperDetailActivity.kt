/*
 * Shows one wallpaper and lets the user set it, unlock it with coins, a puzzle or a reward ad,
 * like it, report or block it, and open its designer. initViews reads the intent extras and a
 * cached wallpaper from KeyValueStore and shows an enter interstitial. initData reads the source,
 * wallpaper and wallpaperKey that initViews fills in, so initViews must run first. initData then
 * loads the wallpaper into WallpaperDetailViewModel2 and wires clicks, LiveData observers,
 * fragment results and reward-ad listeners. onResume places the bottom native ad, preloads the
 * other placements and refreshes the buttons. The reward callbacks, onUnlockFailed and onDestroy
 * share the view model's isFetching flag, which marks that an ad unlock is pending.
 */
package com.tallatro.wallpaper.ui.detail

import app.ads3.AdParamValidator
import app.ads.withSource
import app.ads.AppUtils
import app.ads.AdUtils
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.viewbinding.ViewBindings
import com.tallatro.view.FakeStatusBarView
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.args.WallpaperArgs
import com.tallatro.wallpaper.data.model.args.WallpaperSourceArgs
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import com.tallatro.wallpaper.ui.puzzle.view.PuzzleLogoView
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import com.tallatro.wallpaper.ui.views.StatusPageView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.ads2.AdManager
import ad.DetailBottomNativeBannerPlacement
import ad.DetailEnterInterstitialPlacement
import ad.DetailExitInterstitialPlacement
import ad.GiftWallpaperUnlockPlacement
import ad.PushEnterInterstitialPlacement
import ad.PushExitInterstitialPlacement
import ad.RewardAdListener
import ad.SetAsNativePlacement
import ad.SetSuccessEnterInterstitialPlacement
import ad.UnlockCoinCheckoutNativePlacement
import ad.UnlockCoinNotEnoughNativePlacement
import ad.WallpaperLikeRewardPlacement
import com.tallatro.wallpaper.misc.ad.AdId
import crashreport.Analytics
import app.ui.BaseBindingActivity
import app.designer.BlockConfirmDialog
import zenledor.CoinCheckoutDialog
import app.callback.ActionDispatcher2
import app.dispatch.DelegatingCallback
import app.ui.listeners.ClickDispatcher
import app.coins.CoinManager
import app.databinding.CoinsScreenBinding
import app.wallpaper.detail.AdHeightAction
import app.wallpaper.detail.UnlockButtonAction
import app.wallpaper.detail.UnlockEventHandler
import detail.CoinsCheckoutAction
import detail.ZenleDorAction
import detail.DesignerResultCallback
import detail.DetailActionClickListener
import detail.DetailClickListener
import detail.DetailFunctionClickListener
import detail.DetailInfoClickListener
import detail.DetailStateObserver
import app.wallpaper.detail.UnlockClickAction
import app.wallpaper.detail.ToggleStateHandler
import app.wallpaper.detail.InformationBottomSheet
import detail.InterceptClickListener
import app.wallpaper.detail.LikeToggleAction
import app.wallpaper.detail.ToggleOverlayAction
import app.wallpaper.detail.ShowTextHandler
import app.wallpaper.detail.NativeAdCallback
import app.wallpaper.detail.ActivityToggleCallback
import app.wallpaper.detail.ReportDialogFragment
import app.wallpaper.detail.RefreshWallpaperAction
import app.wallpaper.detail.ShowLikeCheckAction
import app.wallpaper.detail.ShowLikeFailedAction
import app.wallpaper.detail.BlockStateToastCallback
import detail.UnlockResultCallback
import app.wallpaper.detail.UnlockSuccessAction
import app.wallpaper.detail.WallpaperDetailViewModel2
import app.wallpaper.detail.blockContent
import app.wallpaper.detail.unblockContent
import app.wallpaper.detail.unlockByCoin
import app.wallpaper.detail.WallpaperDetailViewModel
import app.dialog.LoadingDialog
import app.viewmodel.ConsumableEvent
import app.viewmodel.EventObserver
import app.ads.AdUtils.isRemoveAdsPurchased
import kotlinx.coroutines.launch
import app.liked.WallpaperLikedReport
import app.liked.WallpaperLikedViewModel
import debug.DebugFlags
import app.observe.DispatchingObserver
import app.observe.ObserverDispatcher
import app.observe.SwitchObserver
import wallpaper.util.createMainFactory
import wallpaper.support.openWallpaperDetail
import wallpaper.support.ObserverDispatcher as IndexedObserver
import remoteconfig.RemoteConfigHelper
import androidx.core.os.bundleOf
import wallpaper.setas.SetAsFragment
import store.KeyValueStore
import wallpaper.support.AndroidHelpers
import wallpaper.support.CoroutineErrorHandler
import statusbar.StatusBarUtils
import androidx.lifecycle.viewModelScope
import wallpaper.support.UiHelpers

/**
 * The overrides for onConfirm, onDismissRequested, onDialogShown, onDismiss, onReportDismissed,
 * onSheetHidden and onReady below answer the three dialog listener interfaces this screen
 * implements.
 */
class WallpaperDetailActivity :
    BaseBindingActivity<CoinsScreenBinding>(),
    ReportDialogFragment.ReportDialogListener,
    InformationBottomSheet.InformationListener,
    BlockConfirmDialog.BlockConfirmListener {

    // 存放 wallpaper 对象
    var wallpaper: Wallpaper? = null
    /**
     * When true, the next onResume resets it and asks the view model for a refresh with delay 0,
     * so each request produces one reload.
     */
    var needReload: Boolean = false
    /**
     * Read from the intent extra "has_wallpaper_blocked" in initViews and copied into
     * detailViewModel.isBlocked in initData, which sets the starting state of the block/unblock
     * choice.
     */
    var hasWallpaperBlocked: Boolean = false
    /**
     * Read from the intent extra "has_push_wallpaper"; when true, the Push enter and exit
     * interstitials are used and preloaded instead of the Detail ones.
     */
    var hasPushWallpaper: Boolean = false
    var loadingHelper: LoadingDialog? = null
    /** Reward listeners this screen added, by placement, removed again at destroy. */
    private val rewardListeners = HashMap<String, RewardAdListener>()
    var adLoader: CoinCheckoutDialog? = null
    /**
     * Empty until initViews runs, where it becomes the intent's "source" extra or "w_detail" if
     * that extra is absent; analytics and the puzzle and report screens receive it.
     */
    var source: String = ""
    /**
     * The intent's "wallpaper_key" extra; initData uses it only when no cached Wallpaper object
     * was found.
     */
    var wallpaperKey: String = ""

    /**
     * Built with createMainFactory, like likeViewModel below, while coinViewModel uses the default
     * factory.
     */
    val detailViewModel: WallpaperDetailViewModel2 by viewModels { createMainFactory() }

    val coinViewModel: WallpaperDetailViewModel by viewModels()

    val likeViewModel: WallpaperLikedViewModel by viewModels { createMainFactory() }

    /**
     * Its result callback is empty, so nothing comes back from the set-as flow or the success
     * screen, which are both started through it.
     */
    val setWallpaperLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * UnlockResultCallback handles the puzzle result here and is also registered below for the
     * "coin_check_requestCode" fragment result.
     */
    val puzzleLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), UnlockResultCallback(this))

    val designerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DesignerResultCallback(this))

    /**
     * Wrapped as lambdas so other objects can toggle the lucky overlay without calling
     * setLuckyVisible themselves.
     */
    val showLuckyAction: () -> Unit = {
        setLuckyVisible(true)
    }

    val hideLuckyAction: () -> Unit = {
        setLuckyVisible(false)
    }

    /**
     * Runs the coin unlock in the view model's scope with CoroutineErrorHandler, so a failure
     * inside unlockByCoin goes to that handler instead of crashing the activity.
     */
    val reloadAction: () -> Unit = {
        val viewModel = detailViewModel
        viewModel.viewModelScope.launch(CoroutineErrorHandler) {
            viewModel.unlockByCoin()
        }
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * Reports code 256 to coinViewModel, shows the failure toast and clears isFetching, so the
     * reward callbacks below stop acting on this attempt.
     */
    fun onUnlockFailed() {
        coinViewModel.notifyLikeCount(256)
        UiHelpers.showToast(this, R.string.mystery_unlock_filed)
        detailViewModel.isFetching = false
    }

    /**
     * openWallpaperDetail receives two callbacks. The first checks the network and opens
     * SetAsFragment. The second tags an intent with the source name and key and starts it through
     * setWallpaperLauncher.
     */
    fun showDownloadDialog(isFromHelpClick: Boolean) {
        val wallpaper = detailViewModel.wallpaper.value ?: return
        openWallpaperDetail(this, source, wallpaper, {
            // Any exception from the network query counts as offline, the same as a null or
            // disconnected network info.
            val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = try {
                manager.activeNetworkInfo
            } catch (e: Exception) {
                null
            }
            if (info == null || !info.isConnected) {
                UiHelpers.showToast(this, R.string.network_error)
            } else {
                // Re-reads the wallpaper when the callback runs instead of using the captured one,
                // so nothing opens if it has been cleared by then.
                detailViewModel.wallpaper.value?.let { current ->
                    val builder = WallpaperSourceArgs(
                        source,
                        current,
                        detailViewModel.sourceName,
                        detailViewModel.sourceKey
                    )
                    val dialog = SetAsFragment.newInstance(builder)
                    AppUtils.showDialogSafely(dialog, supportFragmentManager, TAG)
                    // For example, a call with isFromHelpClick = true logs set_click with source
                    // "wallpaper"; a button tap logs "button".
                    val sourceParam = if (isFromHelpClick) "wallpaper" else "button"
                    Analytics.logEvent("w_detail", "set_click", Analytics.withExtra(detailViewModel.copyExtras(), "source" to sourceParam))
                }
            }
        }, { intent: Intent ->
            intent.withSource(detailViewModel.sourceName, detailViewModel.sourceKey)
            AndroidHelpers.launchSafely(setWallpaperLauncher, intent)
        })
    }

    /**
     * Opens the designer screen only when the wallpaper and its author key are present; a blank
     * key opens nothing and is logged only in debug builds.
     */
    fun openDesigner(source: String) {
        val wallpaper = detailViewModel.wallpaper.value ?: return
        val key = wallpaper.author?.key ?: return

        val intent = if (key.isBlank()) {
            if (DebugFlags.isDebug) {
                Log.e("LogUtil", "DesignerActivity cannot be opened as $key is empty")
            }
            null
        } else {
            Intent(this@WallpaperDetailActivity, DesignerActivity::class.java).apply {
                putExtra("source", source)
                putExtra("keyTo", key)
            }
        }

        if (intent == null) return
        AndroidHelpers.launchSafely(designerLauncher, intent)
    }

    /**
     * The source, wallpaper and play mode go through KeyValueStore rather than intent extras, and
     * they must be stored before the launch so PuzzleActivity can read them.
     */
    fun openPuzzle(puzzlePlayMode: Int, fromWallpaper: Boolean) {
        val wallpaper = detailViewModel.wallpaper.value ?: return
        val source = source
        val intent = Intent(this, PuzzleActivity::class.java)

        KeyValueStore.put("source", source)
        KeyValueStore.put("wallpaper", wallpaper)
        KeyValueStore.put("puzzle_play_mode", puzzlePlayMode)

        AndroidHelpers.launchSafely(puzzleLauncher, intent)
        // fromWallpaper = false gives reason "button", and true gives "wallpaper", for the
        // puzzle_unlock_click event.
        val reason = if (!fromWallpaper) "button" else "wallpaper"
        val extra = bundleOf("reason" to reason)
        Analytics.putWallpaper(wallpaper, source, extra)
        Analytics.logEvent("w_detail", "puzzle_unlock_click", extra)
    }

    /**
     * Puts the wallpaper and unlock code into KeyValueStore under "wallpaper_args" before
     * launching, with set_success_type fixed at -1 in the intent.
     */
    fun openSetWallpaperSuccess(wallpaperUnlockCode: String, rateFollowType: String) {
        val wallpaper = detailViewModel.wallpaper.value ?: return
        val intent = Intent(this, SetWpSuccessActivity::class.java).apply {
            putExtra("set_success_type", -1)
        }

        val wallpaperArgs = WallpaperArgs(wallpaperUnlockCode, wallpaper)
        KeyValueStore.put("wallpaper_args", wallpaperArgs)
        KeyValueStore.put("rate_follow_type", rateFollowType)

        AndroidHelpers.launchSafely(setWallpaperLauncher, intent)
    }

    /**
     * Copies the extras of data, if any, and then writes the three flags last, so they replace any
     * same-named extras from data.
     */
    fun setResultData(data: Intent?) {
        val intent = Intent().apply {
            if (data != null) {
                putExtras(data)
            }
        }
        // The result keys map to view model fields as they stand: refresh_data from isActive,
        // blocked_resource from isBlocked, blocked_changed from isLoadingHistory.
        intent.putExtra("refresh_data", detailViewModel.isActive)
        intent.putExtra("blocked_resource", detailViewModel.isBlocked)
        intent.putExtra("blocked_changed", detailViewModel.isLoadingHistory)
        setResult(RESULT_OK, intent)
    }

    /**
     * 控制页面中功能区（按钮、订阅、底部栏）的显隐。
     *
     * @param visible 是否显示所有功能区
     */
    fun setFunctionVisible(visible: Boolean) {
        // The coin price area needs both visible and canUnlockWithCoins(), so a locked wallpaper
        // that cannot be bought with coins never shows a price.
        with(binding) {
            functionGroup.setVisibility(if (visible) View.VISIBLE else View.GONE)
            valueLayout.setVisibility(
                if (visible && detailViewModel.canUnlockWithCoins()) View.VISIBLE else View.GONE
            )

            // Showing defers to the two update methods, which recompute each button from the
            // wallpaper's state instead of simply making them visible.
            if (visible) {
                updateSubscribeButton()
                updateActionButtons()
            } else {
                AdUtils.hideView(ivSubscribe)
                AdUtils.hideView(llFunction)
                AdUtils.hideView(llPuzzleUnlock)
                AdUtils.hideView(puzzleRePlayer)
            }
        }
    }

    /**
     * A null argument counts as false, so the overlay, the coins entry and the dim layer are
     * hidden.
     */
    fun setLuckyVisible(visible: Boolean?) {
        val isLucky = visible ?: false

        with(binding) {
            ivLuckyAction.setVisibility(if (isLucky) View.VISIBLE else View.GONE)
            coinsEntryLayout.setVisibility(if (isLucky) View.VISIBLE else View.GONE)

            // 控制遮罩图显示
            dialogDimLayer.setVisibility(if (isLucky) View.VISIBLE else View.GONE)

            // 控制订阅按钮
            if (isLucky) {
                AdUtils.hideView(ivSubscribe)
            } else {
                // When the lucky overlay closes, the subscribe button is re-evaluated rather than
                // shown, because remote config, purchase or mystery state may still hide it.
                updateSubscribeButton()
            }
        }
    }

    /**
     * Opens the report dialog for this wallpaper's key and logs that the report option was clicked
     * and that the report popup was shown.
     */
    override fun onConfirm() {
        val wallpaper = detailViewModel.wallpaper.value ?: return
        val dialog = ReportDialogFragment.newInstance(source, wallpaper.key)
        AppUtils.showDialogSafely(dialog, supportFragmentManager, TAG)
        Analytics.logEvent("detail_pop", "report_click", Analytics.withExtra(detailViewModel.copyExtras(), "balance" to CoinManager.getBalanceValue()))
        Analytics.logEvent("report_pop", "show", detailViewModel.copyExtras())
    }

    /**
     * Acts as a toggle on detailViewModel.isBlocked: a blocked wallpaper is unblocked at once,
     * while an unblocked one first gets BlockConfirmDialog. The block itself happens in onDismiss,
     * which logs block_pop ok_click.
     */
    override fun onDismissRequested() {
        val wallpaper = detailViewModel.wallpaper.value ?: return
        if (detailViewModel.isBlocked) {
            val viewModel = detailViewModel
            val key = wallpaper.key
            // Launched in viewModelScope, so the unblock keeps running if the activity is
            // destroyed right after the tap.
            viewModel.viewModelScope.launch {
                viewModel.unblockContent(key)
            }
            Analytics.logEvent("detail_pop", "unblock_click", bundleOf("key" to wallpaper.key, "source" to source))
        } else {
            val dialog = BlockConfirmDialog.newInstance(1)
            AppUtils.showDialogSafely(dialog, supportFragmentManager, TAG)
            Analytics.logEvent("detail_pop", "block_click", bundleOf("key" to wallpaper.key, "source" to source))
        }
    }

    override fun onDialogShown() {
        val wallpaper = detailViewModel.wallpaper.value ?: return
        Analytics.logEvent("block_pop", "show", bundleOf("key" to wallpaper.key, "source" to source))
    }

    /**
     * super.finish() runs first, so the exit interstitial is shown while this activity is already
     * finishing; the Push exit ad replaces the Detail one for push-opened wallpapers.
     */
    override fun finish() {
        super.finish()
        if (hasPushWallpaper) {
            PushExitInterstitialPlacement.showAd(this, false)
        } else {
            DetailExitInterstitialPlacement.showAd(this, false)
        }
    }

    /**
     * Blocks the current wallpaper's key in viewModelScope and logs the confirmation together with
     * the current coin balance.
     */
    override fun onDismiss() {
        val wallpaper = detailViewModel.wallpaper.value ?: return
        val viewModel = detailViewModel
        val key = wallpaper.key
        viewModel.viewModelScope.launch {
            viewModel.blockContent(key)
        }
        Analytics.logEvent(
            "block_pop", "ok_click",
            Analytics.withExtra(detailViewModel.copyExtras(), "balance" to CoinManager.getBalanceValue())
        )
    }

    /**
     * The result is set before super.onBackPressed() because a result set after the activity
     * finishes would not reach the caller.
     */
    override fun onBackPressed() {
        setResultData(null)
        super.onBackPressed()
    }

    /**
     * Removes every reward listener registered in initData so the ad manager no longer points at
     * this destroyed activity, then preloads the gift unlock provider when one with that oid
     * exists.
     */
    override fun onDestroy() {
        rewardListeners.forEach { (oid, listener) -> AdManager.removeListener(oid, listener) }
        AdManager.adProviders.firstOrNull {
            it.oid == "gift_wallpaper_unlock"
        }?.load()
        // A mystery unlock still pending at destroy is closed the same way as onUnlockFailed, but
        // without a toast.
        if (detailViewModel.isMysteryUnlockable()) {
            coinViewModel.notifyLikeCount(256)
            detailViewModel.isFetching = false
        }
        super.onDestroy()
    }

    /** The listener that shows a late native ad; it is taken off on pause, and onResume adds a new one. */
    private var nativeAdListener: AdParamValidator? = null

    override fun onPause() {
        // The listener is removed but the field keeps it; onResume replaces it when it adds a new
        // one.
        nativeAdListener?.let { DetailBottomNativeBannerPlacement.removeListener(it) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Offline, no ad work or preloading happens and a toast is shown, but the button refresh
        // and pending reload below still run.
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = try {
            manager.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        if (info == null || !info.isConnected) {
            UiHelpers.showToast(this, R.string.network_error)
        } else {
            val bannerPlacement = DetailBottomNativeBannerPlacement
            val adLayout: ViewGroup = binding.adLayout
            // Buyers of ad removal get only the ad-area height adjustment. An ad already in the
            // layout is kept, a ready ad is shown at once, and otherwise a listener waits for a
            // late ad.
            if (isRemoveAdsPurchased()) {
                runIfAlive(AdHeightAction(this))
            } else {
                disposables.add(adLayout)
                if (adLayout.childCount > 0) {
                    runIfAlive(AdHeightAction(this))
                } else if (bannerPlacement.isReady()) {
                    bannerPlacement.showNativeAd(lifecycle, adLayout)
                    runIfAlive(AdHeightAction(this))
                } else {
                    bannerPlacement.addListener(NativeAdCallback(this, adLayout, this).also { nativeAdListener = it })
                    // If load returns false, no ad will arrive through the listener, so the height
                    // is adjusted right away.
                    if (!bannerPlacement.load(this)) {
                        runIfAlive(AdHeightAction(this))
                    }
                }
            }
            DetailExitInterstitialPlacement.load(this)
            SetSuccessEnterInterstitialPlacement.load(this)
            UnlockCoinCheckoutNativePlacement.instance.load(this)
            UnlockCoinNotEnoughNativePlacement.instance.load(this)
            GiftWallpaperUnlockPlacement.load(this)
            // Push interstitials are preloaded only for push-opened wallpapers, matching the
            // choice made in initViews and finish.
            if (hasPushWallpaper) {
                PushEnterInterstitialPlacement.load(this)
                PushExitInterstitialPlacement.load(this)
            }
            likeViewModel
            WallpaperLikeRewardPlacement.instance.load(this)
            SetAsNativePlacement.load(this)
        }
        // A null coinProcessing counts as not processing; while coins are being spent, the buttons
        // keep their state until the observer updates them.
        val processing = detailViewModel.coinProcessing.value
        if (processing == null || !processing) {
            updateSubscribeButton()
            updateActionButtons()
        }
        if (needReload) {
            needReload = false
            detailViewModel.launchDelayedRefresh(0)
        }
    }

    /**
     * Copies the screen's source and the intent's source name and key into the view model, which
     * attaches them to analytics extras and set-as arguments.
     */
    override fun initData() {
        val viewModel = detailViewModel
        val source = source
        val intent = intent
        viewModel.source = source
        if (intent != null) {
            viewModel.sourceName = intent.getStringExtra("source_name") ?: ""
            viewModel.sourceKey = intent.getStringExtra("source_key") ?: ""
        }

        // A cached Wallpaper object wins over the key. With neither, nothing is loaded and the
        // observers see no wallpaper.
        val rawWallpaper = wallpaper
        if (rawWallpaper != null) {
            detailViewModel.setWallpaper(rawWallpaper)
        } else if (wallpaperKey.isNotEmpty()) {
            detailViewModel.fetchWallpaper(wallpaperKey)
        }
        detailViewModel.isBlocked = hasWallpaperBlocked

        // Removes the cached wallpaper from KeyValueStore after use, so a later detail screen does
        // not pick up this one.
        val keys = arrayOf("wallpaper_details")
        for (key in keys) {
            KeyValueStore.values.remove(key)
        }

        // 注册激励广告回调
        val unlockCallback = UnlockCallback()
        // The listener is also stored in rewardListeners, which onDestroy walks to remove it
        // again.
        AdManager.addListener("gift_wallpaper_unlock", unlockCallback)
        rewardListeners["gift_wallpaper_unlock"] = unlockCallback

        binding.ivBack.setOnClickListener(DetailClickListener(this, 0))
        binding.bgDetailControl.setOnClickListener(InterceptClickListener.instance)
        binding.statusPage.retryListener = RefreshWallpaperAction(this)
        binding.ivSubscribe.setOnClickListener(DetailActionClickListener(this, 0))
        binding.ivLikeWallpaper.setOnClickListener(DetailInfoClickListener(this, 0))
        binding.llFunction.setOnClickListener(DetailFunctionClickListener(this, 0))
        binding.ivPreview.setOnClickListener(DetailClickListener(this, 1))
        binding.llPuzzleUnlock.setOnClickListener(ClickDispatcher(this, 6))
        binding.puzzleRePlayer.setOnClickListener(DetailActionClickListener(this, 1))
        binding.ivInformation.setOnClickListener(DetailInfoClickListener(this, 1))
        binding.tvWallpaperAuthor.setOnClickListener(DetailFunctionClickListener(this, 1))

        detailViewModel.coinProcessing.observe(this, DetailStateObserver(this, 0))
        detailViewModel.notFound.observe(this, SwitchObserver(this, 4))
        detailViewModel.wallpaper.observe(this, IndexedObserver(this, 7))

        // The balance is read once here, so later like reports carry the balance the screen opened
        // with.
        likeViewModel.reportInfo = WallpaperLikedReport(
            source,
            "detail",
            CoinManager.getBalanceValue()
        )
        val likeModel = likeViewModel
        val likeCheckAction = ShowLikeCheckAction(this)
        val likeFailedAction = ShowLikeFailedAction(this)
        val likeToggleAction = LikeToggleAction(this)
        // The like reward listener is stored under its oid as well, so onDestroy removes it along
        // with the unlock listener.
        AdManager.addListener("wallpaper_like_reward", likeModel.LikeCallback().also { rewardListeners["wallpaper_like_reward"] = it })
        likeModel.onCancelCallback = likeCheckAction
        likeModel.onErrorCallback = likeFailedAction
        likeModel.onLikedChanged = likeToggleAction

        // Each EventObserver wraps a ConsumableEvent, so each one-shot event reaches its action
        // once even when the observer is re-attached.
        detailViewModel.retryEvent.observe(this, EventObserver(UnlockSuccessAction(this)))
        detailViewModel.loading.observe(this, DispatchingObserver(this, 5))
        CoinManager.getBalance().observe(this, ObserverDispatcher(this, 3))
        detailViewModel.zenleDorEvent.observe(this, EventObserver(ZenleDorAction(this)))
        detailViewModel.coinsCheckoutEvent.observe(this, EventObserver(CoinsCheckoutAction(this)))
        detailViewModel.coinUnlockedEvent.observe(this, EventObserver(UnlockEventHandler(this)))
        detailViewModel.messageEvent.observe(this, EventObserver(ShowTextHandler(this)))
        detailViewModel.unlockedEvent.observe(this, EventObserver(ToggleStateHandler(this)))
        detailViewModel.puzzleEvent.observe(this, EventObserver(ActivityToggleCallback(this)))
        detailViewModel.unlockDialogEvent.observe(this, EventObserver(BlockStateToastCallback(this)))
        detailViewModel.unlockDialog.observe(this, DetailStateObserver(this, 1))

        coinViewModel.downloadEvent.observe(this, EventObserver(UnlockClickAction(this)))
        coinViewModel.cancelEvent.observe(this, EventObserver(UnlockButtonAction(this)))
        coinViewModel.likedEvent.observe(this, EventObserver(ToggleOverlayAction(this)))

        // The two set-as and rate result keys share one DelegatingCallback with the same index, so
        // both results are handled alike.
        supportFragmentManager.setFragmentResultListener("coins_not_enough_request", this, ActionDispatcher2(this, 13))
        supportFragmentManager.setFragmentResultListener("coin_check_requestCode", this, UnlockResultCallback(this))
        supportFragmentManager.setFragmentResultListener("set_as_request", this, DelegatingCallback(this, 15))
        supportFragmentManager.setFragmentResultListener("rate_as_request", this, DelegatingCallback(this, 15))
    }

    override fun initViews() {
        // Reads all intent extras before initData runs, which relies on source, wallpaperKey,
        // hasWallpaperBlocked and hasPushWallpaper being set.
        StatusBarUtils.setTransparent(this)
        val intent = intent
        if (intent != null) {
            source = intent.getStringExtra("source") ?: "w_detail"
            wallpaperKey = intent.getStringExtra("wallpaper_key") ?: ""
            hasWallpaperBlocked = intent.getBooleanExtra("has_wallpaper_blocked", false)
            hasPushWallpaper = intent.getBooleanExtra("has_push_wallpaper", false)
        }
        val cached = KeyValueStore.getObject("wallpaper_details", false)
        // The cast allows null but throws if the stored object is not a Wallpaper.
        wallpaper = cached as Wallpaper?
        if (hasPushWallpaper) {
            PushEnterInterstitialPlacement.showAd(this, false)
        } else {
            DetailEnterInterstitialPlacement.showAd(this, false)
        }
    }

    /**
     * Binds views by hand. Before each lookup, id is set to the view about to be found, so when a
     * lookup returns null, return@bind leaves the block and the exception names that view. A
     * missing iv_back, for example, gives the message with iv_back's resource name.
     */
    override fun inflateBinding(): CoinsScreenBinding {
        val view = layoutInflater.inflate(R.layout.activity_wallpaper_detail, null, false)
        var id = R.id.ad_layout
        run bind@{
            val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.bg_detail_control
            val bgDetailControl = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            id = R.id.bg_function_view
            val bgFunctionView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            id = R.id.coinsEntryLayout
            val coinsEntryLayout = ViewBindings.findChildViewById<CoinsViewLayout>(view, id) ?: return@bind
            id = R.id.dialogDimLayer
            val dialogDimLayer = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            id = R.id.fakeStatusBar
            // fakeStatusBar and tv_puzzle_unlock are not passed to the binding, but they are still
            // required; without them inflation fails.
            ViewBindings.findChildViewById<FakeStatusBarView>(view, id) ?: return@bind
            id = R.id.fl_content
            val flContent = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.function_group
            val functionGroup = ViewBindings.findChildViewById<Group>(view, id) ?: return@bind
            id = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = R.id.iv_download
            val ivDownload = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = R.id.iv_information
            val ivInformation = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = R.id.iv_like_wallpaper
            val ivLikeWallpaper = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = R.id.iv_lucky_action
            val ivLuckyAction = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = R.id.iv_preview
            val ivPreview = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = R.id.iv_puzzle_unlock
            val ivPuzzleUnlock = ViewBindings.findChildViewById<PuzzleLogoView>(view, id) ?: return@bind
            id = R.id.iv_subscribe
            val ivSubscribe = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = R.id.ll_function
            val llFunction = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.ll_puzzle_unlock
            val llPuzzleUnlock = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.puzzle_re_player
            val puzzleRePlayer = ViewBindings.findChildViewById<PuzzleLogoView>(view, id) ?: return@bind
            id = R.id.statusPage
            val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, id) ?: return@bind
            id = R.id.tv_function
            val tvFunction = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@bind
            id = R.id.tv_puzzle_unlock
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@bind
            id = R.id.tv_wallpaper_author
            val tvWallpaperAuthor = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@bind
            id = R.id.valueLayout
            val valueLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.valueTV
            val valueTV = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@bind
            return CoinsScreenBinding(
                view as ConstraintLayout, adLayout,
                bgDetailControl, bgFunctionView, coinsEntryLayout, dialogDimLayer, flContent,
                functionGroup, ivBack, ivDownload, ivInformation, ivLikeWallpaper,
                ivLuckyAction, ivPreview, ivPuzzleUnlock, ivSubscribe, llFunction,
                llPuzzleUnlock, puzzleRePlayer, statusPage, tvFunction, tvWallpaperAuthor,
                valueLayout, valueTV
            )
        }
        // This runs only when some lookup returned null, because every successful path returns the
        // binding from inside the block.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Without ad removal and when the wallpaper is not yet liked (likedState != 1), a like needs
     * the reward ad. Otherwise, including unliking, the state changes directly.
     */
    fun onLikeClick(vipStatus: Int) {
        val wallpaper = likeViewModel.selectedWallpaper.value ?: return
        val likedState = wallpaper.state.likedState
        if (!isRemoveAdsPurchased() && likedState != 1) {
            // listening is set before the ad attempt and cleared on each failure, so a show or
            // load that fails leaves no like pending.
            likeViewModel.listening = true
            val wallpaperLikeRewardPlacement = WallpaperLikeRewardPlacement.instance
            if (wallpaperLikeRewardPlacement.isReady()) {
                if (!wallpaperLikeRewardPlacement.showAd(this@WallpaperDetailActivity, true)) {
                    UiHelpers.showToast(this, R.string.liked_filed)
                    likeViewModel.listening = false
                }
            } else if (!wallpaperLikeRewardPlacement.load(this@WallpaperDetailActivity)) {
                UiHelpers.showToast(this, R.string.liked_filed)
                likeViewModel.listening = false
            }
        } else {
            // The callback receives the new like state, updates the UI only if the activity is
            // alive, and forwards the state to coinViewModel.
            likeViewModel.changeWallpaperLikeState { state: Int ->
                runIfAlive(LikeStateUpdate(this, state))
                coinViewModel.notifyLikeCount(state)
            }
        }

        // vipStatus 1 logs the click under the coin-not-enough dialog page; any other value logs
        // it under w_detail, even when the ad attempt failed.
        val page = if (vipStatus == 1) {
            "coin_not_enough_dialog"
        } else {
            "w_detail"
        }
        val source = source
        val balance = CoinManager.getBalanceValue()
        val bundle = Analytics.putWallpaper(wallpaper, source, null)
        Analytics.putBalance(balance, bundle)
        Analytics.logEvent(page, "liked_click", bundle)
    }

    /**
     * 设置解锁状态的 UI 显示。
     */
    fun updateUnlockState() {
        // hasMysteryAndUnlock hides the function area, subscribe button and price. Otherwise the
        // area shows, and the like button appears only when remote config "wd_like_button" is "1".
        val wallpaper = detailViewModel.wallpaper.value ?: return

        val isLockedApi = wallpaper.hasMysteryAndUnlock
        if (isLockedApi) {
            binding.functionGroup.visibility = View.GONE
            binding.ivSubscribe.visibility = View.GONE
            binding.valueLayout.visibility = View.GONE
        } else {
            AdUtils.showView(binding.functionGroup)
            updateSubscribeButton()

            val likeButton = binding.ivLikeWallpaper
            UiHelpers.setLikeState(likeButton, wallpaper.state.likedState)
            likeButton.visibility = if (RemoteConfigHelper.getString("wd_like_button") == "1") View.VISIBLE else View.GONE

            binding.valueLayout.visibility = if (detailViewModel.canUnlockWithCoins()) View.VISIBLE else View.GONE
        }
        updateActionButtons()
    }

    /**
     * 更新订阅按钮的可见性
     */
    fun updateSubscribeButton() {
        val if_hide = RemoteConfigHelper.getString("detail_vip_button")
        with(binding) {
            // The button shows only when "detail_vip_button" is "1", ads are not removed and no
            // mystery unlock is possible; for example, "0" hides it for everyone.
            val shouldHide = if_hide != "1" || isRemoveAdsPurchased() || detailViewModel.isMysteryUnlockable()
            ivSubscribe.isGone = shouldHide
        }
    }

    fun updateActionButtons() {
        with(binding) {
            // Locked with a puzzle unlock shows only the puzzle button. Locked, coin-unlockable
            // and with a verified puzzle shows both buttons. Any other locked case shows only the
            // function button.
            if (detailViewModel.isLocked()) {
                tvFunction.text = this@WallpaperDetailActivity.getString(R.string.unlock)
                AdUtils.showView(ivDownload)
                if (detailViewModel.canUnlockWithPuzzle()) {
                    puzzleRePlayer.visibility = View.GONE
                    llFunction.visibility = View.GONE
                    AdUtils.showView(llPuzzleUnlock)
                } else {
                    val wallpaper = detailViewModel.wallpaper.value
                    var isByCoin = false
                    if (wallpaper != null) {
                        val puzzle = wallpaper.lock.puzzle
                        if (wallpaper.unlockByCoin && puzzle != null && puzzle.isVerifyOk()) {
                            isByCoin = true
                        }
                    }
                    if (isByCoin) {
                        puzzleRePlayer.visibility = View.GONE
                        AdUtils.showView(llPuzzleUnlock)
                        AdUtils.showView(llFunction)
                    } else {
                        puzzleRePlayer.visibility = View.GONE
                        llPuzzleUnlock.visibility = View.GONE
                        AdUtils.showView(llFunction)
                    }
                }
            } else {
                // 正常状态
                AdUtils.showView(llFunction)
                llPuzzleUnlock.visibility = View.GONE
                ivDownload.visibility = View.GONE

                tvFunction.text = this@WallpaperDetailActivity.getString(R.string.set_wallpaper_text)

                val puzzle = detailViewModel.wallpaper.value?.lock?.puzzle
                val hasVerified = puzzle?.isVerifyOk() ?: false

                if (hasVerified) {
                    llPuzzleUnlock.visibility = View.GONE
                    AdUtils.showView(puzzleRePlayer)
                } else {
                    puzzleRePlayer.visibility = View.GONE
                }
            }
        }
    }

    override fun onReportDismissed() {
        Analytics.logEvent("report_pop", "close", detailViewModel.copyExtras())
    }

    /**
     * Closing the information sheet opens the designer screen with source "detail_pop", through
     * the same guards on wallpaper and author key as openDesigner.
     */
    override fun onSheetHidden() {
        // 打开Designer页面
        openDesigner("detail_pop")
    }

    /**
     * Logs the information popup's display together with the current coin balance.
     */
    override fun onReady() {
        Analytics.logEvent(
            "detail_pop", "show",
            Analytics.withExtra(detailViewModel.copyExtras(), "balance" to CoinManager.getBalanceValue())
        )
    }

    // ---------- 内部类：激励广告回调处理 ----------
    inner class UnlockCallback : RewardAdListener() {

        /**
         * An error is treated as a failed unlock only while a mystery unlock is both possible and
         * pending, so errors from unrelated loads are ignored.
         */
        override fun requireOidAndErrorMsg(oid: String, errorMsg: String) {
            super.requireOidAndErrorMsg(oid, errorMsg)
            if (detailViewModel.isMysteryUnlockable() && detailViewModel.isFetching) {
                onUnlockFailed()
            }
        }

        /**
         * Clears isFetching once the ad shows, so the error and requireOidOnly branches no longer
         * fire for this attempt.
         */
        override fun requireOidAndAdIdForShow(oid: String, adId: AdId) {
            super.requireOidAndAdIdForShow(oid, adId)
            detailViewModel.isFetching = false
        }

        /**
         * isRewarded from the base listener decides the result: rewarded reports 272 and posts the
         * unlock event, and anything else goes through onUnlockFailed.
         */
        override fun requireOid(oid: String) {
            runIfAlive {
                if (isRewarded) {
                    coinViewModel.notifyLikeCount(272)
                    coinViewModel.mutableUnlockEvent.setValue(ConsumableEvent(Unit))
                } else {
                    // 激励未完成处理
                    onUnlockFailed()
                }
            }
        }

        /**
         * While an unlock is pending, shows the gift unlock ad and clears isFetching, so repeated
         * calls show it only once.
         */
        override fun requireOidOnly(oid: String) {
            runIfAlive {
                if (detailViewModel.isMysteryUnlockable() && detailViewModel.isFetching) {
                    GiftWallpaperUnlockPlacement.showAd(this@WallpaperDetailActivity)
                    detailViewModel.isFetching = false
                }
            }
        }
    }
}
