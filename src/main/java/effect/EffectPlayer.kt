/*
 * Plays a system sound effect through the application's AudioManager, and does nothing when that
 * service comes back null.
 */
package effect

import android.content.Context
import android.media.AudioManager
import com.tallatro.wallpaper.WallpaperApplication

/** Plays the system's short sound effects (AudioManager.FX_*). */
object EffectPlayer {
    fun play(effect: Int) {
        val audioManager = WallpaperApplication.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        audioManager?.playSoundEffect(effect)
    }
}
