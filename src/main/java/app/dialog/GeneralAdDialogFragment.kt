/*
 * Shows a centered, untitled dialog whose text, colors, sizes, images and heights come from its
 * arguments Bundle, with a bottom ad area whose visibility follows both an argument and events
 * from a shared ChargeGuideViewModel. Button and touch behavior comes from nullable functions in
 * the companion object. Those are static and shared by every instance, so callers set them before
 * showing the dialog, and they stay set afterwards. onCreateView inflates the binding, and
 * onViewCreated then applies the styling and wires the click and touch handlers. A window flag
 * lets touches outside the dialog reach what lies behind it.
 */
package app.dialog

import app.ads.AdUtils
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.ads.AppUtils
import androidx.core.content.ContextCompat
import app.databinding.DialogFragmentGeneralAdBinding
import app.ui.listeners2.InputCancelListener
import app.viewmodel.EventObserver
import com.tallatro.wallpaper.misc.util.AutoClearedValue
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class GeneralAdDialogFragment : DialogFragment() {
    private var binding: DialogFragmentGeneralAdBinding by AutoClearedValue(this)
    /**
     * Scoped to the hosting activity, so other fragments of that activity share this instance and
     * can toggle the bottom ad through enabled.
     */
    private val viewModel: ChargeGuideViewModel by activityViewModels()

    companion object {
        // Companion members are static: a function set for one dialog stays in effect for every
        // later dialog until it is reassigned.
        var canShowAd: (() -> Boolean)? = null
        // Only a true result lets the positive button close the dialog. False, or a null function,
        // leaves it open.
        var canShowInterstitial: (() -> Boolean)? = null
        val args = Bundle()
        var touchHandler: ((MotionEvent) -> Unit)? = null
        var onDismissCallback: (() -> Unit)? = null
    }

    /**
     * Reads binding, so it is valid only while the view exists. Both the hasExistBottomAd argument
     * and the enabled observer route through here.
     */
    fun setBottomAdVisible(isVisible: Boolean) {
        if (isVisible) {
            AdUtils.showView(binding.adBottomView)
        } else {
            AdUtils.hideView(binding.adBottomView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, and onCreate comes before that.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dialog is null when the fragment is not shown as a dialog, and these window changes are
        // then skipped. requestFeature has to run before content is set on the window, which
        // DialogFragment does after onCreateView returns.
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            // Passing the same value as the mask sets only the NOT_TOUCH_MODAL bit. Touches
            // outside the dialog window then go to the windows behind it.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }

        binding = DialogFragmentGeneralAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // This runs in onStart, after DialogFragment has applied its own cancelable state, so
            // these values win: neither back nor an outside tap cancels the dialog.
            // InputCancelListener replaces the cancel listener DialogFragment registered.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener(InputCancelListener)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //监听底部广告变化
        viewModel.enabled.observe(
            viewLifecycleOwner,
            EventObserver { isEnabled ->
                setBottomAdVisible(isEnabled)
            })
        val ctx = requireContext()
        // With no arguments, all of this styling is skipped. A missing key yields -1, false or
        // empty, and the layout keeps its own value.
        arguments?.let {
            val generalHeight = it.getInt("generalHeight", -1)
            // -1 marks a missing dimen resource id. A real id is converted to pixels for the
            // screen density, e.g. a 200dp dimen gives 400 pixels at 2x density.
            if (generalHeight != -1) {
                binding.ivBgGeneral.layoutParams =
                    binding.ivBgGeneral.layoutParams.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = resources.getDimensionPixelSize(generalHeight)
                    }
            }
            //底部广告
            val bottomAdHeight =
                it.getInt("bottomAdHeight", -1)
            binding.adBottomView.layoutParams =
                binding.adBottomView.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = resources.getDimensionPixelSize(bottomAdHeight)
                }
            // Sets the starting visibility. Events from viewModel.enabled arrive later and replace
            // it.
            setBottomAdVisible(
                it.getBoolean(
                    "hasExistBottomAd",
                    false
                )
            )

            //背景色
            val bgGeneralColor = it.getInt("bgGeneralColor", -1)
            if (bgGeneralColor != -1) {
                binding.actionLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        ctx,
                        bgGeneralColor
                    )
                )
            }

            //状态图标
            val generalSrcId = it.getInt("generalSrcId", -1)
            if (generalSrcId != -1) {
                binding.ivGeneralState.setImageResource(generalSrcId)
            }
            //广告状态
            val showAdState = it.getBoolean("isShowAdState", true)
            // Defaults to true when the key is absent.
            binding.tvAgain.setActionAdVisible(showAdState)

            //内容
            val contentColor = it.getInt("contentColor", -1)
            // An absent key gives an empty sequence, and empty text leaves the layout's text in
            // place rather than clearing it.
            val content = it.getCharSequence("content", "")
            val contentSize = it.getInt("contentSize", -1)
            binding.tvContent.apply {
                if (content.isNotEmpty()) {
                    text = content
                }
                if (contentColor != -1) {
                    setTextColor(ContextCompat.getColor(ctx, contentColor))
                }
                if (contentSize != -1) {
                    // The int is passed on as a float, e.g. 16 becomes 16f.
                    textSize = contentSize.toFloat()
                }
            }

            //negative按钮
            val negative = it.getCharSequence("negative", "")
            val negativeBgResId = it.getInt("negativeBgResId", -1)
            val negativeColor = it.getInt("negativeColor", -1)
            val negativeSize = it.getInt("negativeSize", -1)
            binding.tvOk.apply {
                if (negative.isNotEmpty()) {
                    text = negative
                }
                if (negativeColor != -1) {
                    setTextColor(ContextCompat.getColor(ctx, negativeColor))
                }
                if (negativeSize != -1) {
                    textSize = negativeSize.toFloat()
                }
                if (negativeBgResId != -1) {
                    setBackgroundResource(negativeBgResId)
                }
            }

            //positive按钮
            val positive = it.getCharSequence("positive", "")
            val positiveBgResId = it.getInt("positiveBgResId", -1)
            val positiveColor = it.getInt("positiveColor", -1)
            val positiveSize = it.getInt("positiveSize", -1)
            binding.tvAgain.apply {
                if (positive.isNotEmpty()) {
                    setButtonText(positive)
                }
                if (positiveColor != -1) {
                    textColor = ContextCompat.getColor(ctx, positiveColor)
                }
                if (positiveSize != -1) {
                    textSize = positiveSize.toFloat()
                }
                if (positiveBgResId != -1) {
                    backgroundRes = positiveBgResId
                }
            }
        }

        //点击事件
        binding.bgAnimeView.setOnClickListener {}
        binding.tvOk.setOnClickListener {
            // The negative button (the puzzle's Quit) runs canShowAd, then closes.
            canShowAd?.invoke()
            // Closes without checking any result, unlike the positive button.
            dismiss()
        }
        // A null canShowInterstitial, or a false result, keeps the dialog open.
        binding.tvAgain.onButtonClickListener = {
            if (canShowInterstitial?.invoke() == true) {
                AppUtils.dismissDialogSafely(this@GeneralAdDialogFragment)
            }
        }
        //底部广告区域的触摸交给 touchHandler 处理
        binding.adBottomView.setOnTouchListener { _, event ->
            touchHandler?.invoke(event)
            // Returning true marks every event that reaches this listener as handled, even when
            // touchHandler is null, so the view's own onTouchEvent does not run.
            true
        }
        // Invoked at the end of view setup, each time a view is created.
        onDismissCallback?.invoke()
    }
}
