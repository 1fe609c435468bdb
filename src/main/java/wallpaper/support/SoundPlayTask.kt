package wallpaper.support

import com.tallatro.wallpaper.misc.util.SoundPoolCompat
import wallpaper.util.ErrorLogger

/**
 * Hosts the blocking sound-pool load call so it can run off the main thread.
 */
class SoundPlayTask(
    private val compat: SoundPoolCompat,
    private val soundResId: Int
) {

    suspend fun play() {
        try {
            // The third argument is the priority. The returned sound id is discarded, and any
            // Throwable is logged rather than rethrown.
            compat.soundPool.load(compat.context, soundResId, 1)
        } catch (e: Throwable) {
            ErrorLogger.logError(e)
        }
    }
}
