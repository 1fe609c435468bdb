/*
 * Coins center screen: a RecyclerView of coin tasks, check-in and offer rows fed by
 * CoinsCenterViewModel.items, with reward ads tied to task payouts. onCreate starts the data load;
 * initViews binds the view model, passes it the source and extra bundle read from KeyValueStore,
 * sets up the adapter and logs a show event. initData subscribes to view-model events and fragment
 * results, delegating most of them to small action objects, and registers the reward-ad listeners.
 * onResume reloads coins and ad placements, and tasks as well when Injection.refreshOnResume is
 * set, while onDestroy removes the listeners added in initData and clears the coins center native
 * ad provider. adListener splices a native ad into the item list.
 */
package com.tallatro.wallpaper.ui.coins

import app.ads.withSource
import android.os.Bundle
import android.text.format.DateUtils
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import app.ads3.AdParamValidator
import app.ads2.AdManager
import crashreport.Analytics
import app.ui.BaseBindingActivity
import app.coins.CoinItem
import coins.CoinsCenterViewModel
import app.coins.GoogleNativeAdItem
import app.coins.HeaderItem
import app.coins.NativeAdItem
import app.coins.SectionItem2
import checkin.CoinCenterAdapter
import coinsstate.CoinsFlags
import com.google.android.gms.ads.nativead.NativeAd
import app.ads.AppUtils
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.databinding.ActivityCoinsCenterBinding
import app.viewmodel.EventObserver
import app.dialog.ChargeGuideViewModel
import injection.Injection
import ad.model.AdHolder
import ad.AdCoinsRewardPlacement
import ad.MoreAdCoinsRewardPlacement
import ad.DailyCoinsRewardPlacement
import app.ui.listeners.CoinRewardDialog
import app.ui.listeners.CoinRewardViewModel
import store.KeyValueStore
import statusbar.StatusBarUtils
import androidx.lifecycle.viewModelScope
import app.callback.ActionDispatcher2
import app.callback.CallbackDispatcher
import app.coins.CoinsCenterReloadAction
import app.coins.CoinsCenterRetryAction
import app.coins.ObserveCoinsAction
import app.coins.OnErrorShownAction
import app.coins.OnSizeChangedAction
import app.coins.OnTaskResultAction
import app.coins.OpenCoinRecordAction
import app.coins.OpenCoinRuleAction
import app.coins.OpenCoinTasksAction
import app.coins.OpenLuckyAction
import app.coins.OpenReportSheetAction
import app.coins.OpenSubscribeAction
import app.coins.ShowHandleResultDialogAction
import app.coins.ShowIntDataSheetAction
import app.dispatch.DelegatingCallback

class CoinsCenterActivity : BaseBindingActivity<ActivityCoinsCenterBinding>() {
    /**
     * Built through Injection's factory; the other two view models use the default factory.
     */
    val viewModel: CoinsCenterViewModel by viewModels { Injection.provideViewModelFactory(this) }
    val rewardViewModel: CoinRewardViewModel by viewModels()
    val pointsViewModel: ChargeGuideViewModel by viewModels()

    /**
     * Null until initViews runs; refreshOfferItem and the items observer do nothing while it is
     * null.
     */
    private var adapter: CoinCenterAdapter? = null

    var rewardDialog: CoinRewardDialog? = null
    /**
     * Once adListener sets this, every later requireOidOnly call returns at once.
     */
    private var isAdLoading = false
    private var coinsRewardAdListener: CoinRewardViewModel.RewardAdListener? = null
    /**
     * Filled in initViews from KeyValueStore, defaulting to an empty string, and written into each
     * reward dialog's arguments.
     */
    var source = ""

    override fun inflateBinding() =
        DataBindingUtil.inflate<ActivityCoinsCenterBinding>(
            layoutInflater,
            R.layout.activity_coins_center,
            null,
            false
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vm = viewModel
        // The load is launched in the view model's scope, so it is tied to the view model rather
        // than to this activity instance.
        AppUtils.launch(vm.viewModelScope) {
            vm.loadData()
        }
    }

    override fun initViews() {
        StatusBarUtils.setTransparent(this)
        source = KeyValueStore.getString("source", "")
        // Null when nothing is stored under the key; an object that is not a Bundle makes this
        // cast throw ClassCastException.
        val extraBundle = KeyValueStore.getObject("extraBundle") as Bundle?

        binding.vm = viewModel
        binding.view = this
        viewModel.source = source
        viewModel.extraBundle = extraBundle

        adapter = CoinCenterAdapter(this, viewModel)
        binding.rvContent.adapter = adapter
        // With no item animator, notifyItemChanged and list submissions redraw rows without change
        // animations.
        binding.rvContent.itemAnimator = null

        val coinSrc = viewModel.source
        // A balance not yet emitted is logged as 0.
        val coinType = viewModel.pointsFlow.value ?: 0
        val coinShowBundle = Analytics.putBalance(coinType, viewModel.extraBundle)
        coinShowBundle.putString("source", coinSrc)
        Analytics.logEvent("coin_center", "show", coinShowBundle)
    }

    override fun initData() {
        binding.toolbar.setNavigationOnClickListener { finish() }

        viewModel.purchaseRequestEvent.observe(
            this,
            EventObserver { productId ->
            })

        viewModel.handlePurchaseResultEvent.observe(
            this,
            EventObserver { result ->
            })

        viewModel.startObservePointsEvent.observe(
            this,
            EventObserver {
                ObserveCoinsAction(this)(it)
            })

        viewModel.openSubscribeEvent.observe(
            this,
            EventObserver {
                OpenSubscribeAction(this)(it)
            })

        viewModel.openTasksEvent.observe(
            this,
            EventObserver {
                OpenCoinTasksAction(this)(it)
            })

        viewModel.openRecordListEvent.observe(
            this,
            EventObserver {
                OpenCoinRecordAction(this)(it)
            })

        viewModel.openRuleEvent.observe(
            this,
            EventObserver {
                OpenCoinRuleAction(this)(it)
            })

        viewModel.requestReportEvent.observe(
            this,
            EventObserver {
                OpenReportSheetAction(this)(it)
            })
        // The fragment's own result bundle is dropped; the dispatcher always receives
        // Bundle.EMPTY.
        supportFragmentManager.setFragmentResultListener(
            "requestCode",
            this
        ) { _, _ ->
            CallbackDispatcher(this, 12).onFragmentResult("requestCode", Bundle.EMPTY)
        }

        viewModel.errorEvent.observe(
            this,
            EventObserver { msg ->
                OnErrorShownAction(this)(Unit)
            })
        // Key and bundle are passed through unchanged, unlike the "requestCode" listener above.
        supportFragmentManager.setFragmentResultListener(
            "new_user_reward_claimed",
            this
        ) { key, bundle ->
            DelegatingCallback(this, 12).onFragmentResult(key, bundle)
        }

        // The result payload is ignored; any delivery triggers continuousCheckIn.
        supportFragmentManager.setFragmentResultListener(
            "continuous_checked_in",
            this
        ) { _, _ ->
            viewModel.continuousCheckIn()
        }

        supportFragmentManager.setFragmentResultListener(
            "double_reward_coin_request",
            this
        ) { key, bundle ->
            ActionDispatcher2(this, 10).onFragmentResult(key, bundle)
        }
        viewModel.openGluckyWalletEvent.observe(
            this,
            EventObserver {
                OpenLuckyAction(this)(it)
            })

        viewModel.adUpdatePointsEvent.observe(
            this,
            EventObserver {
                OnSizeChangedAction(this)(it)
            })
        // Each emitted list replaces the adapter contents through submitList, including lists that
        // adListener has extended with an ad.
        viewModel.items.observe(this) { adapter?.submitList(it) }
        viewModel.showCheckInEvent.observe(this, EventObserver(ShowHandleResultDialogAction(this)))
        viewModel.newUserRewardEvent.observe(this, EventObserver(ShowIntDataSheetAction(this)))
        // The check-in row marks the days done.
        viewModel.continuousCheckInDays.observe(this) { adapter?.notifyDataSetChanged() }
        // The watch-video and daily reward rows' ads pay their task's coins.
        MoreAdCoinsRewardPlacement.addListener(taskRewardListeners[0])
        DailyCoinsRewardPlacement.addListener(taskRewardListeners[1])

        val coinsRewardViewModel = rewardViewModel
        // The listener is kept in coinsRewardAdListener so onDestroy can remove the exact instance
        // it registered here.
        val rewardAdListener = coinsRewardViewModel.RewardAdListener().also { coinsRewardAdListener = it }
        AdManager.addListener("ad_coins_reward", rewardAdListener)
        // These callbacks hold this activity and are assigned each time initData runs.
        coinsRewardViewModel.onRewarded = CoinsCenterReloadAction(this)
        coinsRewardViewModel.onRewardChanged = OnTaskResultAction(this)
        coinsRewardViewModel.onDismissed = CoinsCenterRetryAction(this)
    }

    override fun onResume() {
        super.onResume()
        // A finishing activity skips the reloads below.
        if (isFinishing) {
            finish()
            return
        }
        val vm = viewModel
        // observeCoins is launched again on every resume, alongside onPageResume.
        AppUtils.launch(vm.viewModelScope) {
            vm.observeCoins()
        }
        vm.onPageResume()

        AdCoinsRewardPlacement.load(this)
        MoreAdCoinsRewardPlacement.load(this)

        // The daily reward ad loads only when the first check is not dated today; a null timestamp
        // becomes 0L, the epoch, which is never today, so the ad loads.
        if (!DateUtils.isToday(viewModel.firstCheckTimestampFlow.value ?: 0L)) {
            DailyCoinsRewardPlacement.load(this)
        }
        CoinsFlags.coinsCenterOpened = true
        // Tasks are refreshed on resume only while this Injection flag is set.
        if (Injection.refreshOnResume) {
            val refreshViewModel = viewModel
            AppUtils.launch(refreshViewModel.viewModelScope) {
                refreshViewModel.refreshTasks()
            }
        }
        refreshOfferItem()
    }

    override fun onDestroy() {
        // taskRewardListeners is lazy, so these are the same two instances registered in initData.
        MoreAdCoinsRewardPlacement.removeListener(taskRewardListeners[0])
        DailyCoinsRewardPlacement.removeListener(taskRewardListeners[1])
        coinsRewardAdListener?.let { AdManager.removeListener("ad_coins_reward", it) }
        coinsRewardAdListener = null
        // Only the first provider with this oid is cleared.
        AdManager.adProviders.firstOrNull {
            it.oid == "coins_center_native"
        }?.clear()
        super.onDestroy()
    }

    /**
     * Rebinds the first HeaderItem row so its offer is redrawn; for a list [SectionItem2,
     * HeaderItem, CoinItem] it notifies position 1, and it returns without acting when the adapter
     * is null or no header is present.
     */
    fun refreshOfferItem() {
        val itAdapter = adapter ?: return
        val index = itAdapter.currentList.indexOfFirst {
            it is HeaderItem
        }
        if (index < 0) {
            return
        }
        itAdapter.notifyItemChanged(index)
    }

    /**
     * Listener that inserts the coins center native ad into the item list once an ad is ready.
     */
    val adListener = object : AdParamValidator() {
        override fun requireOidOnly(oid: String) {
            if (isAdLoading) {
                return
            }
            // Attempts made while the screen is below STARTED are skipped without setting the
            // flag.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return
            }
            // The flag is set before the checks that follow, so a pass that returns early still
            // blocks later calls.
            isAdLoading = true
            val items = viewModel.items.value ?: return
            // The native ad goes right after the first coins entry, once per page
            var adItemIndex = -1
            // Only the first SectionItem2, HeaderItem or CoinItem sets the index: for [HeaderItem,
            // CoinItem, CoinItem] the index becomes 1, and later matches leave it unchanged.
            items.forEachIndexed { index, item ->
                when (item) {
                    is GoogleNativeAdItem -> {
                        // This return leaves requireOidOnly itself, so a list already holding a
                        // GoogleNativeAdItem receives no new ad.
                        return
                    }

                    is SectionItem2,
                    is HeaderItem,
                    is CoinItem -> {
                        if (adItemIndex == -1) {
                            adItemIndex = index + 1
                        }
                    }

                    else -> {
                    }
                }
            }
            if (adItemIndex == -1) {
                return
            }
            val loadedAd = AdManager.adProviders.find {
                it.oid == "coins_center_native"
            }?.config
            // A provider config that exists but is not ready counts as no ad.
            val ad = if (loadedAd != null && loadedAd.isReady) loadedAd.ad else null
            // A NativeAd becomes a GoogleNativeAdItem and a MaxNativeAdHolder becomes a
            // NativeAdItem; any other value, or null, inserts nothing.
            val adItem = when (ad) {
                is NativeAd -> {
                    GoogleNativeAdItem(ad)
                }

                is AdHolder.MaxNativeAdHolder -> {
                    NativeAdItem(ad)
                }

                else -> {
                    return
                }
            }
            // A new list is built rather than changing the current one, so LiveData emits a
            // different instance and submitList can compare the two.
            val newList = ArrayList(items)
            newList.add(adItemIndex, adItem)
            viewModel.items.value = newList
        }
    }

    /**
     * Shows CoinRewardDialog for the given reward and task type, passing the page source, a page
     * mode of 0 and no bottom ad in its arguments, and keeps it in rewardDialog.
     */
    fun showRewardDialog(reward: Int, taskType: Int) {
        // This writes into CoinRewardDialog.emptyBundle in place and then hands that same bundle to
        // the new dialog.
        val extraBundle = CoinRewardDialog.emptyBundle.apply {
            this.withSource(source)
            putInt("reward_coin", reward)
            putInt("task_type", taskType)
            putInt("page_mode", 0)
            putBoolean("hasExistBottomAd", false)
        }
        val dialog = CoinRewardDialog().apply {
            arguments = extraBundle
        }
        rewardDialog = dialog
        AppUtils.showDialog(dialog, supportFragmentManager, TAG)
    }

    companion object {
        /**
         * Page mode value 0, the same value showRewardDialog writes into the dialog arguments.
         */
        const val DEFAULT_MODE = 0
    }

    /** Listeners on the watch-video (100) and daily reward (200) ads, dropped with the screen. */
    private val taskRewardListeners by lazy { listOf(viewModel.TaskRewardListener(100), viewModel.TaskRewardListener(200)) }

    /** The loading indicator the reward-ad flow dismisses when the ad can't be shown or loaded. */
    val loadingHelper: app.dialog.LoadingDialog = app.dialog.LoadingDialog.newDefaultInstance()
}
