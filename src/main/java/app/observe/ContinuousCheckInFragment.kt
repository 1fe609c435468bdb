/*
 * Shows a full-screen continuous check-in dialog: a grid of day tasks, a call-to-action button and
 * a coin balance, all driven by LiveData and one-shot events from ContinuousCheckInViewModel.
 * Views are bound by hand in onCreateView, and the observers are registered in onViewCreated
 * against viewLifecycleOwner. Each onResume asks the repository to refresh the status and starts a
 * light rotation, which onPause cancels. A coins event flies five coin images from the tapped
 * task's icon to the balance icon, rolls the balance up by the reward, then fades the dialog and
 * dismisses it. The toast and check-in events, the Grant state and the close button also dismiss
 * the dialog.
 */
package app.observe

import app.ads.AppUtils
import app.ads.AdUtils
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.anim.animateView
import com.tallatro.wallpaper.data.model.coin.Task
import checkin.SubTaskAdapter
import checkin.SubTaskStatus
import app.coins.CoinManager
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import crashreport.Analytics
import app.databinding.ContinuousCheckInFragmentBinding
import app.viewmodel.EventObserver
import kotlinx.coroutines.launch
import statusbar.StatusBarUtils
import wallpaper.util.createFragmentFactory
import wallpaper.support.ObserverDispatcher
import com.tallatro.wallpaper.misc.util.AutoClearedValue

class ContinuousCheckInFragment : DialogFragment() {

    companion object

    var binding: ContinuousCheckInFragmentBinding by AutoClearedValue(this)
    /**
     * Scoped to this fragment by viewModels, so it survives configuration changes but not the
     * removal of the dialog.
     */
    val viewModel: ContinuousCheckInViewModel by viewModels {
        createFragmentFactory()
    }
    /**
     * Holds the endless rotation started in onResume so onPause can stop it; it is null while
     * paused.
     */
    private var animator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, or the no-frame style and the
        // theme are not applied.
        setStyle(
            STYLE_NO_FRAME,
            R.style.ContinuousCheckInDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.continuous_check_in_fragment, container, false)

        // 按顺序查找子 View，缺少任何一个都会抛出异常
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val anim2IV = findRequired<ImageView>(R.id.anim2IV)
        val anim3IV = findRequired<ImageView>(R.id.anim3IV)
        val anim4IV = findRequired<ImageView>(R.id.anim4IV)
        val anim5IV = findRequired<ImageView>(R.id.anim5IV)
        val animIV = findRequired<ImageView>(R.id.animIV)
        val closeIV = findRequired<ImageView>(R.id.closeIV)
        // These two are looked up only so a missing view fails at once; the binding constructor
        // below does not take them.
        findRequired<ConstraintLayout>(R.id.contentLayout)
        findRequired<Space>(R.id.continuousBottomSpace)
        val continuousCheckInCta = findRequired<TextView>(R.id.continuousCheckInCta)
        val continuousCheckInDoneTV = findRequired<TextView>(R.id.continuousCheckInDoneTV)
        val continuousCheckInTitleTV = findRequired<TextView>(R.id.continuousCheckInTitleTV)
        val continuousCheckInView = findRequired<View>(R.id.continuousCheckInView)
        val continuousCheckTasksRV = findRequired<RecyclerView>(R.id.continuousCheckTasksRV)
        val fakeCoinsEntryLayout = findRequired<CoinsViewLayout>(R.id.fakeCoinsEntryLayout)
        val lightIV = findRequired<ImageView>(R.id.lightIV)
        val maskIV = findRequired<View>(R.id.maskIV)

        // Arguments must follow the binding constructor's order, and the cast assumes the layout's
        // root is a FrameLayout, otherwise it throws ClassCastException.
        binding = ContinuousCheckInFragmentBinding(
            view as FrameLayout,
            anim2IV,
            anim3IV,
            anim4IV,
            anim5IV,
            animIV,
            closeIV,
            continuousCheckInCta,
            continuousCheckInDoneTV,
            continuousCheckInTitleTV,
            continuousCheckInView,
            continuousCheckTasksRV,
            fakeCoinsEntryLayout,
            lightIV,
            maskIV
        )
        return binding.root
    }

    override fun onPause() {
        // A new animator is built on every resume, so the old one is cancelled and dropped here
        // rather than left spinning off screen.
        animator?.cancel()
        animator = null
        super.onPause()
    }

    /**
     * 实时更新一下
     */
    override fun onResume() {
        super.onResume()
        // 刷新连续签到状态
        val model = viewModel
        // Launched in viewModelScope so the refresh is not cut short if the dialog pauses; it ends
        // only when the view model is cleared.
        model.viewModelScope.launch {
            model.repository.refreshContinuousCheckInStatus()
        }

        // One full turn every 10000 ms, at constant speed, repeating forever until onPause.
        animator = ObjectAnimator.ofFloat(binding.lightIV, "rotation", 0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            duration = 10000
            start()
        }

        // Logged on every resume, not once per dialog, with the current coin balance attached.
        Analytics.logEvent(
            "continuous_dialog",
            "show",
            Analytics.putBalance(CoinManager.getBalanceValue(), null)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Colour 0 is fully transparent ARGB; this is skipped when there is no dialog window.
        dialog?.window?.let {
            StatusBarUtils.setStatusBarColor(it, 0)
        }

        // Pushes the coin entry below the status bar; the cast assumes the parent layout gives
        // MarginLayoutParams.
        binding.fakeCoinsEntryLayout.layoutParams = (binding.fakeCoinsEntryLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = StatusBarUtils.getStatusBarHeight()
        }

        // Shows the stored coin balance until view-model updates overwrite it.
        val checkedDays = CoinManager.getBalanceValue()
        // 余额
        binding.fakeCoinsEntryLayout.balanceNumber = checkedDays
        // The span lookup is set only when the XML layout manager is a GridLayoutManager;
        // otherwise the grid keeps one span per item.
        binding.continuousCheckTasksRV.run {
            adapter = SubTaskAdapter()
            (layoutManager as? GridLayoutManager)?.spanSizeLookup = CheckInSpanSizeLookup()
        }

        // The event's payload is ignored; it only closes the dialog.
        viewModel.toastEvent.observe(viewLifecycleOwner, EventObserver {
            AppUtils.dismissDialogSafely(this)
        })
        viewModel.coinsEvent.observe(viewLifecycleOwner, EventObserver { pos ->
            // pos -> item view
            val viewHolder = binding.continuousCheckTasksRV.findViewHolderForAdapterPosition(pos)
            // A position that is scrolled off or not yet laid out has no holder, so the whole
            // animation, balance roll and auto-dismiss are skipped.
            if (viewHolder !is SubTaskAdapter.SubTaskViewHolder) {
                return@EventObserver
            }

            val startIcon = viewHolder.statusIcon
            val joinView = startIcon
            // 动画开始起点
            val startPos = intArrayOf(0, 0)
            joinView.getLocationOnScreen(startPos)
            // Converts the corner to the icon's centre on screen, e.g. an icon at (100, 400) sized
            // 60x60 gives (130, 430).
            startPos[0] = startPos[0] + joinView.getWidth() / 2
            startPos[1] = startPos[1] + joinView.getHeight() / 2

            // 动画结束终点
            val positionView: View = binding.fakeCoinsEntryLayout.coinImageView
            val endPos = intArrayOf(0, 0)
            positionView.getLocationOnScreen(endPos)
            endPos[0] = endPos[0] + positionView.getWidth() / 2
            endPos[1] = endPos[1] + positionView.getHeight() / 2

            // 5 个金币从任务飞向余额
            animateView(binding.animIV, startPos, endPos, -joinView.width, -joinView.width)
            animateView(binding.anim2IV, startPos, endPos, -joinView.width / 2, -joinView.width / 2)
            animateView(binding.anim3IV, startPos, endPos)
            animateView(binding.anim4IV, startPos, endPos, joinView.width / 2, joinView.width / 2)

            // Only the last coin's end callback drives the next step, and it bails out if the
            // fragment was removed mid-flight.
            animateView(binding.anim5IV, startPos, endPos, joinView.width, joinView.width) {
                if (!isAdded) {
                    return@animateView
                }

                // 1、隐藏最后一个金币
                AdUtils.makeInvisible(binding.anim5IV)

                // 2、余额滚动，结束后弹框关闭
                val balance = viewModel.pendingCount
                // With pendingCount 120 and reward 20, the animator emits ints from 120 to 140; a
                // null reward gives 0 and rolls 120 to 120.
                val addValue = viewModel.rewardCoins.value?.toInt() ?: 0
                val animator = ValueAnimator.ofInt(balance, balance + addValue).apply {
                    addUpdateListener {
                        // The roll can outlive the view, and binding is unusable once the view is
                        // gone, so updates stop there.
                        if (this@ContinuousCheckInFragment.view == null) {
                            return@addUpdateListener
                        }
                        val toValue = it.animatedValue as Int
                        binding.fakeCoinsEntryLayout.balanceNumber = toValue
                    }
                    addListener(object : Animator.AnimatorListener{
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // The fade and the dismiss both re-check isAdded because each runs
                            // later, after the fragment may already be detached.
                            if (isAdded) {
                                // 关闭淡出动画
                                binding.root.animate().alpha(0f).withEndAction {
                                    if (isAdded) {
                                        AppUtils.dismissDialogSafely(this@ContinuousCheckInFragment)
                                    }
                                }
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                }

                animator.start()
            }

        })
        viewModel.checkInEvent.observe(viewLifecycleOwner, EventObserver {
            // Posts an empty result under "continuous_checked_in" before dismissing; a listener
            // must register with the same key to receive it.
            setFragmentResult(
                "continuous_checked_in", Bundle.EMPTY
            )
            AppUtils.dismissDialogSafely(this)
        })
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver {
            // Uses the application context so the toast does not keep the dialog's context alive.
            Toast.makeText(requireContext().applicationContext, R.string.network_error, Toast.LENGTH_SHORT).show()
        })
        viewModel.checkInDays.observe(viewLifecycleOwner) {
            updateDayProgress(it)
        }
        viewModel.continuousCheckInDays.observe(viewLifecycleOwner) {
            updateCheckInDays(it)
        }
        viewModel.subTasks.observe(viewLifecycleOwner) {
            updateSubTasks(it)
        }
        viewModel.taskTitle.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))

        binding.continuousCheckInCta.setOnClickListener(ClickHandler(this, 0))

        viewModel.checkInMainState.observe(viewLifecycleOwner) {
            updateMainState(it)
        }

        binding.closeIV.setOnClickListener{
            AppUtils.dismissDialogSafely(this)
        }

        // Set after all observers are registered; it defaults to false when there are no arguments
        // or the key is absent.
        viewModel.hasLoaded = arguments?.getBoolean("handle_result_outside") ?: false
    }

    private fun updateDayProgress(
        pendingCount: Int,
    ) {
        // Only changes the displayed number; the coin roll later starts from
        // viewModel.pendingCount, not from this value.
        binding.fakeCoinsEntryLayout.balanceNumber = pendingCount
    }

    /**
     * Object callable as a suspend function; it forwards the count and a fixed 20 to
     * CoinManager.saveCoins.
     */
    object CheckedInSuspendLambda{
        suspend operator fun invoke(pendingCount: Int){
            CoinManager.saveCoins(pendingCount, 20)
        }
    }

    private fun updateMainState(
        state: ContinuousCheckInViewModel.CheckState
    ) {
        // Pending and Checked both show the button, but it is enabled only for Pending; Grant
        // closes the dialog and any other state leaves the button unchanged.
        val isChecked = state == ContinuousCheckInViewModel.CheckState.Checked
        when (state) {
            ContinuousCheckInViewModel.CheckState.Pending, ContinuousCheckInViewModel.CheckState.Checked -> {
                AdUtils.showView(binding.continuousCheckInCta)
                binding.continuousCheckInCta.isEnabled = !isChecked
            }

            ContinuousCheckInViewModel.CheckState.Grant -> {
                AppUtils.dismissDialogSafely(this)
            }

            else -> Unit
        }
    }

    private fun updateSubTasks(
        tasks: List<Task>
    ) {
        binding.continuousCheckTasksRV.adapter?.let { adapter ->
            if (adapter is SubTaskAdapter) {
                // This replaces the task statuses wholesale, and the day-based remapping below is
                // not reapplied until continuousCheckInDays emits again.
                adapter.setData(tasks)
            }
        }
    }

    private fun updateCheckInDays(
        days: Int
    ) {
        binding.continuousCheckTasksRV.adapter?.let { adapter ->
            if (adapter is SubTaskAdapter) {
                // The days done show as checked.
                adapter.currentPosition = days
                // The task objects are mutated in place, and the same list is handed back to
                // setData.
                val tasks = adapter.getData()
                for (i in tasks.indices) {
                    val task = tasks[i]
                    val status = task.status
                    // With days = 3, indices 0 to 2 become Pending and 3 onward become UnFinish;
                    // AccessError turns into Else below that index, and any other status is left
                    // unchanged.
                    if (status == SubTaskStatus.UnFinish || status == SubTaskStatus.Pending) {
                        task.status = if (i < days) SubTaskStatus.Pending else SubTaskStatus.UnFinish
                    } else if (status == SubTaskStatus.AccessError) {
                        task.status = if (i < days) SubTaskStatus.Else else SubTaskStatus.AccessError
                    }
                }

                adapter.setData(tasks)
            }
        }
    }
}
