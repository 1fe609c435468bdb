/*
 * Lists check-in tasks in a RecyclerView, with the seventh entry in a large layout and the rest in
 * a small one. The task list and currentPosition live in the TaskListAdapter base, and a row
 * counts as completed when its position is below currentPosition. The shared
 * SubTaskViewHolder.bindTask sets the background, text colours and check mark from that flag. Each
 * concrete holder then writes the title and the formatted value through its own binding.
 */
package checkin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.ContinuousCheckInDialogSubTaskLargeBinding
import databinding.ContinuousCheckInDialogSubTaskSmallBinding
import com.tallatro.wallpaper.data.model.coin.Task
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class SubTaskAdapter : TaskListAdapter<RecyclerView.ViewHolder>() {

    /**
     * Only position 6 gets the large layout. With fewer than seven tasks every row is small, and
     * any rows after the seventh are small too.
     */
    override fun getItemViewType(position: Int): Int {
        // The seventh task is shown with the large layout.
        return if (position == 6) {
            R.layout.continuous_check_in_dialog_sub_task_large
        } else {
            R.layout.continuous_check_in_dialog_sub_task_small
        }
    }

    /**
     * Every view type other than the large layout gets a SmallSubTaskViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.continuous_check_in_dialog_sub_task_large -> {
                LargeSubTaskViewHolder(
                    ContinuousCheckInDialogSubTaskLargeBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(
                                R.layout.continuous_check_in_dialog_sub_task_large,
                                parent,
                                false
                            )
                    )
                )
            }

            else -> {
                SmallSubTaskViewHolder(
                    ContinuousCheckInDialogSubTaskSmallBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(
                                R.layout.continuous_check_in_dialog_sub_task_small,
                                parent,
                                false
                            )
                    )
                )
            }
        }
    }

    /**
     * Example: with currentPosition 3, positions 0 to 2 bind as completed and positions 3 onward
     * as pending. With currentPosition 0, no row is completed. The cast holds because both holder
     * classes extend SubTaskViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SubTaskViewHolder).bindTask(tasks[position], currentPosition > position)
    }

    abstract class SubTaskViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        abstract val contentLayout: View
        abstract val statusIcon: ImageView
        abstract val titleView: TextView
        abstract val valueView: TextView
        abstract val checkIcon: ImageView

        /**
         * Sets the full completed or pending look on every call, so a recycled holder keeps no
         * styling from its earlier position. Subclasses call this first and then set the text.
         */
        open fun bindTask(task: Task, completed: Boolean) {
            val colorRes: Int
            val backgroundRes: Int

            if (completed) {
                colorRes = R.color.white
                backgroundRes = R.drawable.bg_coins_center_sub_task_enabled
            } else {
                colorRes = R.color.get_coins_card_title
                backgroundRes = R.drawable.bg_coins_center_sub_task_disabled
            }
            contentLayout.setBackgroundResource(backgroundRes)
            titleView.setTextColor(ContextCompat.getColor(itemView.context, colorRes))
            valueView.setTextColor(ContextCompat.getColor(itemView.context, colorRes))
            checkIcon.visibility = if (completed) View.VISIBLE else View.GONE
        }
    }

    class SmallSubTaskViewHolder(val binding: ContinuousCheckInDialogSubTaskSmallBinding) :
        SubTaskViewHolder(binding.root) {
        override val contentLayout: LinearLayout
            get() = binding.contentLayout
        override val statusIcon: ImageView
            get() = binding.statusIV
        override val titleView: TextView
            get() = binding.titleTV
        override val valueView: TextView
            get() = binding.valueTV
        override val checkIcon: ImageView
            get() = binding.checkIV

        override fun bindTask(task: Task, completed: Boolean) {
            super.bindTask(task, completed)
            binding.titleTV.text = task.title
            binding.valueTV.text = binding.valueTV.resources.getString(R.string.value, task.value)
        }
    }


    class LargeSubTaskViewHolder(val binding: ContinuousCheckInDialogSubTaskLargeBinding) :
        SubTaskViewHolder(binding.root) {
        override val contentLayout: LinearLayout
            get() = binding.contentLayout
        override val statusIcon: ImageView
            get() = binding.statusIV
        override val titleView: TextView
            get() = binding.titleTV
        override val valueView: TextView
            get() = binding.valueTV
        override val checkIcon: ImageView
            get() = binding.checkIV

        override fun bindTask(task: Task, completed: Boolean) {
            super.bindTask(task, completed)
            binding.titleTV.text = task.title
            // The same formatted string goes into both fakeValueTV and valueTV.
            val value = binding.valueTV.resources.getString(R.string.value, task.value)
            binding.fakeValueTV.text = value
            binding.valueTV.text = value
        }
    }
}
