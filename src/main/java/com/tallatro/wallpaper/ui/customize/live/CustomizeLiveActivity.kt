/*
 * Drives the customize screen of one live wallpaper, with a preview page and a charge-show page.
 * The wallpaper, charge items and reward flags live in detailViewModel, which is read from the
 * intent; its observers feed the shared WallpaperViewModel, build the pager once and refresh the
 * action button text. A tap on the action button runs onSetWallpaperClick. Locked content goes to
 * a rewarded ad or the free-unlock dialog. Unlocked content goes to applyWallpaper, which shows
 * the set-as sheet, the battery dialog or sets the charge show. The blocked state goes back to the
 * caller through handleBlockedResult on back and after the success page.
 */
package com.tallatro.wallpaper.ui.customize.live

import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import ad.ChargeUnlockRewardPlacement
import ad.WallpaperUnlockRewardPlacement
import app.ads.AdUtils
import app.ads.AppUtils
import app.ads.withSource
import app.ads2.AdManager
import app.charge.ui.ChargeAdapter
import app.customize.viewmodel.CustomizeFreeFragment
import app.customize.viewmodel.CustomizeViewModel
import app.customize.viewmodel.LiveWallpaperGroupFetcher
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.customize.viewmodel.IntChecker
import app.customize.viewmodel.PagerAdapter
import app.customize.viewmodel.WallpaperViewModel
import app.databinding.HomeScreenBinding
import app.dialog.GeneralDialogFragment
import app.ui.BaseBindingActivity
import app.viewmodel.EventObserver
import callbacks.StringConsumer
import com.google.android.material.tabs.TabLayoutMediator
import com.tallatro.charge.receiver.PowerConnectionReceiver
import com.tallatro.view.HorizontalRecyclerView
import com.tallatro.wallpaper.data.model.args.WallpaperArgs
import com.tallatro.wallpaper.data.model.args.WallpaperSourceArgs
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity
import com.tallatro.wallpaper.ui.views.CenterTextLayout
import com.tallatro.wallpaper.ui.views.StatusPageView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import crashreport.Analytics
import customize.live.actions.BatteryCancelClick
import customize.live.actions.ChargeShowHandler
import customize.live.actions.CheckAccessAction
import customize.live.actions.CheckNotificationAction
import customize.live.actions.LiveFragmentFactory
import customize.live.actions.MarkLiveEnabledAction
import customize.live.actions.NetworkErrorAlert
import customize.live.actions.NetworkErrorToast
import customize.live.actions.ResetFlowAction
import customize.live.actions.SaveResultHandler
import permission.PermissionHelper
import store.KeyValueStore
import wallpaper.setas.SetAsFragment
import wallpaper.support.UiHelpers
import wallpaper.support.launchSafely
import wallpaper.util.createWallpaperFactory

/**
 * Customize screen of a live (video or parallax) wallpaper: page 0 previews the wallpaper, page 1
 * the charge show. It works like the gravity screen, in entry mode 1 of CustomizeViewModel.
 */
class CustomizeLiveActivity : BaseBindingActivity<HomeScreenBinding>(), IntChecker, StringConsumer {

    /**
     * Holds the wallpaper, the charge items, the reward flags and the reward callbacks wired in
     * initData.
     */
    val detailViewModel: CustomizeViewModel by viewModels { createWallpaperFactory() }

    /**
     * Kept so that onDestroy can take the same instance off AdManager.
     */
    private var chargeRewardListener: CustomizeViewModel.ChargeRewardListener? = null

    /** Shared with the page fragments. */
    val customizeViewModel: WallpaperViewModel by viewModels()

    /**
     * The battery dialog last shown by showBatteryDialog.
     */
    var setAsChargeDialog: GeneralDialogFragment? = null

    /**
     * When true, the next onResume checks the battery permission once, clears the flag and sets
     * the charge show if the permission is there.
     */
    var pendingBatteryCheck = false

    /**
     * True when the set request came from the preview's dismiss event. Locked content then opens
     * the free-unlock dialog rather than asking for an ad directly, and entrySource reports
     * "wallpaper".
     */
    private var requestedReward = false

    /**
     * The pager, its page callback and the tab mediator are set up on the first non-null wallpaper
     * only. Later wallpaper updates would otherwise add the callback and attach the tabs again.
     */
    private var isFirstLoad = true

    @JvmField
    val chargeAdapter = object : ChargeAdapter() {
        // A tap selects that charge show in the view model, then the button text follows the new
        // selection.
        override fun onItemClick(position: Int) {
            detailViewModel.onStart(position)
            updateActionButton()
        }
    }

    /**
     * When the success page returns, its result extras plus the blocked flags become this screen's
     * result.
     */
    private val setWpSuccessLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleBlockedResult(it.data)
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // Page 1 is the charge page, and only there is the charge list visible.
        override fun onPageSelected(position: Int) {
            // The charge list shows only on the charge page.
            binding.categoryList.visibility = if (position == 1) View.VISIBLE else View.GONE
            if (position == 1) detailViewModel.onElementRewardFailedCheck()
            updateActionButton()
        }
    }

    /** With ads removed or no video lock, nothing needs unlocking. */
    fun isUnlocked(): Boolean {
        // Without a wallpaper yet the content counts as locked. Only lock type 1 needs unlocking,
        // so a type of 0 is unlocked even without purchase or reward.
        val wallpaper = detailViewModel.wallpaperData.value ?: return false
        return AdUtils.isRemoveAdsPurchased() || wallpaper.lock.type != 1 || detailViewModel.isUnlockedByReward()
    }

    /**
     * Page indexes: 0 is the preview, 1 is the charge page.
     */
    fun isChargePage(): Boolean = binding.viewPager.currentItem == 1

    val entrySource: String get() = if (requestedReward) "wallpaper" else "button"

    /**
     * On the charge page this is the selected charge item's key, or "charge" when none is
     * selected; on the preview page it is "live_wallpaper".
     */
    val sourceTitle: String
        get() = if (isChargePage()) detailViewModel.getSelectedChargeItem()?.key ?: "charge" else "live_wallpaper"

    /**
     * Builds the binding by hand from activity_customize_live. The root must be a
     * ConstraintLayout, and every id passed here must exist in that layout.
     */
    override fun inflateBinding(): HomeScreenBinding {
        val root = layoutInflater.inflate(R.layout.activity_customize_live, null, false)
        return HomeScreenBinding(
            root as androidx.constraintlayout.widget.ConstraintLayout,
            root.findViewById(R.id.contentFrame),
            root.findViewById(R.id.backgroundImage),
            root.findViewById(R.id.avatarImage),
            root.findViewById(R.id.iconImage),
            root.findViewById<HorizontalRecyclerView>(R.id.categoryList),
            root.findViewById<CenterTextLayout>(R.id.emptyState),
            root.findViewById<StatusPageView>(R.id.statusPage),
            root.findViewById(R.id.tabLayout),
            root.findViewById(R.id.viewPager)
        )
    }

    override fun initViews() {
        // Loads the intent's data in entry mode 1 before any observer or click can read the view
        // model.
        detailViewModel.initFromIntent(ENTRY_MODE_LIVE, intent)
        binding.backgroundImage.setOnClickListener { onBackPressed() }
        // The empty-state view serves as the action button. A direct tap clears requestedReward,
        // so locked content asks for an ad first.
        binding.emptyState.setOnClickListener {
            requestedReward = false
            onSetWallpaperClick()
        }
        binding.statusPage.retryListener = { ResetFlowAction(this).invoke() }
        binding.categoryList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.categoryList.adapter = chargeAdapter
        binding.categoryList.visibility = View.GONE
        // While the free-unlock dialog shows, the action button is hidden.
        CustomizeFreeFragment.onShown = { binding.emptyState.visibility = View.INVISIBLE }
        CustomizeFreeFragment.onDestroyed = { binding.emptyState.visibility = View.VISIBLE }
    }

    override fun initData() {
        // Loading and blocked states drive the status page's loading and error views.
        detailViewModel.loading.observe(this) { binding.statusPage.setLoadingVisible(it) }
        detailViewModel.blockedData.observe(this) { binding.statusPage.setErrorVisible(it) }
        detailViewModel.wallpaperData.observe(this) {
            if (it != null) {
                // The pages preview the live wallpaper when there is one, else the wallpaper itself.
                customizeViewModel.wallpaperData.value = detailViewModel.previewWallpaper ?: it
                if (isFirstLoad) {
                    isFirstLoad = false
                    val pagerAdapter = PagerAdapter(this, LiveFragmentFactory(this))
                    binding.viewPager.adapter = pagerAdapter
                    binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
                    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                        tab.text = pagerAdapter.titles[position]
                    }.attach()
                }
            }
            updateActionButton()
        }
        // Each new list replaces the adapter's items as a whole.
        detailViewModel.chargeItemsData.observe(this) {
            chargeAdapter.items.clear()
            chargeAdapter.items.addAll(it)
            chargeAdapter.notifyDataSetChanged()
        }
        detailViewModel.chargeResourceData.observe(this) {
            customizeViewModel.chargeResourceData.value = it
            updateActionButton()
        }
        detailViewModel.actionEventData.observe(this) { updateActionButton() }
        // The preview asking again marks the second pass, so locked content now opens the
        // free-unlock dialog.
        customizeViewModel.dismissEvent.observe(this, EventObserver<Unit> {
            requestedReward = true
            onSetWallpaperClick()
        })
        // Wallpaper reward: a failed load shows the network error, a loaded ad is shown, and the
        // result unlocks the wallpaper. Charge reward: the same for the selected charge show.
        detailViewModel.onShown(2, NetworkErrorAlert(this), CheckAccessAction(this), SaveResultHandler(this))
        detailViewModel.onElementRewardFailed = NetworkErrorToast(this)
        detailViewModel.onElementRewardEarned = CheckNotificationAction(this)
        detailViewModel.onElementRewardResult = ChargeShowHandler(this)
        // The listener is registered under "charge_unlock_reward"; onDestroy removes it by the
        // same key.
        AdManager.addListener("charge_unlock_reward", detailViewModel.ChargeRewardListener().also { chargeRewardListener = it })
        // The live wallpapers unlocked earlier (customize_live_unlock.json).
        detailViewModel.viewModelScope.launch { LiveWallpaperGroupFetcher(detailViewModel).run() }
        // The set-as sheet's result opens the success page with the wallpaper key, an empty
        // rate-follow type and "wallpaper".
        supportFragmentManager.setFragmentResultListener("set_as_request", this) { _, _ ->
            openSetSuccessPage(detailViewModel.wallpaperKeyArg, "", "wallpaper")
        }
        // The button text is refreshed whatever the result code. Locked preview content starts the
        // wallpaper reward and is tracked; the charge page always asks for the charge reward.
        supportFragmentManager.setFragmentResultListener("free_request_code", this) { _, result ->
            // RESULT_OK from the free-unlock dialog asks for the rewarded ad; unlocked content is set.
            if (result.getInt("free_result_code", 0) == RESULT_OK) {
                if (isChargePage()) {
                    requestReward(true)
                } else if (isUnlocked()) {
                    applyWallpaper()
                } else {
                    unlockWallpaper()
                    Analytics.trackSetAs(detailViewModel.createBundle(), "wallpaper", entrySource, sourceTitle)
                }
            }
            updateActionButton()
        }
    }

    /**
     * True when id is the current page index; for example, 1 while the charge page shows.
     */
    override fun isBlocked(id: Int): Boolean = binding.viewPager.currentItem == id

    /** A preview page reports that it shows. */
    override fun accept(page: String) {
        // A fresh bundle per call, with the page name added under "p".
        val bundle = detailViewModel.createBundle()
        bundle.putString("p", page)
        Analytics.logEvent("w_detail_diy", "show", bundle)
    }

    fun updateActionButton() {
        // Charge page: "set as charge show" when ads are removed or hasWallpaperBlocked holds,
        // else the free-with-ad text. Preview page: "set as wallpaper" when isUnlocked, else the
        // same free-with-ad text.
        val text = if (isChargePage()) {
            if (AdUtils.isRemoveAdsPurchased() || detailViewModel.hasWallpaperBlocked()) {
                getString(R.string.set_as_charge_show)
            } else {
                getString(R.string.customize_free_ad_text)
            }
        } else {
            if (isUnlocked()) getString(R.string.set_as_wallpaper) else getString(R.string.customize_free_ad_text)
        }
        // tvSetWallpaper must be a child of the empty-state view.
        binding.emptyState.findViewById<TextView>(R.id.tvSetWallpaper).text = text
    }

    /**
     * Locked content asks for a rewarded ad first (on the second pass, after the preview asked
     * again, the free-unlock dialog); unlocked content is set.
     */
    fun onSetWallpaperClick() {
        // The charge page uses the same lock test as updateActionButton, so the action taken
        // matches the label shown.
        if (isChargePage()) {
            if (!AdUtils.isRemoveAdsPurchased() && !detailViewModel.hasWallpaperBlocked()) {
                if (requestedReward) showUnlockDialog() else requestReward(true)
            } else {
                applyWallpaper()
            }
        } else if (!isUnlocked()) {
            if (requestedReward) showUnlockDialog() else unlockWallpaper()
        } else {
            applyWallpaper()
        }
    }

    /**
     * True while the app is not ignoring battery optimizations.
     */
    fun needBatteryPermission(): Boolean = !PermissionHelper.isIgnoringBatteryOptimizations(applicationContext)

    /** Sets unlocked content: the charge show once the battery permission is there, else the wallpaper's set-as sheet. */
    fun applyWallpaper() {
        if (!isChargePage()) {
            showWallpaperSourceDialog()
        } else if (needBatteryPermission()) {
            showBatteryDialog()
        } else {
            applyChargeShow()
        }
    }

    /**
     * The wallpaper reward, as opposed to the charge reward.
     */
    fun unlockWallpaper() = requestReward(false)

    private fun requestReward(charge: Boolean) {
        // The pending flag is set before the ad, so the reward callbacks know which content the
        // reward is for. A placement that is not ready also gets the active flag and starts
        // loading. "shown" is the Boolean result of showAd or load.
        val shown = if (charge) {
            detailViewModel.elementRewardPending = true
            if (ChargeUnlockRewardPlacement.instance.isReady()) {
                ChargeUnlockRewardPlacement.instance.showAd(this, true)
            } else {
                detailViewModel.elementRewardActive = true
                ChargeUnlockRewardPlacement.instance.load(this)
            }
        } else {
            detailViewModel.wallpaperRewardPending = true
            if (WallpaperUnlockRewardPlacement.isReady()) {
                WallpaperUnlockRewardPlacement.showAd(this, true)
            } else {
                detailViewModel.wallpaperRewardActive = true
                WallpaperUnlockRewardPlacement.load(this)
            }
        }
        // When neither showing nor loading started, the user gets the network error and the flags
        // of that reward are reset, so the next tap starts fresh.
        if (!shown) {
            UiHelpers.showToast(this, R.string.network_error)
            if (charge) detailViewModel.resetRewardFlags() else detailViewModel.resetWallpaperRewardFlags()
        }
    }

    private fun showBatteryDialog() {
        // The dialog is configured through GeneralDialogFragment's shared static state, so every
        // field is set here before newInstance.
        GeneralDialogFragment.args.putInt("generalHeight", R.dimen.customize_battery_dialog_height)
        GeneralDialogFragment.generalText = getString(R.string.charge_battery_hint_text)
        GeneralDialogFragment.negativeText = getString(R.string.cancel)
        GeneralDialogFragment.positiveText = getString(R.string.settings_label)
        GeneralDialogFragment.setCancelClick(BatteryCancelClick).setConfirmClick(MarkLiveEnabledAction(this))
        val dialog = GeneralDialogFragment.newInstance()
        setAsChargeDialog = dialog
        AppUtils.showDialogSafely(dialog, supportFragmentManager, "set_as_charge")
        Analytics.logEvent("battery_permission", "show")
    }

    /** Keeps the charge resource for the power receiver, registered once on the application. */
    private fun applyChargeShow() {
        val chargeResource = customizeViewModel.chargeResource.value
        // Without a charge resource nothing is set, and only the error toast shows.
        if (chargeResource == null) {
            Toast.makeText(applicationContext, R.string.wallpaper_set_error_msg, Toast.LENGTH_SHORT).show()
            return
        }
        // Later calls only swap the resource. The receiver is created and registered on the
        // application context once, while AdUtils.powerReceiver is null.
        AdUtils.chargeResource = chargeResource
        if (AdUtils.powerReceiver == null) {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_POWER_CONNECTED)
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
            // The filter takes the highest priority, Int.MAX_VALUE.
            filter.priority = Int.MAX_VALUE
            val receiver = PowerConnectionReceiver()
            AdUtils.powerReceiver = receiver
            try {
                applicationContext.registerReceiver(receiver, filter)
            } catch (e: Exception) {
                // A failed registration is ignored, as on the gravity screen.
            }
        }
        Toast.makeText(applicationContext, R.string.wallpaper_set_success_msg, Toast.LENGTH_SHORT).show()
        openSetSuccessPage(detailViewModel.wallpaperKeyArg, "", "charge_show")
    }

    private fun showUnlockDialog() {
        // Uses the free dialog's shared emptyArgs bundle with the wallpaper key as source. The
        // show and destroy callbacks are set again, and onTouch is cleared.
        val bundle = CustomizeFreeFragment.emptyArgs
        bundle.withSource(detailViewModel.wallpaperKeyArg)
        CustomizeFreeFragment.onShown = { binding.emptyState.visibility = View.INVISIBLE }
        CustomizeFreeFragment.onDestroyed = { binding.emptyState.visibility = View.VISIBLE }
        CustomizeFreeFragment.onTouch = null
        val dialog = CustomizeFreeFragment().apply { arguments = bundle }
        AppUtils.showDialogSafely(dialog, supportFragmentManager, TAG)
    }

    fun showWallpaperSourceDialog() {
        // Prefers the live preview wallpaper. With neither wallpaper loaded, nothing is shown.
        val wallpaper = detailViewModel.previewWallpaper ?: detailViewModel.wallpaperData.value ?: return
        val args = WallpaperSourceArgs(
            detailViewModel.wallpaperKeyArg,
            wallpaper,
            detailViewModel.sourceName,
            detailViewModel.sourceKey,
            sourceTitle,
            false,
            0
        )
        AppUtils.showDialogSafely(SetAsFragment.newInstance(args), supportFragmentManager, TAG)
        Analytics.logEvent("source_sheet", "show", Analytics.withExtra(detailViewModel.createBundle(), "reason" to entrySource))
    }

    /**
     * Turns the live preview on. With needDialog false the set-as sheet is shown here; with
     * checkActivityResult the current result is passed on to the caller screen.
     */
    fun setLiveWallpaperEnabled(needDialog: Boolean, checkActivityResult: Boolean) {
        // Makes the shared view model report the preview as visible.
        customizeViewModel.visibleData.value = true
        if (checkActivityResult) handleBlockedResult(null)
        if (!needDialog) showWallpaperSourceDialog()
    }

    fun openSetSuccessPage(source: String, rateFollowType: String, nearestSource: String) {
        // Returns silently without a wallpaper. The wallpaper args, rate-follow type and nearest
        // source travel through KeyValueStore; the intent carries only the page index and the page
        // name.
        val wallpaper = detailViewModel.wallpaperData.value ?: return
        val intent = Intent(this, SetWpSuccessActivity::class.java)
        intent.putExtra("set_success_type", binding.viewPager.currentItem)
        KeyValueStore.put("wallpaper_args", WallpaperArgs(source, wallpaper))
        KeyValueStore.put("rate_follow_type", rateFollowType)
        KeyValueStore.put("nearest_source", nearestSource)
        intent.putExtra("set_success_page", if (isChargePage()) "charge" else "wallpaper")
        setWpSuccessLauncher.launchSafely(intent)
    }

    /**
     * Always RESULT_OK. Any extras from data are copied first, then the blocked flags are added,
     * so those two keys come from this screen.
     */
    fun handleBlockedResult(data: Intent?) {
        val intent = Intent()
        data?.let { intent.putExtras(it) }
        intent.putExtra("blocked_resource", detailViewModel.isBlocked)
        intent.putExtra("blocked_changed", detailViewModel.blockStateChanged)
        setResult(RESULT_OK, intent)
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the screen.
        handleBlockedResult(null)
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Resets the free dialog's static callbacks to no-ops, so they no longer reach this
        // screen's binding.
        CustomizeFreeFragment.onShown = {}
        CustomizeFreeFragment.onDestroyed = {}
        // Removes the same listener instance that initData added.
        chargeRewardListener?.let { AdManager.removeListener("charge_unlock_reward", it) }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Back from the battery settings the charge show is set once the permission is there.
        if (pendingBatteryCheck) {
            pendingBatteryCheck = false
            // Granted means the app now ignores battery optimizations; the outcome is logged as
            // "ok" or "fail".
            val granted = !needBatteryPermission()
            Analytics.logEvent("battery_permission", "settings_click", bundleOf("reason" to if (granted) "ok" else "fail"))
            if (granted) applyChargeShow()
        }
        // The button text is refreshed on every resume.
        updateActionButton()
    }

    companion object {
        /** The page shown first: the live preview. */
        const val DEFAULT_PAGE = 0

        /** Entry mode 1 of CustomizeViewModel: a live wallpaper with the charge list. */
        const val ENTRY_MODE_LIVE = 1
    }
}
