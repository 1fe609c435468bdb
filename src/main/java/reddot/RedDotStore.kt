package reddot

import android.text.format.DateUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import prefs.SPUtils

/**
 * The "new" markers of the coin entries, kept in the app's preferences.
 * [redDot] is the lucky-spin dot (and the toolbar's coin guide): shown until the lucky page is
 * visited on the day, which LuckyActivity records under "lucky_last_red_dot_time".
 * [coinRedDot] is the coins dot: shown while today's daily check-in is still to claim.
 * [totalData] is true while either dot shows.
 */
class RedDotStore private constructor() {
    val redDot = MutableLiveData(!DateUtils.isToday(SPUtils.getLong("lucky_last_red_dot_time")))
    val coinRedDot = MutableLiveData(!DateUtils.isToday(SPUtils.getLong("last_daily_check_in_time")))
    val totalData = MediatorLiveData<Boolean>().apply {
        val update = { _: Boolean? -> value = redDot.value == true || coinRedDot.value == true }
        addSource(redDot, update)
        addSource(coinRedDot, update)
    }

    companion object {
        @JvmStatic
        val instance: RedDotStore by lazy { RedDotStore() }
    }
}
