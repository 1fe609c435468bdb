/*
 * Holds an integer pair, from and to, written to a Parcel as two ints in that order and read back
 * the same way.
 */
package com.tallatro.charge.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Range(
    val from: Int,
    val to: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Range> {
            override fun createFromParcel(parcel: Parcel): Range {
                return Range(
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Range?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * ChargeRanges calls this three times in a row with no separator, so exactly two ints must be
     * written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(from)
        out.writeInt(to)
    }
}
