package util

import java.util.Calendar

/** Day arithmetic in the device's time zone; times are epoch milliseconds. */
object TimeUtils {
    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    /** Whole seconds from [timeMillis] to the next midnight. */
    @JvmStatic
    fun remainingSeconds(timeMillis: Long): Long {
        val midnight = Calendar.getInstance().apply {
            timeInMillis = timeMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DAY_OF_YEAR, 1)
        }
        return (midnight.timeInMillis - timeMillis) / 1000
    }
}
