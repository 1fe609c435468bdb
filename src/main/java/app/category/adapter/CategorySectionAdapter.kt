/*
 * Outer list of category sections, where each row shows a section title above a nested
 * RecyclerView. That nested view gets a new adapter and grid layout manager on every bind, chosen
 * from the section's layout code. The shared onItemClick is passed down to every nested adapter,
 * so a tap on any category in any section reaches the same callback. Rows come from groups, which
 * other code fills.
 */
package app.category.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategorySectionItemBinding
import com.tallatro.wallpaper.data.model.category.Category
import com.tallatro.wallpaper.data.model.category.CategoryGroup
import ui.holder.CardViewHolder
import display.DensityUtils

class CategorySectionAdapter(
    val onItemClick: (Category) -> Unit
) : RecyclerView.Adapter<CardViewHolder>() {

    /**
     * Starts empty, and this class never sends change notifications, so code that edits the list
     * must call the RecyclerView notify methods itself.
     */
    val groups = ArrayList<CategoryGroup>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding = CategorySectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val group = groups[position]
        val context = holder.itemView.context
        val section = group.section
        val categories = group.categories
        holder.binding.titleTV.text = section.title
        val subAdapter: CategoryAdapter<out RecyclerView.ViewHolder>
        val layoutManager: RecyclerView.LayoutManager
        // Layouts 1 and 2 scroll sideways, while 3 and any other code scroll down, and effectGrid
        // is the span count in every case. For example, layout 3 with effectGrid 2 gives a
        // two-span vertical grid of rect items at ratio 2.0.
        when (section.layout) {
            1 -> {
                subAdapter = SquareCategoryAdapter(categories, onItemClick)
                layoutManager = GridLayoutManager(context, section.effectGrid, RecyclerView.HORIZONTAL, false)
            }
            2 -> {
                subAdapter = ImageCategoryAdapter(categories, onItemClick)
                layoutManager = GridLayoutManager(context, section.effectGrid, RecyclerView.HORIZONTAL, false)
            }
            3 -> {
                subAdapter = RectCategoryAdapter(2.0f, categories, onItemClick)
                layoutManager = GridLayoutManager(context, section.effectGrid, RecyclerView.VERTICAL, false)
            }
            else -> {
                // Unknown layout codes fall back to rect items sized by the screen ratio instead
                // of the fixed 2.0.
                val ratio = DensityUtils.getScreenRatio(context)
                subAdapter = RectCategoryAdapter(ratio, categories, onItemClick)
                layoutManager = GridLayoutManager(context, section.effectGrid, RecyclerView.VERTICAL, false)
            }
        }
        with(holder.binding.categoriesRV) {
            adapter = subAdapter
            this.layoutManager = layoutManager
        }
    }

    override fun getItemCount(): Int = groups.size
}
