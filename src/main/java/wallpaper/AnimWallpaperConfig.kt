/*
 * A Parcelable pair made of a background colour string and a wallpaper URL.
 */
package wallpaper

import android.os.Parcel
import android.os.Parcelable

data class AnimWallpaperConfig(
        val backgroundColor: String, val wallpaperUrl: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnimWallpaperConfig> = ConfigCreator()

    }

    /**
     * CREATOR is an instance of this class, and Android looks it up by that field name when
     * unparcelling.
     */
    class ConfigCreator : Parcelable.Creator<AnimWallpaperConfig> {
        override fun createFromParcel(parcel: Parcel): AnimWallpaperConfig {
            // Fields are read in the order writeToParcel writes them. The !! throws if a null
            // string is read.
            return AnimWallpaperConfig(
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AnimWallpaperConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(backgroundColor)
        out.writeString(wallpaperUrl)
    }

}
