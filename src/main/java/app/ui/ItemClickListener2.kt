/*
 * Receives row clicks from BaseListAdapter with the holder and its adapter position.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView

fun interface ItemClickListener2 {
    fun onItemClick(holder: RecyclerView.ViewHolder, position: Int)
}
