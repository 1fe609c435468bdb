/*
 * Describes a charge animation by an optional background color string, two zip location strings
 * and a set of ranges, and carries it through a Parcel. writeToParcel and CREATOR must agree on
 * order: three strings, then an int flag, then the nested ranges only when that flag is 1.
 */
package com.tallatro.charge.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChargeAnimContent(
    val bgColor: String?,
    val numZip: String?,
    val chargeZip: String?,
    val chargeRanges: ChargeRanges?
) : Parcelable {

    /**
     * True only when both zip strings are non-empty and chargeRanges exists and is itself valid,
     * so a null chargeRanges makes this false.
     */
    val valid: Boolean
        get() = !numZip.isNullOrEmpty() && !chargeZip.isNullOrEmpty()
                && chargeRanges?.valid == true

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChargeAnimContent> {
            override fun createFromParcel(parcel: Parcel): ChargeAnimContent {
                // Reads fields in write order, and a flag of 0 means chargeRanges was null and no
                // range data follows.
                return ChargeAnimContent(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ChargeRanges.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ChargeAnimContent?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Built-in instance with a null background color, and its ranges and zip strings pass the
         * valid check.
         */
        @JvmField
        val INTERNAL = ChargeAnimContent(
            null,
            "https://cdn.content-host.example/picture/wallpaper/1664449632687_num_webp_1080*1920.zip",
            "https://cdn.content-host.example/picture/wallpaper/1664449632531_charge_webp_1080*1920.zip",
            ChargeRanges(Range(0, 15), Range(16, 34), Range(35, 50))
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bgColor)
        out.writeString(numZip)
        out.writeString(chargeZip)
        if (chargeRanges == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            chargeRanges.writeToParcel(out, flags)
        }
    }
}
