/*
 * Category adapter for the rectangle item layout. Every RatioViewHolder it creates gets the single
 * aspectRatio given at construction, and binding fills in the title and a Glide thumbnail.
 */
package app.category.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CategoryRectItemBinding
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.category.Category
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import ui.holder.RatioViewHolder

class RectCategoryAdapter(
    val aspectRatio: Float,
    items: List<Category>,
    onItemClick: (Category) -> Unit,
) : CategoryAdapter<RatioViewHolder>(items, onItemClick) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatioViewHolder {
        val binding = CategoryRectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RatioViewHolder(binding, aspectRatio)
    }

    override fun onBindViewHolder(holder: RatioViewHolder, position: Int) {
        // Calls the base first so the row's click listener is installed before the views are
        // filled.
        super.onBindViewHolder(holder, position)
        with(holder) {
            val category = items[position]
            binding.titleTV.text = category.title
            Glide.with(itemView.context)
                .load(category.thumbUrl)
                .placeholder(R.color.bg_feed_item_place_holder)
                .error(R.color.bg_feed_item_place_holder)
                .into(binding.thumbIV)
        }
    }
}
