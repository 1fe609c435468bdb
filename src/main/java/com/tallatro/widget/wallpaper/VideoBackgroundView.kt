/*
 * Full-bleed video layer with no controls, backed by ExoPlayer. setData builds and prepares a
 * player without attaching it. start attaches the player and begins playback, stop only pauses it,
 * and release detaches and frees it.
 */
package com.tallatro.widget.wallpaper

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import layer.WallpaperLayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.MediaItem

class VideoBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : PlayerView(context, attrs), WallpaperLayer<Uri> {

    private var player: SimpleExoPlayer? = null

    init {
        // Zoom mode fills the view and crops any video whose aspect ratio differs.
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        useController = false
    }

    override fun setData(data: Uri?) {
        if (data != null) {
            val builder: SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()
            builder.setMediaItem(MediaItem.fromUri(data))
            builder.prepare()
            player = builder
        } else {
            // Null data frees any existing player, which leaves start with nothing to play.
            release()
        }
    }


    override fun release() {
        player?.playWhenReady = false
        // The player is detached before it is released, so the view never holds a released player.
        setPlayer(null)
        player?.release()
        player = null
    }

    override fun start() {
        setPlayer(player)
        player?.playWhenReady = true
    }

    override fun stop() {
        player?.playWhenReady = false
    }
}
