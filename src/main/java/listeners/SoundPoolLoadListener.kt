package listeners

import android.media.SoundPool
import com.tallatro.wallpaper.misc.util.SoundPoolCompat

/**
 * Plays each sound of [compat]'s pool once it has loaded; a failed load (non-zero status) plays nothing.
 */
class SoundPoolLoadListener(private val compat: SoundPoolCompat) : SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
        if (status != 0) return
        soundPool.play(sampleId, 1f, 1f, 1, 0, 1f)
    }
}
