/*
 * Base for the category grid adapters: it holds the list and the click callback, counts rows from
 * the list, and makes each row clickable when a subclass calls super in onBindViewHolder.
 */
package app.category.adapter

import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.category.Category

abstract class CategoryAdapter<VH : RecyclerView.ViewHolder>(
    val items: List<Category>,
    val onItemClick: (Category) -> Unit,
) : RecyclerView.Adapter<VH>() {
    final override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.setOnClickListener {
            onItemClick(items[position])
        }
    }
}
