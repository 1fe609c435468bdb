/*
 * Hosts the app's four tab fragments (home, category, me and puzzle) in one container and switches
 * between them with hide and show, so each fragment is built once and kept for the activity's
 * life. initViews wires the bottom navigation to showFragment, and initData forces the first tab,
 * then subscribes to view model events that open dialogs, reminders or other screens. currentTab
 * is the shared state: showFragment sets it before committing, and selectTab's posted menu update
 * depends on that. onResume attaches the bottom native banner unless ads were removed, and
 * onDestroy tears down process-wide ad, tracker and repository state, including the
 * forever-registered startupObserver.
 */
package com.tallatro.wallpaper.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.forEach
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.applovin.mediation.ads.MaxAdView
import wallpaper.util.RepositoryHolder
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.sync.LoginSyncObserver
import com.tallatro.wallpaper.data.sync.SyncManager
import com.tallatro.wallpaper.ui.diy.action.DiyActionActivity
import session.UserSession
import ad.CoinsRewardPlacement
import ad.DailyCoinsRewardPlacement
import ad.DetailEnterInterstitialPlacement
import ad.DetailExitInterstitialPlacement
import ad.GiftWallpaperUnlockPlacement
import ad.HomeBottomNativeBannerPlacement
import ad.MoreAdCoinsRewardPlacement
import ad.MyHistoryInterstitialPlacement
import ad.PushExitInterstitialPlacement
import ad.SplashInterstitialPlacement
import app.ads2.AdManager
import adtracker.AdActivityTracker
import crashreport.Analytics
import app.ui.BaseBindingActivity
import app.category2.CategoryFragment
import app.observe.ContinuousCheckInFragment
import debug.DebugFlags
import wallpaper.support.IoCoroutineScope
import app.databinding.ActivityMainBinding
import diy.DiyActionHelper
import app.viewmodel.ConsumableEvent
import app.viewmodel.EventObserver
import wallpaper.util.createMainFactory
import wallpaper.home.HomeFragment
import loader.ContentPreloader
import mainpage.BannerAdListener
import mainpage.MainViewModel
import feed.ui.MeFragment
import app.privacy.PrivacyDialogFragment
import app.pushdialog.PushWallpaperDialog
import app.puzzle2.PuzzleFragment
import store.KeyValueStore
import util.AppGlobals
import app.ads.AdUtils
import app.ads.AppUtils
import permission.PermissionHelper
import kotlinx.coroutines.launch
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.UiHelpers
import wallpaper.support.ObserverDispatcher
import app.ads.startCoinsCenterActivity
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity

class MainActivity : BaseBindingActivity<ActivityMainBinding>() {
  val viewModel by viewModels<MainViewModel> { createMainFactory() }
  /**
   * Each fragment is created once per activity instance with an empty argument bundle;
   * showFragment adds it on first use and only hides or shows it after that.
   */
  private val homeFragment = HomeFragment().apply { arguments = Bundle() }
  private val puzzleFragment = PuzzleFragment().apply { arguments = Bundle() }
  private val categoryFragment = CategoryFragment().apply { arguments = Bundle() }
  private val meFragment = MeFragment().apply { arguments = Bundle() }
  /**
   * Tab index of the shown fragment: 0 home, 1 category, 2 me, 3 puzzle. Because it starts at 0,
   * initData's selectTab(0, true) needs force, or showFragment would skip adding the home
   * fragment.
   */
  private var currentTab = DEFAULT_TAB

    companion object {
    const val DEFAULT_TAB = 0
  }

  override fun initViews() {
    // The extra is removed before the ad is shown so the same intent does not trigger it twice;
    // the ad is shown only if it is already loaded, and nothing is loaded here.
    if (intent?.getBooleanExtra("show_inter", false) == true) {
      intent?.removeExtra("show_inter")
      val interstitialAd = SplashInterstitialPlacement
      if (interstitialAd.isReady()) {
        interstitialAd.showAd(this, false)
      }
    }

    // Unknown item ids fall back to home. Without force, reselecting the shown tab does nothing,
    // and returning true lets the item be marked selected.
    binding.navigationView.setOnItemSelectedListener { item ->
      val tab = when (item.itemId) {
        R.id.navigation_category -> 1
        R.id.navigation_me -> 2
        R.id.navigation_home -> 0
        else -> 0
      }
      showFragment(tab, false)
      true
    }

    // Each item view consumes its own long press, so the navigation view's default long-press
    // handling never runs.
    binding.navigationView.menu.forEach { item ->
      binding.navigationView.findViewById<View>(item.itemId).setOnLongClickListener { true }
    }
    binding.diyNavigation.setOnClickListener { openDiyAction() }
  }

  override fun onDestroy() {
    // startupObserver is registered with observeForever, which is not tied to this lifecycle, so
    // it must be removed here or it keeps the activity referenced.
    viewModel.startupEvent.removeObserver(startupObserver)
    try {
      // A Glide failure is only logged, so the rest of the teardown still runs.
      Glide.get(applicationContext).clearMemory()
    } catch (tr: Throwable) {
      tr.printStackTrace()
    }
    // Process-wide singletons are emptied: each ad provider is cleared before the list is emptied,
    // and trimToSize releases the lists' spare capacity.
    KeyValueStore.values.clear()
    for (loader in AdManager.adProviders) {
      loader.clear()
    }
    AdManager.adProviders.clear()
    AdManager.adProviders.trimToSize()
    AdManager.oids.clear()
    AdManager.oids.trimToSize()
    AdManager.rewardedListeners.clear()
    AdActivityTracker.Registry.activities.clear()
    val application = AdActivityTracker.Registry.application
    val lifecycleCallbacks = AdActivityTracker.Registry.lifecycleCallbacks
    // Callbacks are unregistered only when both the application and the callbacks were stored;
    // both are then nulled so a later registration starts fresh.
    if (application != null && lifecycleCallbacks != null) {
      application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }
    AdActivityTracker.Registry.application = null
    AdActivityTracker.Registry.lifecycleCallbacks = null
    if (DebugFlags.isDebug) Log.v("AdLib", "recycledAdLoaders cleared")
    RepositoryHolder.repository?.destroy()
    RepositoryHolder.repository = null;
    AppGlobals.callback = null
    AppGlobals.refreshJob?.cancel()
    super.onDestroy()
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    val destination = intent?.getStringExtra("destination")
    // Only "destination" and a reminder's "type" are copied from the new intent onto the activity's existing intent.
    getIntent().putExtra("destination", destination)
    // A missing type, or a null new intent, stores 0.
    getIntent().putExtra("type", intent?.getIntExtra("type", 0) ?: 0)
    setIntent(getIntent())
    // select_main_tab is read from the activity's intent and falls back to DEFAULT_TAB; selectTab
    // runs only when it differs from the shown tab.
    val selectMainTab: Int = if (getIntent() != null) {
      getIntent().getIntExtra("select_main_tab", DEFAULT_TAB)
    } else {
      currentTab
    }
    if (selectMainTab != currentTab) {
      selectTab(selectMainTab, false)
    }
  }

  override fun onPause() {
    super.onPause()
    // Only MaxAdView children are stopped; the safe cast skips any other view. onResume restarts
    // them.
    binding.adLayout.forEach { (it as? MaxAdView)?.stopAutoRefresh() }
  }

  override fun onResume() {
    super.onResume()
    val placement = HomeBottomNativeBannerPlacement.instance
    val frameLayout: ViewGroup = binding.adLayout
    // The banner is requested only when the container is empty, so repeated resumes do not stack
    // ads. A ready placement renders at once, bound to the lifecycle; otherwise a BannerAdListener
    // for the container is added and show is requested.
    if (!AdUtils.isRemoveAdsPurchased()) {
      disposables.add(frameLayout)
      if (frameLayout.childCount <= 0) {
        if (placement.isReady()) {
          placement.showNativeAd(lifecycle, frameLayout)
        } else {
          placement.addListener(BannerAdListener(this, frameLayout))
          placement.show(this)
        }
      }
    }

    binding.adLayout.forEach { (it as? MaxAdView)?.startAutoRefresh() }
    // This records whether a PushWallpaperDialog is still attached under TAG before
    // viewModel.onResume evaluates the intent.
    viewModel.pushDialogOpen = supportFragmentManager.findFragmentByTag(TAG) is PushWallpaperDialog
    viewModel.onResume(applicationContext, intent)
    Analytics.logEvent("main", "show", null)
  }

  override fun initData() {
    // Force is needed because currentTab already equals 0 (see currentTab).
    selectTab(0, true)
    IoCoroutineScope.launch { Analytics.uploadEvents() }
    UiUtils.register(DiyActionHelper)
    SyncManager.sync()
    // selectTab returns early in showFragment when the value equals the shown tab, so re-emitted
    // values are harmless.
    viewModel.selectedTab.observe(this) {
      selectTab(it, false)
    }
    viewModel.showPrivacyEvent.observe(
      this,
      EventObserver<Unit> {
        val dialog = PrivacyDialogFragment()
        AppUtils.showDialogSafely(dialog, supportFragmentManager, "privacy")
      }
    )
    viewModel.showCheckInEvent.observe(
      this,
      EventObserver<Unit> {
        val bundle = Bundle()
        bundle.putBoolean("handle_result_outside", false)
        val dialog = ContinuousCheckInFragment()
        dialog.arguments = bundle
        AppUtils.showDialogSafely(dialog, supportFragmentManager, "check_in")
        // The view model gets the time the check-in dialog was shown.
        viewModel.checkInShownTime = System.currentTimeMillis()
      }
    )
    viewModel.pushWallpaperEvent.observe(
      this,
      EventObserver<Wallpaper> { wallpaper ->
        val bundle = Bundle()
        bundle.putString("source", "push")
        bundle.putParcelable("wallpaper", wallpaper)
        val dialog = PushWallpaperDialog()
        dialog.arguments = bundle
        AppUtils.showDialogSafely(dialog, supportFragmentManager, TAG)
      }
    )
    viewModel.startupEvent.observeForever(startupObserver)
    viewModel.openDiyEvent.observe(this) {
      openDiyAction()
    }
    viewModel.openStoreEvent.observe(
      this,
      EventObserver<String> { source ->
        PermissionHelper.openStorePage(this, packageName, source)
      }
    )
    // Closing a dialog that posts "dialog_close_event" reruns viewModel.onResume, which
    // re-evaluates the intent.
    supportFragmentManager.setFragmentResultListener(
      "dialog_close_event",
      this
    ) { _, _ ->
      viewModel.onResume(applicationContext, intent)
    }
    UserSession.loginState.observe(this, LoginSyncObserver())
    // Local reminders: each loaded task gets its alarm (ObserverDispatcher 11).
    viewModel.repository.observeLocalNotificationTasks().observe(this, ObserverDispatcher(this, 11))
    // The refresh runs on the IO scope; its results reach the LiveData observed just above.
    IoCoroutineScope.launch { viewModel.repository.refreshLocalNotificationTasks() }
    // A reminder's tap: the daily reward opens the coins center, the lucky spin its page.
    viewModel.openReminderEvent.observe(this, EventObserver<Int> { type ->
      if (type == 400) {
        KeyValueStore.put("source", "push")
        UiHelpers.startActivitySafely(this, Intent(this, LuckyActivity::class.java))
      } else {
        startCoinsCenterActivity(this, "push", null)
      }
    })
  }

  // Preloads ads and related content once the view model reports startup.
  private val startupObserver = Observer<ConsumableEvent<Unit>> {
    // Interstitials are only loaded here, not shown. The push exit interstitial is loaded only
    // when a push wallpaper exists.
    HomeBottomNativeBannerPlacement.instance.show(this)
    DetailEnterInterstitialPlacement.load()
    DetailExitInterstitialPlacement.load()
    if (viewModel.repository.hasExistPushWallpaper()) {
      val pushPlacement = PushExitInterstitialPlacement
      pushPlacement.load()
      pushPlacement.load()
    }
    CoinsRewardPlacement.instance.load()
    MoreAdCoinsRewardPlacement.load()
    MyHistoryInterstitialPlacement.load()
    GiftWallpaperUnlockPlacement.load()
    // The current value is read once, not observed. A null value becomes 0L, which is never today,
    // so the daily reward is loaded; a check-in yesterday also loads it, and one today skips it.
    val lastCheckInTime = viewModel.repository.observeLastDailyCheckInTime().value
    if (!DateUtils.isToday(lastCheckInTime ?: 0L)) {
      DailyCoinsRewardPlacement.load()
    }
    ContentPreloader.preload(this)
    viewModel.pendingItems.clear()
  }

  fun selectTab(tab: Int, force: Boolean) {
    val navId = when (tab) {
      1 -> R.id.navigation_category
      2 -> R.id.navigation_me
      else -> R.id.navigation_home
    }
    // The selection is posted, and it fires the item listener. By then showFragment has already
    // set currentTab, so the listener's showFragment call without force is a no-op.
    // A selection overtaken by a later tab, and tab 3 (no menu item), leave the menu as it is.
    binding.navigationView.post {
      if (tab == currentTab && tab != 3) binding.navigationView.selectedItemId = navId
    }
    // This runs synchronously, before the posted block, so currentTab already equals tab when the
    // post executes.
    showFragment(tab, force)
  }

  override fun inflateBinding() = ActivityMainBinding.inflate(layoutInflater)

  override fun onBackPressed() {
    val currentTime = System.currentTimeMillis()
    // lastBackPressTime starts at 0, so the first press always shows the toast. Pressing at 10000
    // ms and again at 11500 ms gives a 1500 ms gap, which is within 2000, so super handles the
    // second press; a gap over 2000 shows the toast again.
    if (currentTime - lastBackPressTime > 2000) {
      Toast.makeText(applicationContext, R.string.exit_app_toast, Toast.LENGTH_SHORT).show()
      lastBackPressTime = currentTime
      return
    }
    super.onBackPressed()
  }

  private var lastBackPressTime: Long = 0L

  fun openDiyAction() {
    val intent = Intent(this, DiyActionActivity::class.java)
    // The "source" value is stored before the activity starts, for the next screen to read.
    KeyValueStore.put("source", "target")
    UiHelpers.startActivitySafely(this, intent)
    Analytics.logEvent("main", "diy_click", null)
  }
  fun showFragment(tab: Int, force: Boolean) {
    if (force || currentTab != tab) {
      // Earlier commits run asynchronously; flushing them first makes isAdded reflect any pending
      // add, so the same fragment is not added twice.
      supportFragmentManager.executePendingTransactions()
      currentTab = tab
      supportFragmentManager.commit {
        // Each branch hides whichever of the other three are added, then shows the target, adding
        // it under its tag into fl_content on first use. Tab 3 is reachable only through selectTab
        // or showFragment, and any other value shows home.
        when (tab) {
          1 -> {

            if (homeFragment.isAdded) hide(homeFragment)
            if (meFragment.isAdded) hide(meFragment)
            if (puzzleFragment.isAdded) hide(puzzleFragment)

            if (categoryFragment.isAdded) {
              show(categoryFragment)
            } else {
              add(R.id.fl_content, categoryFragment, "Category_Fragment")
              show(categoryFragment)
            }
          }
          3 -> {

            if (categoryFragment.isAdded) hide(categoryFragment)
            if (homeFragment.isAdded) hide(homeFragment)
            if (meFragment.isAdded) hide(meFragment)

            if (puzzleFragment.isAdded) {
              show(puzzleFragment)
            } else {
              add(R.id.fl_content, puzzleFragment, "Puzzle_Fragment")
              show(puzzleFragment)
            }
          }
          2 -> {
            if (categoryFragment.isAdded) hide(categoryFragment)
            if (homeFragment.isAdded) hide(homeFragment)
            if (puzzleFragment.isAdded) hide(puzzleFragment)

            if (meFragment.isAdded) {
              show(meFragment)
            } else {
              add(R.id.fl_content, meFragment, "Me_Fragment")
              show(meFragment)
            }
          }
          else -> {
            if (categoryFragment.isAdded) hide(categoryFragment)
            if (meFragment.isAdded) hide(meFragment)
            if (puzzleFragment.isAdded) hide(puzzleFragment)

            if (homeFragment.isAdded) {
              show(homeFragment)
            } else {
              add(R.id.fl_content, homeFragment, "Home_Fragment")
              show(homeFragment)
            }
          }
        }
      }
    }
  }

  // Intentionally does not save the instance state.
  @SuppressLint("MissingSuperCall")
  override fun onSaveInstanceState(outState: Bundle) {
  }
}
