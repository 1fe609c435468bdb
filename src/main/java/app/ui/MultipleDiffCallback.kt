/*
 * Uses equals for both checks, so an edited item diffs as a removal plus an insertion, never as a
 * content change.
 */
package app.ui

import androidx.recyclerview.widget.DiffUtil
import com.tallatro.wallpaper.data.model.Multiple

class MultipleDiffCallback : DiffUtil.ItemCallback<Multiple>() {

    override fun areItemsTheSame(oldItem: Multiple, newItem: Multiple): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Multiple, newItem: Multiple): Boolean {
        return oldItem == newItem
    }
}
