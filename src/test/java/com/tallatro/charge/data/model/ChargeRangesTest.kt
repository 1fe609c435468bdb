/*
 * Writes a ChargeRanges into a Parcel, reads it back through CREATOR and checks that the copy is
 * equal and valid. It also checks that a loop range whose ends are equal makes the whole thing
 * invalid.
 */
package com.tallatro.charge.data.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChargeRangesTest {

    @Test
    fun rangesSurviveAParcelAndAnEmptyRangeIsInvalid() {
        val ranges = ChargeRanges(Range(0, 30), Range(30, 90), Range(90, 120))
        val parcel = Parcel.obtain()
        ranges.writeToParcel(parcel, 0)
        // Rewinds to the start; otherwise reading would begin at the end of the data.
        parcel.setDataPosition(0)
        val read = ChargeRanges.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(ranges, read)
        assertTrue(read.valid)
        assertFalse(ranges.copy(loopRange = Range(30, 30)).valid)
    }
}
