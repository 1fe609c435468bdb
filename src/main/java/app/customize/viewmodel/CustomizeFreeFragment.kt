/*
 * Shows a dialog whose layout offers a free-ad button and a decline button, with a bottom ad area
 * that is shown or hidden as enabled events arrive from the activity-scoped ChargeGuideViewModel.
 * The companion callbacks are static and shared by every instance. onShown runs at the end of
 * onViewCreated, onDestroyed runs at the start of onDestroyView, and onTouch receives each touch
 * on the bottom ad area. Outside code must assign them before the dialog appears for them to fire.
 */
package app.customize.viewmodel

import app.ads.AdUtils
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import androidx.fragment.app.activityViewModels
import app.databinding.FragmentCustomizeFreeBinding
import app.dialog.ChargeGuideViewModel
import app.observe.ClickHandler
import app.ui.BaseDialogFragment
import app.ui.listeners.CancelDispatcher
import app.ui.listeners.ClickDispatcher
import app.viewmodel.EventObserver
import com.tallatro.util.LifecycleAnimator
import com.tallatro.wallpaper.misc.util.AutoClearedValue
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class CustomizeFreeFragment : BaseDialogFragment() {

    companion object {
        var onShown: (() -> Unit)? = null
        var onDestroyed: (() -> Unit)? = null
        var onTouch: ((MotionEvent) -> Unit)? = null
        val emptyArgs: Bundle = Bundle()
    }

    private val viewModel by activityViewModels<ChargeGuideViewModel>()
    private var binding: FragmentCustomizeFreeBinding by AutoClearedValue(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is requested before inflation, since a window feature has to be requested before
        // the window's content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        binding = FragmentCustomizeFreeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        onDestroyed?.invoke()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCancelable(true)
            // The back press can cancel the dialog, but taps outside it are ignored.
            setCanceledOnTouchOutside(false)
            setOnDismissListener(DismissListener)
            setOnCancelListener(CancelDispatcher.INSTANCE_1)
        }

        val window = dialog?.window
        val params = window?.attributes
        params?.windowAnimations = R.style.BottomSlideAnimeStyle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.freeAd.setOnClickListener(ClickHandler(this, 1))

        binding.noThank.setOnClickListener(ClickDispatcher(this, 3))

        binding.adBottomView.setOnTouchListener { _: View?, event: MotionEvent? ->
            if (event != null) onTouch?.invoke(event)
            // Returning false leaves the touch unconsumed, so the view's own handling still runs
            // after onTouch has seen the event.
            false
        }

        lifecycle.addObserver(LifecycleAnimator(AnimatorSet().apply {
            val scaleX = ObjectAnimator.ofFloat(binding.freeAd, "scaleX", 1f, 0.9f, 1f).apply {
                repeatCount = ValueAnimator.INFINITE
            }
            val scaleY = ObjectAnimator.ofFloat(binding.freeAd, "scaleY", 1f, 0.9f, 1f).apply {
                repeatCount = ValueAnimator.INFINITE
            }
            playTogether(scaleX, scaleY)

            // This applies to both animators: each 1 → 0.9 → 1 scale cycle of freeAd takes 1300 ms
            // at a linear speed and repeats without end.
            duration = 1300
            interpolator = LinearInterpolator()
        }))

        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed rather than the fragment.
        viewModel.enabled.observe(viewLifecycleOwner, EventObserver { enabled ->
            if (enabled) {
                AdUtils.showView(binding.adBottomView)
            } else {
                AdUtils.hideView(binding.adBottomView)
            }
        })

        onShown?.invoke()
    }
}
