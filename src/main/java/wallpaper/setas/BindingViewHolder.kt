/*
 * Wraps a list item binding so RecyclerView holds its root view.
 */
package wallpaper.setas

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemBinding

/**
 * 以 ViewBinding 根视图创建的 ViewHolder。
 */
internal class BindingViewHolder(
    binding: ListItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
