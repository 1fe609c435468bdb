/*
 * Full-screen, non-cancelable dialog that previews a wallpaper passed in its arguments, shows its
 * title and author watermark, and offers Apply and Close buttons. The view binding is set in
 * onCreateView and used in onViewCreated. That method sets up the preview by wallpaper type,
 * starts a pulsing animation on Apply that is tied to the fragment lifecycle, and logs a show
 * event.
 */
package app.pushdialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import app.analytics.toEventBundle
import app.ui.SecureFragment
import app.observe.ClickHandler
import display.DensityUtils
import app.window.WindowUtils
import com.tallatro.util.LifecycleAnimator
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.databinding.DialogPushWallpaperBinding
import com.tallatro.wallpaper.misc.util.AutoClearedValue
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import crashreport.Analytics
import wallpaper.util.ErrorLogger

class PushWallpaperDialog : SecureFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before that call.
     */
    private var binding: DialogPushWallpaperBinding by AutoClearedValue(this)

    var wallpaper: Wallpaper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.TransparentFullscreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DialogPushWallpaperBinding.inflate(inflater, container, false).apply {
        binding = this
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches are ignored, so the buttons are the way out.
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.apply {
                // Colour 0 is fully transparent, letting the layout draw its own backdrop.
                WindowUtils.setBackgroundColor(this, 0)
                attributes.windowAnimations = R.style.CenterDialogAnimationStyle
            }
        }
        // A missing argument leaves wallpaper null, which skips the preview and yields an empty
        // title and the app-name author.
        wallpaper = arguments?.getParcelable("wallpaper")

        binding.radioView.setRatio(DensityUtils.getScreenRatio(requireContext()))

        wallpaper?.let { wp ->
            binding.previewView.run {
                try {
                    val lifecycle = lifecycle
                    // The preview view observes the fragment's lifecycle; the video branch also
                    // receives that lifecycle.
                    lifecycle.addObserver(this)

                    this.wallpaper = wp
                    resetViews()
                    val imageUrl = wp.imageUrl

                    // Video and parallax are checked before the generic image path. Gravity also
                    // loads a static image but additionally starts the sensor.
                    when (wp) {
                        is VideoWallpaper -> {
                            this.setVideoWallpaper(lifecycle)
                        }
                        is ParallaxWallpaper -> {
                            parallaxSurfaceView?.apply {
                                this.setOnLoadStart {
                                    showLoading()
                                }
                                this.setOnLoadEnd {
                                    hideLoading()
                                }
                                this.setOnLoadError {
                                    // On a parallax load failure the static preview image is
                                    // revealed in its place.
                                    iv_preview.visibility = View.VISIBLE
                                    hideLoading()
                                }
                            }
                        }
                        is GravityWallpaper -> {
                            setImageWallpaper(imageUrl)
                            startSensor()
                        }
                        else -> {
                            setImageWallpaper(imageUrl)
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
            }
        }
        binding.tvTitle.text = wallpaper?.sectionItem?.title ?: ""
        // Without an author name, the watermark credits the app name.
        val watermarkAuthor = wallpaper?.author?.name ?: this@PushWallpaperDialog.getString(R.string.app_name)
        val watermark = getString(
            R.string.watermark_author,
            watermarkAuthor
        )
        binding.tvAuthor.text = watermark
        // Apply opens the wallpaper's detail with the push source (ClickHandler's push case).
        // Allowing state loss avoids a crash when the tap comes after the state is saved.
        binding.tvApply.setOnClickListener(ClickHandler(this, 28))
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }

        // Each scale axis goes 1 → 0.9 → 1 over 1300 ms, linearly and endlessly. The set's
        // duration overrides each child's, so both axes stay in step.
        lifecycle.addObserver(LifecycleAnimator(AnimatorSet().apply {
            val animatorScaleX =
                ObjectAnimator.ofFloat(binding.tvApply, "scaleX", 1f, 0.9f, 1f).apply {
                    repeatCount = ObjectAnimator.INFINITE
                }
            val animatorScaleY =
                ObjectAnimator.ofFloat(binding.tvApply, "scaleY", 1f, 0.9f, 1f).apply {
                    repeatCount = ObjectAnimator.INFINITE
                }
            playTogether(animatorScaleX, animatorScaleY)
            duration = 1300
            interpolator = LinearInterpolator()
        }))

        // Copied into a local because the mutable property cannot be smart-cast to non-null.
        val shownWallpaper = wallpaper
        Analytics.logEvent(
            "push_dialog",
            "show",
            if (shownWallpaper != null) shownWallpaper.toEventBundle("push_dialog", null) else Bundle.EMPTY
        )
    }

    companion object
}
