/*
 * Builds a SoundPool for game-usage audio, registers a load listener on it, and releases it when
 * an observed lifecycle reaches ON_DESTROY.
 */
package com.tallatro.wallpaper.misc.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import listeners.SoundPoolLoadListener

class SoundPoolCompat(val context: Context, val dispatcher: CoroutineDispatcher) : LifecycleEventObserver {

    val soundPoolLazy = lazy {
        val attrs = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setFlags(0x1).setContentType(4).build()
        // One stream at most: starting another sound while one plays can stop the current stream.
        SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attrs).build()
    }

    /**
     * Null when the system service is not an AudioManager; nothing in this class reads it.
     */
    var audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    init {
        // Init runs after the property initializers above, so this access forces the lazy pool to
        // be built during construction.
        soundPool.setOnLoadCompleteListener(SoundPoolLoadListener(this))
    }

    val soundPool: SoundPool
        get() = soundPoolLazy.value

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            // Any exception thrown by release is caught and dropped, so destroy handling never
            // propagates it.
            Lifecycle.Event.ON_DESTROY -> runCatching { soundPool.release() }

            else -> {}
        }
    }

}
