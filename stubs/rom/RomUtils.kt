package rom

import android.os.Build

/** Stand-in for EasyFloat's RomUtils: tells the phone maker's ROM from the build and system properties. */
object RomUtils {
    @JvmStatic
    fun getSystemProperty(name: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, name) as String?
    } catch (e: Exception) {
        null
    }

    private fun maker(): String = Build.MANUFACTURER.orEmpty().lowercase()

    @JvmStatic
    fun isHuaweiRom(): Boolean = maker().contains("huawei")

    @JvmStatic
    fun isMiuiRom(): Boolean = !getSystemProperty("ro.miui.ui.version.name").isNullOrEmpty()

    @JvmStatic
    fun isOppoRom(): Boolean = maker().contains("oppo")

    @JvmStatic
    fun isMeizuRom(): Boolean = getSystemProperty("ro.build.display.id").orEmpty().lowercase().contains("flyme")

    @JvmStatic
    fun isQikuRom(): Boolean = maker().contains("qiku") || maker().contains("360")
}
