/*
 * A Parcelable holder for the source, reason and total that the liked view model adds to its like
 * analytics. CREATOR reads the fields back in the order writeToParcel wrote them, and the non-null
 * asserts hold because both strings are non-null properties.
 */
package app.liked

import android.os.Parcel
import android.os.Parcelable

data class WallpaperLikedReport(
    val source: String,
    val reason: String,
    val total: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeString(reason)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField

        val CREATOR = object : Parcelable.Creator<WallpaperLikedReport> {

            override fun createFromParcel(parcel: Parcel) = WallpaperLikedReport(parcel.readString()!!, parcel.readString()!!, parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<WallpaperLikedReport>(size)

        }
    }

}
