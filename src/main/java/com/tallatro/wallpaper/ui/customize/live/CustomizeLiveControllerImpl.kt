/*
 * Wraps LiveWpControllerImpl around a player for one customize page and forwards each lifecycle
 * event to it, except resume. On resume, playback follows the shared view model's visibility, so a
 * page that is not shown stays paused.
 */
package com.tallatro.wallpaper.ui.customize.live

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.customize.viewmodel.WallpaperViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.tallatro.wallpaper.ui.video.LiveWpControllerImpl

/**
 * The video controller of a customize page: [LiveWpControllerImpl]'s player and views, except that
 * on resume the video plays only while the page is the visible one ([WallpaperViewModel.isVisible]).
 */
class CustomizeLiveControllerImpl(
    @JvmField val player: ExoPlayer,
    private val viewModel: WallpaperViewModel,
) : LifecycleObserver {

    /**
     * Owns the view binding and the media loading; this class only adds the visibility check.
     */
    private val controller = LiveWpControllerImpl(player)

    fun bindViews(playerView: PlayerView?, coverImage: ImageView?, controls: View?) =
        controller.bindViews(playerView, coverImage, controls)

    fun loadMedia(url: String) = controller.setVideoUri(url)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() = controller.onCreate()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() = controller.onStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Does not call the wrapped controller's onResume; playWhenReady is set from visibility
        // instead, false while the page is hidden.
        player.playWhenReady = viewModel.isVisible()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() = controller.onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() = controller.onStop()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() = controller.onDestroy()
}
