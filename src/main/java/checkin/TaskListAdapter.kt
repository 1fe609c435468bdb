package checkin

import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.coin.Task

/**
 * SubTaskAdapter binds tasks at indices below currentPosition as completed.
 */
abstract class TaskListAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    val tasks: ArrayList<Task> = ArrayList()
    var currentPosition: Int = 0

    final override fun getItemCount(): Int = tasks.size

    /** Shows [list] in place of the current tasks. */
    fun setData(list: List<Task>) {
        val sameCount = list.size == tasks.size
        if (list !== tasks) {
            tasks.clear()
            tasks.addAll(list)
        }
        // The same days redrawn keep their holders' positions (the check-in's coin animation
        // starts from the day's holder right after the days change).
        if (sameCount) notifyItemRangeChanged(0, tasks.size) else notifyDataSetChanged()
    }

    fun getData(): List<Task> = tasks
}
