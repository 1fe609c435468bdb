/*
 * Routes LiveData emissions to many different screens through one Observer class: the kind number
 * picks a branch, and that branch casts the held target and the emitted value to the types it
 * expects before updating views, adapters, view-model fields or alarms. The dispatcher keeps no
 * state of its own. Kinds 2 and 11 also rewrite shared singletons (LuckyItemsHolder,
 * LocalNotificationManager) that other code reads. Kinds 0 to 23 have their own branches, and
 * every other number falls to the FollowFragment branch. A kind paired with the wrong target or
 * value type fails at the cast with a ClassCastException or NullPointerException.
 */
package wallpaper.support

import app.ads.AppUtils
import app.ads.AdUtils
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.customize.gravity.GravitySelectListener
import app.databinding.ChargeGuideBinding
import app.databinding.CoinsScreenBinding
import app.databinding.FragmentChildLiveBinding
import app.databinding.FragmentPublishedBinding
import app.databinding.HomeScreenBinding
import databinding.ActivityLuckyBinding
import app.databinding.MainTabsBinding
import app.databinding.ParallaxChildBinding
import databinding.SettingsBinding
import app.databinding.VideoChildBinding
import app.dialog.LoadingDialog
import app.observe.ContinuousCheckInFragment
import ui.saved.ResultFragment
import app.puzzle2.PuzzleFragment
import app.user.blocked.BlockedUserFragment
import app.user.follow.FollowFragment
import callbacks.StringConsumer
import com.tallatro.wallpaper.data.model.AnimWallpaper
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.coin.LuckyResult
import com.tallatro.wallpaper.data.model.coin.toProbabilityList
import com.tallatro.wallpaper.data.model.notification.LocalNotificationTask
import com.tallatro.wallpaper.data.model.puzzle.StoreItem
import com.tallatro.wallpaper.data.model.user.BlockedAuthor
import com.tallatro.wallpaper.misc.util.AutoClearedValue
import com.tallatro.wallpaper.misc.util.AutoClearedValueObserver
import com.tallatro.wallpaper.notification.LocalNotificationAlarmReceiver
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveControllerImpl
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import com.tallatro.wallpaper.ui.my.settings.SettingsActivity
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import detail.AnimDetailFragment
import detail.GravityDetailFragment
import detail.ImageDetailFragment
import detail.PhotoDetailFragment
import detail.VideoDetailFragment
import feed.ui.MeFragment
import feed.viewmodel.MyDiyFragment
import fragment.ChildAnimFragment
import fragment.LiveChildFragment
import fragment.ParallaxFirstShowAction
import fragment.ResetLoadingStateAction
import fragment.ShowImageAndLoadingAction
import crashreport.Analytics
import localnotification.LocalNotificationManager
import settings.SnsAdapter
import settings.SnsClickHandler
import util.TimeUtils
import app.lucky.LuckyItemsHolder
import com.google.android.exoplayer2.SimpleExoPlayer
import wallpaper.home.HomeFragment
import app.databinding.FragmentHomeBinding
import wallpaper.util.ErrorLogger
import wallpaper.util.showToast

// Observer shared by several screens; kind selects which screen's update runs.
class ObserverDispatcher(val target: Any?, val kind: Int) : Observer<Any?> {
    /**
     * The suppression covers casts such as List<Nothing>, List<LocalNotificationTask> and the
     * function type in kind 12. The runtime can check only the raw type there, so a list holding
     * the wrong element type passes the cast and fails only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Each branch casts target without checking it first, so creating this observer with a
        // mismatched target and kind throws on the first emission rather than at construction.
        when (kind) {
            // The value here is a LifecycleOwner rather than data; a null owner registers nothing,
            // and each non-null emission adds a new AutoClearedValueObserver wrapping the same
            // target.
            0 -> (value as LifecycleOwner?)?.lifecycle?.addObserver(
                AutoClearedValueObserver(
                    target as AutoClearedValue<*>
                )
            )

            // A null value is passed on as null text rather than being skipped.
            1 -> target.let { it as ContinuousCheckInFragment }
                .binding.continuousCheckInTitleTV.text = value as String?

            2 -> target.let { it as LuckyActivity }
                .let { activity ->
                    val result = value as LuckyResult
                    (activity.binding as ActivityLuckyBinding).loadingView.visibility = View.GONE
                    // Once a result arrives, the loading and error views are hidden and the wheel
                    // content is shown, whatever the result holds.
                    activity.errorBinding.root.visibility = View.GONE
                    AdUtils.showView(activity.luckyBinding.root)
                    val lucks = result.luckyList
                    activity.viewModel.luckyConfig.run {
                        configState = result.configState
                        startCountDownTime = result.startCountDownTime
                        luckNumber = result.luckNumber
                        // serverTime arrives in seconds and is scaled to milliseconds for the day
                        // comparison, so 1_700_000 becomes 1_700_000_000.
                        val time = result.serverTime * 1000L
                        // Both branches store the server time; only the ad counter differs,
                        // keeping the server count on the same day and resetting to 0 otherwise.
                        if (TimeUtils.isSameDay(time, result.exemptAdTime)) {
                            exemptAdTime = time
                            exemptAdNumber = result.exemptAdNumber
                        } else {
                            exemptAdTime = time
                            exemptAdNumber = 0
                        }
                    }
                    // The drawer is reset before the spin state and the new values are applied, so
                    // a reset result starts from a clean drawer.
                    if (result.isResetLucky) {
                        activity.drawer.reset()
                    }
                    activity.luckyBinding.wheelView.applySpinState(activity.spinState)
                    // A null luckyList skips the whole rebuild, leaving the drawer values, weights
                    // and LuckyItemsHolder from the previous emission in place.
                    lucks?.let {
                        val drawer = activity.drawer
                        val list = it.toProbabilityList()
                        // Values and weights are cleared before refilling so that repeated
                        // emissions replace the previous wheel instead of appending to it.
                        drawer.values.clear()
                        drawer.values.addAll(list)
                        drawer.weights.clear()
                        var sum = 0.0
                        var total = 0.0
                        // The first pass only totals the probabilities, which the second pass
                        // needs to normalise each running sum.
                        for (probability in drawer.values) {
                            total += (probability as Number).toDouble()
                        }
                        // cumulative share of each entry, ending at 1.0
                        for (probability in drawer.values) {
                            // Worked example: values 1, 1, 2 give a total of 4 and weights 0.25,
                            // 0.5, 1.0. A total of 0 makes every weight 0/0, which is NaN.
                            sum += (probability as Number).toDouble()
                            drawer.weights.add(sum / total)
                        }
                        // With non-negative inputs the running shares are already ascending, so
                        // the sort leaves them unchanged.
                        drawer.weights.sort()
                        val alreadyLotteryList = result.alreadyLotteryList
                        // A null or empty list of drawn indices leaves every entry undrawn.
                        if (alreadyLotteryList != null && alreadyLotteryList.isNotEmpty()) {
                            if (drawer.weights.isNotEmpty()) {
                                alreadyLotteryList.size
                                drawer.weights.size
                            }
                            // Each index from the server is marked through the drawer, so an index
                            // must be a valid position in the drawer's values.
                            for (index in alreadyLotteryList) {
                                drawer.markDrawn(index)
                            }
                        }
                        // The shared holder gets the raw items, not the probability list, so code
                        // reading LuckyItemsHolder sees the same entries the drawer was built
                        // from.
                        LuckyItemsHolder.items.clear()
                        LuckyItemsHolder.items.addAll(it)
                        // The wheel is redrawn only after values, weights, drawn marks and holder
                        // are all updated, so one frame shows the complete new state.
                        activity.luckyBinding.luckyWheel.invalidate()
                    }
                    // Only configState 1 starts the countdown; other states leave the wheel view's
                    // countdown untouched.
                    if (result.configState == 1) {
                        activity.luckyBinding.wheelView.startCountDown(result.residueCountTime)
                    }
                }

            // The emitted value is ignored; each emission only reveals the charge-guide image and
            // loading bar and notifies the host activity if it is a StringConsumer.
            3 -> target.let { it as ChildAnimFragment }
                .run {
                    // The binding is cast to ChargeGuideBinding at each use, so a fragment holding
                    // another binding type throws here.
                    AdUtils.showView((binding as ChargeGuideBinding).imageView)
                    AdUtils.showView((binding as ChargeGuideBinding).loadingBar)
                    (activity as? StringConsumer)?.accept("charge_show")
                }

            // The wallpaper is stored first because both when blocks below branch on it, and the
            // first block must create playerView or parallaxView before the second block wires
            // them up.
            4 -> target.let { it as LiveChildFragment }
                .run {
                    wallpaper = value as Wallpaper
                    val inflater = LayoutInflater.from(requireContext())
                    // Any wallpaper that is neither video nor parallax only hides flContent; no
                    // player or parallax view is created for it.
                    when (wallpaper) {
                        is VideoWallpaper -> {
                            // The binding is force-cast with !!, so a fragment whose binding is
                            // not FragmentChildLiveBinding throws a NullPointerException here.
                            playerView =
                                VideoChildBinding.inflate(inflater, (binding as? FragmentChildLiveBinding)!!.flContent).playerView
                        }

                        is ParallaxWallpaper -> {
                            parallaxView =
                                ParallaxChildBinding.inflate(inflater, (binding as? FragmentChildLiveBinding)!!.flContent).parallaxView
                        }

                        else -> {
                            (binding as? FragmentChildLiveBinding)!!.flContent.visibility = View.GONE
                        }
                    }
                    // Re-reading the property into a local lets the branches smart-cast; types
                    // other than video and parallax fall through with no setup.
                    when (val wallpaper = wallpaper) {
                        is VideoWallpaper -> {
                            // Each video emission builds a new ExoPlayer and controller and
                            // registers the controller with the fragment lifecycle.
                            val exoPlayer = SimpleExoPlayer.Builder(requireContext()).build()
                            liveWpController = CustomizeLiveControllerImpl(
                                exoPlayer,
                                viewModel
                            )
                            lifecycle.addObserver(liveWpController)
                            val videoUrl = (this.wallpaper as VideoWallpaper).videoUrl
                            // Views are bound before loadMedia so the controller has the player,
                            // placeholder image and loading bar when the video starts loading.
                            liveWpController.bindViews(
                                playerView,
                                (binding as? FragmentChildLiveBinding)!!.imageView,
                                (binding as? FragmentChildLiveBinding)!!.loadingBar
                            )
                            liveWpController.loadMedia(videoUrl)
                        }

                        is ParallaxWallpaper -> {
                            // If parallaxView is null the load listeners are skipped, but
                            // applyParallaxWallpaper still runs.
                            parallaxView?.apply {
                                setOnLoadStart(ShowImageAndLoadingAction(this@run))
                                setOnLoadEnd(ParallaxFirstShowAction(this@run))
                                setOnLoadError(ResetLoadingStateAction(this@run))
                            }
                            applyParallaxWallpaper()
                        }
                    }
                    (activity as? StringConsumer)?.accept("wallpaper")
                }

            // An empty list is ignored, so the previous gravity items and selection stay on
            // screen.
            5 -> target.let { it as CustomizeGravityActivity }
                .run {
                    val list = value as List<Nothing>
                    if (list.isNotEmpty()) {
                        // A new listener is attached on every non-empty emission, then the items
                        // are replaced and fully refreshed.
                        gravityManager.clickListener =
                            GravitySelectListener(this)
                        gravityManager.items.clear()
                        gravityManager.items.addAll(list)
                        gravityManager.notifyDataSetChanged()
                        // The flag makes onGravitySelected run only for the first non-empty list.
                        // Later lists refresh the items without calling it again.
                        if (isInitialLoad) {
                            isInitialLoad = false
                            onGravitySelected()
                        }
                        updateActionButton()
                    }
                }

            // The value must be a non-null Boolean, since a null fails the cast.
            6 -> target.let { it as CustomizeLiveActivity }
                .let {
                    (it.binding as HomeScreenBinding).statusPage.setErrorVisible(value as Boolean)
                }

            7 -> target.let { it as WallpaperDetailActivity }
                .let { activity ->
                    activity.wallpaper = value as Wallpaper
                    try {
                        // Each listed subtype gets its own detail fragment, and any other
                        // Wallpaper subtype falls back to PhotoDetailFragment.
                        val fragment = when (activity.wallpaper) {
                            is ParallaxWallpaper -> ImageDetailFragment()
                            is VideoWallpaper -> VideoDetailFragment()
                            is GravityWallpaper -> GravityDetailFragment()
                            is AnimWallpaper -> AnimDetailFragment()
                            else -> PhotoDetailFragment()
                        }
                        // A failing transaction, for example one committed after the activity
                        // saved its state, is logged and the header update below still runs.
                        activity.supportFragmentManager.beginTransaction()
                            .replace(R.id.fl_content, fragment).commit()
                    } catch (e: Exception) {
                        ErrorLogger.logError(e)
                    }
                    // The header fields below are read from detailViewModel.wallpaper, not
                    // from the emitted value, and nothing is updated while that is null.
                    activity.coinViewModel.mutableWallpaper.value = activity.wallpaper
                    // The like view model receives the raw emitted value, while the coin view
                    // model gets the field stored on the activity.
                    activity.likeViewModel.setWallpaper(value)
                    // A wallpaper without an author shows the app name in the watermark subtitle.
                    activity.detailViewModel.wallpaper.value?.let { wp ->
                        val author = wp.author?.name ?: activity.getText(R.string.app_name)
                        (activity.binding as CoinsScreenBinding).subtitleText.text = activity.getString(R.string.watermark_author, author)
                        (activity.binding as CoinsScreenBinding).actionText.text = "${wp.lock.coinCount}"
                        // The piece count goes to both logo views; with no puzzle, both keep their
                        // earlier text.
                        wp.lock.puzzle?.let { puzzle ->
                            val pieces = puzzle.totalPieces.toString()
                            (activity.binding as CoinsScreenBinding).secondLogoView.numberText = pieces
                            (activity.binding as CoinsScreenBinding).logoView.numberText = pieces
                        }
                        // The unlock state is refreshed after the coin and puzzle texts are set.
                        activity.updateUnlockState()
                    }
                    // For a pushed wallpaper, the next step depends on its state. A locked one is
                    // coin-unlocked when it is coin-unlockable and has no puzzle, otherwise the
                    // puzzle opens if allowed, otherwise nothing happens. An unlocked one opens
                    // the download dialog.
                    if (activity.hasPushWallpaper) {
                        if (activity.detailViewModel.isLocked()) {
                            val current = activity.detailViewModel.wallpaper.value
                            if (current != null && current.unlockByCoin && current.lock.puzzle == null) {
                                activity.detailViewModel.tryCoinUnlock(activity, false)
                            } else if (activity.detailViewModel.canUnlockWithPuzzle()) {
                                activity.openPuzzle(1, false)
                            }
                        } else {
                            activity.showDownloadDialog(false)
                        }
                    }
                    // The show event is logged on every emission, so a repeated wallpaper value
                    // logs it again.
                    Analytics.logEvent("w_detail", "show", activity.detailViewModel.copyExtras())
                }

            // The menus are replaced wholesale and the adapter is fully refreshed, with no
            // diffing.
            8 -> target.let { it as DiyBgEditActivity }
                .run {
                    val list = value as List<Nothing>
                    menuAdapter.menus.clear()
                    menuAdapter.menus.addAll(list)
                    menuAdapter.notifyDataSetChanged()
                }

            // True creates and shows a new loading dialog; false dismisses the current one if any.
            9 -> target.let { it as DiyDetailActivity }
                .let { activity ->
                    if (value as Boolean) {
                        activity.publishDialog =
                            LoadingDialog.newInstance(activity.getString(R.string.loading))
                        AppUtils.showDialogSafely(
                            activity.publishDialog!!,
                            activity.supportFragmentManager,
                            activity.TAG
                        )
                    } else {
                        // The null check makes a false emission before any true one a no-op.
                        activity.publishDialog?.let { AppUtils.dismissDialogSafely(it) }
                    }
                }

            // The emitted value is ignored. Each emission re-binds the first three rows, at
            // positions 0, 1 and 2, but only on the "home" page.
            10 -> target.let { it as app.feed.HomeFragment }
                .let { fragment ->
                    if (fragment.page == "home") {
                        fragment.listAdapter.notifyItemRangeChanged(0, 3)
                    }
                }

            // Reschedules the daily local-notification alarms whenever the task list differs from
            // the one already held.
            11 -> {
                val tasks = value as List<LocalNotificationTask>
                target.let { it as MainActivity }
                    .let { activity ->
                        val context = activity.applicationContext
                        // The comparison uses list equality, so an equal list emitted again
                        // changes nothing and no alarms are rescheduled.
                        if (tasks != LocalNotificationManager.tasks) {
                            // The held tasks are cleared and the old alarms cancelled before
                            // anything is scheduled, so a list change never leaves stale alarms
                            // alongside new ones.
                            LocalNotificationManager.tasks.clear()

                            val alarmManager =
                                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            LocalNotificationManager.cancelAlarms(alarmManager)

                            val channelName =
                                context.getString(R.string.local_notification_channel_name)
                            val channelDescription =
                                context.getString(R.string.local_notification_channel_desc)
                            // The channel is created before any alarm is set, so notifications
                            // fired by the receiver have a channel to post to.
                            AndroidHelpers.createNotificationChannel2(
                                context,
                                "local_notification",
                                channelName,
                                channelDescription
                            )
                            // If notifications are disabled, nothing is scheduled and the held
                            // task list stays empty. The next non-empty emission therefore differs
                            // from it and triggers another attempt.
                            if (AndroidHelpers.areNotificationsEnabled(context)) {
                                tasks.forEach { task ->
                                    val action = when (task.type) {
                                        200 -> "com.walltech.wallpaper.notification.DAILY_REWARD"
                                        300 -> "com.walltech.wallpaper.notification.CHECK_IN"
                                        400 -> "com.walltech.wallpaper.notification.LUCKY_SPIN"
                                        else -> null
                                    }
                                    // Tasks of any other type get no intent and are skipped, but
                                    // they are still added to the held list below.
                                    val pendingIntent = action?.let {
                                        val intent = Intent(context, LocalNotificationAlarmReceiver::class.java)
                                        intent.action = it
                                        // The task type is both the request code and an extra, so
                                        // each type gets its own PendingIntent. A second task of
                                        // the same type resolves to the same one, and its alarm
                                        // replaces the first.
                                        intent.putExtra("type", task.type)
                                        // FLAG_IMMUTABLE is only available from API 23, so older
                                        // devices use FLAG_UPDATE_CURRENT instead.
                                        if (Build.VERSION.SDK_INT >= 23) {
                                            PendingIntent.getBroadcast(
                                                context, task.type, intent, PendingIntent.FLAG_IMMUTABLE
                                            )
                                        } else {
                                            PendingIntent.getBroadcast(
                                                context, task.type, intent, PendingIntent.FLAG_UPDATE_CURRENT
                                            )
                                        }
                                    } ?: return@forEach
                                    // The alarm first fires at the task's trigger time and then
                                    // repeats inexactly once a day. RTC does not wake the device,
                                    // so delivery waits until it is awake.
                                    val triggerTime = task.triggerTime()
                                    alarmManager.setInexactRepeating(
                                        AlarmManager.RTC,
                                        triggerTime,
                                        AlarmManager.INTERVAL_DAY,
                                        pendingIntent
                                    )
                                    // Each scheduled PendingIntent is recorded in the shared
                                    // manager so it stays reachable after this call.
                                    LocalNotificationManager.pendingIntents.add(pendingIntent)
                                }
                                // The tasks are stored only after scheduling, and the equality
                                // check above compares later emissions against this copy.
                                LocalNotificationManager.tasks.addAll(tasks)
                            }
                        }
                    }
            }

            // The target is a plain function, and the value is handed to it unchanged, null
            // included.
            12 -> target.let { it as (Any?) -> Unit }
                .let { listener ->
                    listener.invoke(value)
                }

            // The value must be a non-null Int coin balance.
            13 -> target.let { it as HomeFragment }
                .run {
                    (binding as FragmentHomeBinding).toolLayout.setCoinBalance(value as Int)
                }

            // Only true triggers a refresh; false does nothing.
            14 -> target.let { it as MeFragment }
                .run {
                    if (value as Boolean) {
                        getViewModel().refresh()
                    }
                }

            // The emitted value is ignored, and every emission reloads the initial puzzle data.
            15 -> target.let { it as PuzzleFragment }
                .run {
                    viewModel.loadInitial()
                }

            // Only the exact string "Diy" reloads the feed; any other value, including null, is
            // ignored.
            16 -> target.let { it as MyDiyFragment }
                .run {
                    if (value == "Diy") {
                        viewModel.loadFeed()
                    }
                }

            // Exactly one of the list and the empty layout is visible after each emission.
            17 -> target.let { it as ResultFragment }
                .run {
                    val empty = value as Boolean
                    (binding as FragmentPublishedBinding).recyclerList.visibility = if (empty) View.GONE else View.VISIBLE
                    (binding as FragmentPublishedBinding).emptyLayout.visibility = if (empty) View.VISIBLE else View.GONE
                }

            // An empty list hides the social card. A non-empty list shows it and builds a new
            // adapter each time.
            18 -> target.let { it as SettingsActivity }
                .let { activity ->
                    val items = value as List<Nothing>
                    if (items.isEmpty()) {
                        (activity.binding as SettingsBinding).snsCard.visibility = View.GONE
                    } else {
                        (activity.binding as SettingsBinding).snsCard.visibility = View.VISIBLE
                        (activity.binding as SettingsBinding).recyclerView.adapter = SnsAdapter(items, SnsClickHandler(activity))
                    }
                }

            // The store item's type, amount and price are passed to the control together with the
            // fixed first argument 2.
            19 -> target.let { it as PuzzleActivity }
                .let { activity ->
                    val item = value as StoreItem
                    activity.control.update(2, item.type, item.amount, item.price)
                }

            // The whole list is passed to the adapter's submitList on each emission.
            20 -> target.let { it as CategoryContentActivity }
                .let { activity ->
                    activity.feedAdapter.submitList(value as List<Nothing>)
                }

            // The whole list is passed to the adapter's submitList, as in the branch above.
            21 -> target.let { it as SetWpSuccessActivity }
                .let { activity ->
                    activity.adapter.submitList(value as List<Nothing>)
                }

            // The emitted value itself is not read.
            22 -> target.let { it as SubscribeActivity }
                .let { activity ->
                    // The adapter reads the products from the view model, which holds this list.
                    activity.adapter.notifyDataSetChanged()
                }

            // Loading states are cleared before the value is checked, so even a null emission
            // stops the row spinners.
            23 -> target.let { it as BlockedUserFragment }.let { fragment ->
                fragment.adapter.clearLoadingStates()
                val pair = value as Pair<*, *>?
                pair?.let {
                    // The pair holds the unblocked user's key first and a success flag second.
                    val success = pair.second as Boolean
                    if (success) {
                        val userKey = pair.first as String
                        // Filtering drops the author with that key, along with any entry that is
                        // not a BlockedAuthor. For example, [a, b] with key "a" becomes [b].
                        // Unblocking "b" from [b] gives an empty list, which first sets empty to
                        // true. A null items list changes nothing.
                        val listValue = fragment.viewModel.items.value
                        listValue?.filter { it is BlockedAuthor && it.key != userKey }
                            ?.let {
                                if (it.isEmpty()) {
                                    fragment.viewModel.empty.value = true
                                }
                                fragment.viewModel.items.value = it
                            }
                    } else {
                        // On failure the list is left as is and only a toast is shown.
                        fragment.showToast(R.string.failed)
                    }
                }
            }

            else -> target.let { it as FollowFragment }.let {
                // Every kind not matched above lands here. A null value leaves the current follow
                // list in place, while a list replaces the items and fully refreshes the adapter.
                if (value == null) return@let
                val list = value as List<Nothing>
                it.adapter.items.clear()
                it.adapter.items.addAll(list)
                it.adapter.notifyDataSetChanged()
            }
        }
    }
}
