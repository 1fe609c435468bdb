/*
 * Wraps an empty binding's root view as a RecyclerView holder with no behavior of its own.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.databinding.EmptyBinding

 class EmptyHolder(binding: EmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {

    }
}
