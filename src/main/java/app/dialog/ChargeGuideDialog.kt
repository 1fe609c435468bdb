/*
 * A dialog fragment that plays a charging guide animation once and closes itself when the
 * animation ends. Its window is made transparent, undimmed and centred before the binding is
 * inflated. The animation starts in onViewCreated, is paused in onPause and cancelled in onStop.
 * Showing the view writes guide_charge_enabled as false, which isGuideChargeEnabled reads back, so
 * the guide is offered only once.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.ads.AppUtils
import app.ui.listeners.CancelDispatcher
import com.tallatro.wallpaper.misc.util.AutoClearedValue
import com.tallatro.wallpaper.databinding.FragmentGuideChargeBinding
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import prefs.BooleanPrefReader
import prefs.SPUtils
import androidx.core.content.ContextCompat

class ChargeGuideDialog : androidx.fragment.app.DialogFragment() {

    companion object {

        /**
         * Defaults to true. If SPUtils has no preferences yet, it logs an error and returns true
         * without reading.
         */
        fun isGuideChargeEnabled(): Boolean {
            var enabled = true
            val reader: () -> Boolean = BooleanPrefReader("guide_charge_enabled", true)
            if (SPUtils.preferences == null) {
                Log.e("SPUtils", "init SHOULD called before any other functions!")
            } else {
                enabled = reader.invoke()
            }
            return enabled
        }
    }

    /**
     * Set in onCreateView; the lifecycle callbacks below read it while the view exists.
     */
    var binding: FragmentGuideChargeBinding by AutoClearedValue(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.transparent)))
            attributes = attributes.apply {
                dimAmount = 0f
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        binding = FragmentGuideChargeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Bundle().apply {
            // -1 is the only code this dialog sends. It is posted on every view destruction,
            // whether or not the animation finished.
            putInt("result_guide_code", -1)
        }.also {
            setFragmentResult("request_guide_code", it)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding.guideAnime.pauseAnimation()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            // A back press or a touch outside cancels the dialog, and the cancel is forwarded to
            // CancelDispatcher.INSTANCE_2.
            setOnCancelListener(CancelDispatcher.INSTANCE_2)
        }
    }

    override fun onStop() {
        super.onStop()
        binding.guideAnime.cancelAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.guideAnime.apply {
            setSafeMode(true)
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    AppUtils.dismissDialogSafely(this@ChargeGuideDialog)
                }
            })
            setAnimation(R.raw.lottie_guide_charge)
            playAnimation()
        }
        // Written as soon as the view is created, so the guide counts as seen even if it is
        // cancelled before the animation ends.
        SPUtils.put("guide_charge_enabled", false)
    }


}
