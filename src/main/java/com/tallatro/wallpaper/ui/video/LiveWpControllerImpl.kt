/*
 * Drives an ExoPlayer for a video preview. It attaches the player to a PlayerView and keeps a
 * cover image and controls shown until playback reaches STATE_READY. Views are held through weak
 * references set by bindViews, so the controller does not keep them alive. Lifecycle callbacks add
 * the state listener on ON_CREATE, attach and detach the view on START and STOP, toggle
 * playWhenReady on RESUME and PAUSE, and release the player on ON_DESTROY. After that the
 * controller cannot be reused, and none of this runs unless the class is added as an observer to a
 * Lifecycle.
 */
package com.tallatro.wallpaper.ui.video

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.ExoPlaybackException as PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.device.DeviceInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoSize
import java.lang.ref.WeakReference
import app.ads.AdUtils

class LiveWpControllerImpl(
    private val player: ExoPlayer,
) : LifecycleObserver {

    private var playerViewRef: WeakReference<PlayerView?>? = null

    private var coverImageRef: WeakReference<ImageView?>? = null

    private var controlsRef: WeakReference<View?>? = null

    /**
     * Shows the cover, then loads the URI. prepare does not start playback by itself; playback
     * runs only while playWhenReady is true, which ON_RESUME sets. The cover stays up until the
     * listener sees STATE_READY.
     */
    fun setVideoUri(uri: String) {
        coverImageRef?.get()?.let { AdUtils.showView(it) }
        val parse = Uri.parse(uri)
        player.setMediaItem(MediaItem.fromUri(parse))
        player.prepare()
    }

    fun bindViews(playerView: PlayerView?, coverImage: ImageView?, controls: View?) {
        val oldPlayerView = playerViewRef?.get()
        // Views are compared by identity. The new view takes the player before the old one drops
        // it, and an unchanged view is left untouched. Passing null detaches the old view and
        // leaves no view attached.
        if (oldPlayerView !== playerView) {
            playerView?.player = player
            oldPlayerView?.player = null
        }

        val oldCoverImage = coverImageRef?.get()
        // A replaced cover may have been hidden by the listener, so it is passed to showView
        // before the reference moves on to the new one.
        if (oldCoverImage != coverImage && oldCoverImage != null) {
            AdUtils.showView(oldCoverImage)
        }

        val oldControls = controlsRef?.get()
        if (oldControls != controls && oldControls != null) {
            AdUtils.showView(oldControls)
        }

        // The references are replaced on every call, even with null, so later lifecycle and
        // listener steps reach only the latest views.
        controlsRef = WeakReference(controls)
        coverImageRef = WeakReference(coverImage)
        playerViewRef = WeakReference(playerView)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        playerViewRef?.get()?.player = player
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Detaching here and reattaching in onStart keep the player bound to the view only between
        // ON_START and ON_STOP.
        playerViewRef?.get()?.player = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Only onPlaybackStateChanged does anything; every other override is empty. The listener
        // is added each time ON_CREATE is delivered.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Example: after prepare, the state goes to BUFFERING and cover and controls are
                // shown; it then goes to READY, which hides both. ENDED or IDLE shows them again.
                if (playbackState == Player.STATE_READY) {
                    controlsRef?.get()?.isVisible = false
                    coverImageRef?.get()?.isVisible = false
                } else {
                    controlsRef?.get()?.let { AdUtils.showView(it) }
                    coverImageRef?.get()?.let { AdUtils.showView(it) }
                }
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

            override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}

            override fun onStaticMetadataChanged(metadataList: MutableList<Metadata>) {}

            override fun onIsLoadingChanged(isLoading: Boolean) {}

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

            override fun onSeekProcessed() {}

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

            override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

            override fun onIsPlayingChanged(isPlaying: Boolean) {}

            override fun onRepeatModeChanged(repeatMode: Int) {}

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

            override fun onPlayerError(error: PlaybackException) {}

            override fun onPositionDiscontinuity(reason: Int) {}

            override fun onVideoSizeChanged(
                width: Int,
                height: Int,
                unappliedRotationDegrees: Int,
                pixelWidthHeightRatio: Float,
            ) {}

            override fun onRenderedFirstFrame() {}

            override fun onVolumeChanged(volume: Float) {}

            override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

            override fun onVideoSizeChanged(videoSize: VideoSize) {}

            override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

            override fun onCues(cues: MutableList<Cue>) {}

            override fun onEvents(player: Player, events: Player.Events) {}

            fun onPlayerErrorChanged(error: PlaybackException?) {}

            override fun onSurfaceSizeChanged(width: Int, height: Int) {}

            override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

            override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int,
            ) {
            }

            override fun onLoadingChanged(isLoading: Boolean) {}

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

            override fun onMetadata(metadata: Metadata) {}

            @Deprecated("Deprecated in Java")
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            }

        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // A released ExoPlayer cannot be prepared again, so a later setVideoUri on this controller
        // plays nothing.
        player.release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        player.setPlayWhenReady(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        player.setPlayWhenReady(true)
    }
}
