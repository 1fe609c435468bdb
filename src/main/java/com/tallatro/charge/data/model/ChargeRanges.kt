/*
 * Bundles three integer ranges named start, loop and end, and parcels them back to back as three
 * Range records, six ints in all, with no presence flag. Reading must follow the same start, loop,
 * end order.
 */
package com.tallatro.charge.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChargeRanges(
    val startRange: Range,
    val loopRange: Range,
    val endRange: Range
) : Parcelable {

    /**
     * Each range must have to strictly greater than from, so Range(3, 3) fails while Range(3, 4)
     * passes.
     */
    val valid: Boolean
        get() = startRange.to > startRange.from && loopRange.to > loopRange.from
                && endRange.to > endRange.from

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChargeRanges> {
            override fun createFromParcel(parcel: Parcel): ChargeRanges {
                return ChargeRanges(
                    Range.CREATOR.createFromParcel(parcel),
                    Range.CREATOR.createFromParcel(parcel),
                    Range.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ChargeRanges?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        startRange.writeToParcel(out, flags)
        loopRange.writeToParcel(out, flags)
        endRange.writeToParcel(out, flags)
    }
}
