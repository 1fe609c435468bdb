/*
 * Shows a row of check-in sub-tasks, styling each one as enabled or disabled by comparing its
 * position with the adapter's currentPosition. The task list and currentPosition are inherited
 * from TaskListAdapter. onCreateViewHolder inflates a data-bound row, and onBindViewHolder binds
 * the task and then sets the background, text colours, coin icon and check mark.
 */
package checkin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SubTaskItemBinding
import com.tallatro.wallpaper.data.model.coin.Task
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import androidx.core.content.ContextCompat

class SubTaskAdapter2 : TaskListAdapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SubTaskViewHolder.
        holder as SubTaskViewHolder
        val task = tasks[position]
        // Rows before currentPosition count as enabled: with currentPosition 3, rows 0 to 2 are
        // enabled and rows 3 onward are disabled.
        val isEnable = currentPosition > position
        holder.binding.run {
            setTask(task)
            // Flushes the data binding now, so the manual styling below is applied after it and is
            // what stays on screen.
            executePendingBindings()
            val bgRes: Int
            val textColor: Int
            val coinIconRes: Int
            if (isEnable) {
                bgRes = R.drawable.bg_coins_center_sub_task_enabled
                textColor = R.color.bg_coin_sub_text_enable_color
                coinIconRes = R.drawable.coin_18dp
            } else {
                bgRes = R.drawable.bg_coins_center_sub_task_disabled
                textColor = R.color.bg_coin_sub_text_disable_color
                coinIconRes = R.drawable.coin_gray
            }
            bgLayout.setBackgroundResource(bgRes)
            // Colour resource ids must be resolved through a Context before they can be set as
            // text colours.
            titleTV.setTextColor(ContextCompat.getColor(root.context, textColor))
            coinTV.setTextColor(ContextCompat.getColor(root.context, textColor))
            coinIV.setImageResource(coinIconRes)
            checkIV.visibility = if (isEnable) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<SubTaskItemBinding>(
            inflater,
            R.layout.continuous_check_in_sub_task, parent,
            false
        )
        return SubTaskViewHolder(binding)
    }

    class SubTaskViewHolder(val binding: SubTaskItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        companion object
    }
}
