/*
 * Holds at most one content view, at index 0, under two overlay texts: the clock and the lock
 * field. bindWallpaper first unbinds the old content. It then builds a view plus resume, pause and
 * destroy actions that fit the wallpaper's class, and attaches a lifecycle observer that runs
 * them. Both unbind and the ON_DESTROY branch release the content, and clearing destroyContent
 * makes sure only one of them does so. setPreviewType and updateLockField together show the lock
 * field only in lock-screen mode and only when its text is not empty.
 */
package com.tallatro.wallpaper.ui.diy.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.kk.parallax3d.gl.view.ParallaxSurfaceView
import com.tallatro.jbox2d.BoxRendererView
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper

/**
 * Shows a DIY wallpaper as it will look once set: a photo as a picture, a video playing muted in
 * a loop, a parallax wallpaper moving with the tilt, a gravity wallpaper with its falling
 * elements. Moving content runs only while the given lifecycle is resumed and is let go when it
 * is destroyed. Preview type 1 puts the lock screen's clock and lock field over it.
 */
class DiyPreviewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * This is the only type that shows the overlay. Any other value hides both the clock and
         * the lock field.
         */
        const val PREVIEW_LOCK_SCREEN = 1
    }

    private val clock = TextClock(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 56f)
        setTextColor(Color.WHITE)
        setShadowLayer(4f, 0f, 1f, Color.argb(0x80, 0, 0, 0))
    }
    private val lockField = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        setShadowLayer(4f, 0f, 1f, Color.argb(0x80, 0, 0, 0))
    }
    private var content: View? = null
    private var observer: LifecycleEventObserver? = null
    private var boundLifecycle: Lifecycle? = null
    private var destroyContent: (() -> Unit)? = null

    init {
        setBackgroundColor(Color.BLACK)
        // 72 dp converted to pixels. The lock field sits at twice that margin, for example 216 px
        // and 432 px at density 3.
        val top = (72 * resources.displayMetrics.density).toInt()
        addView(clock, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply { topMargin = top })
        addView(lockField, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply { topMargin = top * 2 })
        // The overlay starts out hidden until a caller asks for the lock-screen type.
        setPreviewType(0)
    }

    fun setPreviewType(type: Int) {
        val lockScreen = type == PREVIEW_LOCK_SCREEN
        clock.visibility = if (lockScreen) View.VISIBLE else View.GONE
        // An empty lock field stays hidden, even on the lock screen.
        lockField.visibility = if (lockScreen && lockField.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /** Shows the lock's text in the lock field of the lock-screen preview. */
    fun updateLockField(lockContentView: Any?, lockDuration: Any?, lockTemplateId: Any?, lockIconDirection: Any?) {
        // A null content clears the text, and the check below then hides the field.
        lockField.text = lockContentView?.toString().orEmpty()
        // Visibility changes here only while the clock shows, that is, in lock-screen mode.
        // Otherwise the next setPreviewType call decides it.
        if (clock.visibility == View.VISIBLE) {
            lockField.visibility = if (lockField.text.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    fun bind(lifecycle: Lifecycle, wallpaper: DiyWallpaper) {
        bindWallpaper(lifecycle, wallpaper)
    }

    fun bindWallpaper(lifecycle: Lifecycle, wallpaper: DiyWallpaper) {
        // The previous player or surface is released before a new one is created, so switching
        // wallpapers never leaves two running.
        unbind()
        val view: View
        val onResume: () -> Unit
        val onPause: () -> Unit
        val onDestroy: () -> Unit
        // The subclasses are tested first. Any other wallpaper is shown as a still image loaded
        // from imgUrl, with actions that do nothing.
        when (wallpaper) {
            is DiyVideoWallpaper -> {
                val player = SimpleExoPlayer.Builder(context).build().apply {
                    // Muted and looped. prepare begins loading, but playback waits for ON_RESUME
                    // to set playWhenReady.
                    volume = 0f
                    repeatMode = Player.REPEAT_MODE_ALL
                    setMediaItem(MediaItem.fromUri(wallpaper.videoUrl))
                    prepare()
                }
                view = PlayerView(context).apply {
                    useController = false
                    this.player = player
                }
                onResume = { player.playWhenReady = true }
                onPause = { player.playWhenReady = false }
                onDestroy = { player.release() }
            }
            is DiyParallaxWallpaper -> {
                val parallaxView = ParallaxSurfaceView(context, null)
                parallaxView.setParallax(wallpaper.toParallax())
                view = parallaxView
                onResume = { parallaxView.onResume() }
                onPause = { parallaxView.onPause() }
                onDestroy = { parallaxView.b() }
            }
            is DiyGravityWallpaper -> {
                val boxView = BoxRendererView(context, null)
                boxView.setBoxElements(wallpaper.toBoxElements())
                view = boxView
                onResume = { boxView.start() }
                onPause = { boxView.stop() }
                onDestroy = { boxView.release() }
            }
            else -> {
                val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                Glide.with(context).load(wallpaper.imgUrl).into(image)
                view = image
                onResume = {}
                onPause = {}
                onDestroy = {}
            }
        }
        // Index 0 places the content under the clock and lock field, which init added earlier.
        addView(view, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        content = view
        val lifecycleObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> onResume()
                    Lifecycle.Event.ON_PAUSE -> onPause()
                    Lifecycle.Event.ON_DESTROY -> {
                        // Cleared before onDestroy runs, so a later unbind cannot release the same
                        // content a second time.
                        destroyContent = null
                        onDestroy()
                        // The observer removes itself once its content is gone, so no further
                        // events reach it.
                        lifecycle.removeObserver(this)
                    }
                    else -> Unit
                }
            }
        }
        observer = lifecycleObserver
        boundLifecycle = lifecycle
        destroyContent = onDestroy
        // Added last: a lifecycle already resumed replays ON_RESUME at once.
        lifecycle.addObserver(lifecycleObserver)
    }

    private fun unbind() {
        // The observer is detached first, so no lifecycle event can reach the old actions while
        // they are being torn down.
        observer?.let { boundLifecycle?.removeObserver(it) }
        observer = null
        boundLifecycle = null
        // This is null when ON_DESTROY has already released the content, so nothing is released
        // twice.
        destroyContent?.invoke()
        destroyContent = null
        content?.let { removeView(it) }
        content = null
    }
}
