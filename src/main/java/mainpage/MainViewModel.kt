package mainpage

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.shouldShowPrivacyPolicy
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch

/**
 * The main screen's start-up and popups. Each resume (and each closed dialog, through
 * "dialog_close_event") handles the launching intent and then shows the next waiting popup:
 * privacy consent, a pushed wallpaper, the daily check-in, one at a time.
 */
class MainViewModel(
    val repository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    private val mutableStartupEvent = MutableLiveData<ConsumableEvent<Unit>>()

    /** Fires once, on the first resume, so the screen starts its preloads. */
    val startupEvent: LiveData<ConsumableEvent<Unit>> = mutableStartupEvent

    private val mutableSelectedTab = MutableLiveData<Int>()
    val selectedTab: LiveData<Int> = mutableSelectedTab

    private val mutableShowPrivacyEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val showPrivacyEvent: LiveData<ConsumableEvent<Unit>> = mutableShowPrivacyEvent

    private val mutableShowCheckInEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val showCheckInEvent: LiveData<ConsumableEvent<Unit>> = mutableShowCheckInEvent

    private val mutablePushWallpaperEvent = MutableLiveData<ConsumableEvent<Wallpaper>>()
    val pushWallpaperEvent: LiveData<ConsumableEvent<Wallpaper>> = mutablePushWallpaperEvent

    private val mutableOpenDiyEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val openDiyEvent: LiveData<ConsumableEvent<Unit>> = mutableOpenDiyEvent

    private val mutableOpenStoreEvent = MutableLiveData<ConsumableEvent<String>>()

    /** Carries the source to report with the store page. */
    val openStoreEvent: LiveData<ConsumableEvent<String>> = mutableOpenStoreEvent

    private val mutableOpenReminderEvent = MutableLiveData<ConsumableEvent<Int>>()

    /** A tapped reminder's task type: 200 the daily reward, 400 the lucky spin. */
    val openReminderEvent: LiveData<ConsumableEvent<Int>> = mutableOpenReminderEvent

    /** When the check-in dialog was last shown (set by the screen); it shows at most once a day. */
    var checkInShownTime: Long = 0L

    /** Popups still to show, in order; cleared when the start-up preloads begin. */
    val pendingItems = ArrayList<String>()

    private var started = false

    private var showing: String? = null

    /** Set by the screen on resume: the push popup is still on screen. */
    var pushDialogOpen = false

    fun onResume(context: Context, intent: Intent?) {
        handleIntent(context, intent)
    }

    fun handleIntent(context: Context, intent: Intent?) {
        if (!started) {
            started = true
            mutableStartupEvent.value = ConsumableEvent(Unit)
        }
        if (intent != null) {
            // Each extra is handled once: removed from the intent as it is read.
            val tab = intent.getIntExtra("select_main_tab", -1)
            if (tab >= 0) {
                intent.removeExtra("select_main_tab")
                mutableSelectedTab.value = tab
            }
            // A local reminder's tap (LocalNotificationAlarmReceiver's task types): 300 the
            // 7-day check-in dialog, 200 and 400 the screens the main screen opens.
            val type = intent.getIntExtra("type", 0)
            if (type != 0) {
                intent.removeExtra("type")
                when (type) {
                    300 -> mutableShowCheckInEvent.value = ConsumableEvent(Unit)
                    200, 400 -> mutableOpenReminderEvent.value = ConsumableEvent(type)
                }
            }
            val destination = intent.getStringExtra("destination")
            if (!destination.isNullOrEmpty()) {
                intent.removeExtra("destination")
                when (destination) {
                    "home" -> mutableSelectedTab.value = 0
                    "category" -> mutableSelectedTab.value = 1
                    "me" -> mutableSelectedTab.value = 2
                    "puzzle" -> mutableSelectedTab.value = 3
                    "diy" -> mutableOpenDiyEvent.value = ConsumableEvent(Unit)
                    "store" -> mutableOpenStoreEvent.value = ConsumableEvent(destination)
                }
            }
        }
        showNextPopup()
    }

    private fun showNextPopup() {
        viewModelScope.launch {
            // The popup that was on screen has closed once its reason is gone (consent given,
            // push dialog closed, dialog shown today); until then nothing else is stacked on it.
            when (showing) {
                "privacy" -> if (shouldShowPrivacyPolicy()) return@launch
                "push" -> if (pushDialogOpen) return@launch
            }
            showing = null
            if (pendingItems.isEmpty()) {
                if (shouldShowPrivacyPolicy()) pendingItems.add("privacy")
                if (repository.hasExistPushWallpaper()) pendingItems.add("push")
                val lastCheckIn = repository.getLastContinuousCheckInTime()
                if (!DateUtils.isToday(lastCheckIn) && !DateUtils.isToday(checkInShownTime)) {
                    pendingItems.add("check_in")
                }
            }
            while (pendingItems.isNotEmpty()) {
                val item = pendingItems.removeAt(0)
                when (item) {
                    "privacy" -> if (shouldShowPrivacyPolicy()) {
                        showing = item
                        mutableShowPrivacyEvent.value = ConsumableEvent(Unit)
                        return@launch
                    }
                    "push" -> {
                        val wallpaper = repository.getPushWallpaper()
                        if (wallpaper != null) {
                            showing = item
                            mutablePushWallpaperEvent.value = ConsumableEvent(wallpaper)
                            return@launch
                        }
                    }
                    "check_in" -> if (!DateUtils.isToday(checkInShownTime)) {
                        showing = item
                        mutableShowCheckInEvent.value = ConsumableEvent(Unit)
                        return@launch
                    }
                }
            }
        }
    }
}
