/*
 * Shows a full-screen dialog that cannot be cancelled, offering a count of coins read from its
 * arguments. The claim button calls RewardViewModel.claim, whose event is handled here only once.
 * Handling it shows the coin entry, animates the balance from its current value up by count, and
 * at once sets the "new_user_reward_claimed" fragment result carrying count.
 * RewardDialogAnimatorListener then fades the view out and dismisses the dialog when the animation
 * ends.
 */
package app.reward

import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.anim.AnimatorUpdateDispatcher
import app.ads.AppUtils
import app.coins.CoinManager
import statusbar.StatusBarUtils
import app.viewmodel.EventObserver
import com.tallatro.wallpaper.databinding.NewUserRewardDialogFragmentBinding
import com.tallatro.wallpaper.misc.util.AutoClearedValue
import crashreport.Analytics
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class NewUserRewardDialogFragment : DialogFragment() {

    companion object {
        const val TAG_ARG = "int_data"
    }

    /**
     * Coins offered by this dialog, taken from TAG_ARG in onViewCreated. It is 0 when there are no
     * arguments.
     */
    private var count = 0

    /**
     * Set on the first reward event, so repeated claims neither restart the animation nor send the
     * result again.
     */
    private var rewardClaimed = false

    var binding by AutoClearedValue<NewUserRewardDialogFragmentBinding>(this)

    private val viewModel: RewardViewModel by viewModels()

    private var source: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.TransparentFullscreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewUserRewardDialogFragmentBinding.inflate(inflater, container, false)
        viewModel.loadingState.value = false

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // With both of these off, neither a touch outside nor the back key closes the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(LoadingKeyListener)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so a dialog that is resumed again logs "show" more than once.
        Analytics.logEvent("new_reward_dialog", "show", bundleOf("source" to source))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let {
            StatusBarUtils.setStatusBarColor(it, 0)
        }

        // Moves the coin entry below the status bar by giving it a top margin equal to the status
        // bar height.
        val layoutParams = binding.fakeCoinsEntryLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight()
        binding.fakeCoinsEntryLayout.layoutParams = layoutParams
        val coins = CoinManager.getBalanceValue()
        binding.fakeCoinsEntryLayout.setBalanceText(coins.toString())

        count = arguments?.getInt(TAG_ARG, 0) ?: 0
        source = arguments?.getString("source", "") ?: ""
        // The string resource receives count as its format argument.
        binding.countTV.text = getString(R.string.special_reward_count, count)

        viewModel.source = source
        viewModel.rewardEvents.observe(viewLifecycleOwner, EventObserver<Unit> {
            if (rewardClaimed) return@EventObserver
            rewardClaimed = true
            binding.fakeCoinsEntryLayout.visibility = View.VISIBLE
            val currCoin = CoinManager.getBalanceValue()
            // With a balance of 100 and a count of 50, the animation runs from 100 to 150.
            ValueAnimator.ofInt(currCoin, currCoin + count).run {
                addUpdateListener(AnimatorUpdateDispatcher(this@NewUserRewardDialogFragment, 2))
                addListener(RewardDialogAnimatorListener(this@NewUserRewardDialogFragment))
                start()
            }
            // Sent as soon as the claim is handled, without waiting for the animation to finish.
            AppUtils.setFragmentResult(
                this,
                "new_user_reward_claimed",
                bundleOf("value_claimed" to count)
            )
        })
        binding.ctaTV.setOnClickListener { viewModel.claim() }
    }
}
