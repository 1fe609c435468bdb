package com.tallatro.util

import android.animation.Animator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs an animator only while its owner is resumed: it starts on the first resume, pauses on
 * pause, goes on from where it stopped on the next resume, and is cancelled when the owner is
 * destroyed.
 */
class LifecycleAnimator(private val animator: Animator) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (!animator.isStarted) {
                    animator.start()
                } else if (animator.isPaused) {
                    animator.resume()
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                if (animator.isStarted) animator.pause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                animator.cancel()
                source.lifecycle.removeObserver(this)
            }
            else -> Unit
        }
    }
}
