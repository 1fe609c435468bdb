/*
 * Persists the spin state: the countdown goes to SPUtils only when a spin is available, then the
 * config is written as Gson JSON to lucky_config.json in filesDir, and write failures are only
 * printed.
 */
package app.ui.listeners2

import com.tallatro.wallpaper.WallpaperApplication
import java.io.File
import prefs.SPUtils

/**
 * 将幸运数据保存到缓存中
 *
 */
fun saveLuckyConfigToCache(viewModel: LuckyViewModel) {
    if (viewModel.spinAvailable) {
        SPUtils.put("last_lucky_time", viewModel.countDownMillis)
    }
    try {
        File(viewModel.getApplication<WallpaperApplication>().filesDir, "lucky_config.json").writeText(viewModel.jsonConverter.toJson(viewModel.luckyConfig))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
