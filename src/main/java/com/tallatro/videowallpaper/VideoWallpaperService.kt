/*
 * A player exists only between the wallpaper's surface being created and being destroyed, or until
 * the engine is destroyed, and it draws straight onto that surface. A video is prepared once at
 * surface creation and again whenever the wallpaper turns visible, but only if the stored URI
 * differs from the one in playing, so showing the same video again does not restart it. Visibility
 * only switches playWhenReady, so hidden playback pauses and keeps its place.
 */
package com.tallatro.videowallpaper

import android.content.Context
import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * The video live wallpaper: plays the stored video ([PREFS_NAME] / [KEY_VIDEO_URI], a content or
 * file URI) on the wallpaper's surface with ExoPlayer, muted and looping, while visible. A video
 * stored while the wallpaper runs is picked up the next time it becomes visible.
 */
class VideoWallpaperService : WallpaperService() {

    companion object {
        const val PREFS_NAME = "video_wallpaper_settings"
        const val KEY_VIDEO_URI = "video_uri"
    }

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {

        private var player: SimpleExoPlayer? = null
        // The URI last given to the player; it is cleared on release so a new player prepares the
        // video again.
        private var playing: String? = null

        private fun storedUri(): String? =
            getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_VIDEO_URI, null)

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            player = SimpleExoPlayer.Builder(this@VideoWallpaperService).build().apply {
                volume = 0f
                repeatMode = Player.REPEAT_MODE_ALL
                setVideoSurface(holder.surface)
                // The engine may already be visible when the surface appears, and no later
                // visibility change would start playback.
                playWhenReady = this@VideoEngine.isVisible
            }
            prepareStored()
        }

        private fun prepareStored() {
            // With no player yet there is nothing to prepare; the stored URI is read again when
            // the next surface is created.
            val player = player ?: return
            val uri = storedUri() ?: return
            // An unchanged URI returns here, so becoming visible again resumes the current video
            // instead of reloading it.
            if (uri == playing) return
            playing = uri
            player.setMediaItem(MediaItem.fromUri(Uri.parse(uri)))
            player.prepare()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) prepareStored()
            player?.playWhenReady = visible
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            releasePlayer()
            super.onSurfaceDestroyed(holder)
        }

        override fun onDestroy() {
            releasePlayer()
            super.onDestroy()
        }

        private fun releasePlayer() {
            player?.release()
            player = null
            playing = null
        }
    }
}
