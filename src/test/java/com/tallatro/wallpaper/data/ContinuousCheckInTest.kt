/*
 * Writes the streak and the last check-in time straight into SPUtils, then reads them back through
 * WallpapersLocalDataSource. The data source decides whether the streak still stands against the
 * Robolectric clock. setUp resets the preferences, so each test sees only the values it stores.
 */
package com.tallatro.wallpaper.data

import android.text.format.DateUtils
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystem
import prefs.SPUtils

/** The 7-day check-in streak as the local data source keeps it. */
@RunWith(RobolectricTestRunner::class)
class ContinuousCheckInTest {

    private lateinit var local: WallpapersLocalDataSource
    // The clock DateUtils.isToday reads under Robolectric.
    private val now = ShadowSystem.currentTimeMillis()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        SPUtils.preferences = null
        SPUtils.init(app)
        local = WallpapersLocalDataSource(app)
    }

    /**
     * Writes the two preferences the data source reads: the streak length and the last check-in
     * time.
     */
    private fun stored(days: Int, lastCheckIn: Long) {
        SPUtils.putInt("continuous_check_in_days", days)
        SPUtils.putLong("last_continuous_check_in_time", lastCheckIn)
    }

    @Test
    fun streakGoesOnFromYesterdayAndEndsAfterAGap() = runBlocking {
        stored(3, now - DateUtils.DAY_IN_MILLIS)
        assertEquals(3, local.getContinuousCheckInDays())
        // Two days back is a gap: the streak reads 0, and the reset is written back to the
        // preferences too.
        stored(3, now - 2 * DateUtils.DAY_IN_MILLIS)
        assertEquals(0, local.getContinuousCheckInDays())
        assertEquals(0, SPUtils.readContinuousCheckInDays())
    }

    @Test
    fun fullWeekEndsTheDayAfterItsLastDay() = runBlocking {
        stored(7, now)
        assertEquals(7, local.getContinuousCheckInDays())
        // A full week of 7 stands on its last day but ends the day after rather than carrying on.
        stored(7, now - DateUtils.DAY_IN_MILLIS)
        assertEquals(0, local.getContinuousCheckInDays())
    }

    @Test
    fun checkInAddsOneDayToTheStreak() {
        stored(3, now - DateUtils.DAY_IN_MILLIS)
        // The status refresh runs before the check-in, which adds one day: 3 from yesterday
        // becomes 4.
        runBlocking { local.refreshContinuousCheckInStatus() }
        local.continuousCheckIn()
        assertEquals(4, local.observeContinuousCheckInDays().value)
        assertEquals(4, SPUtils.readContinuousCheckInDays())
    }
}
