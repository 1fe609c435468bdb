/*
 * Category adapter for the circle item layout, where each row shows a title and a Glide-loaded
 * thumbnail inside a PlaceholderViewHolder.
 */
package app.category.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CategoryCircleItemBinding
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.category.Category
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import ui.holder.PlaceholderViewHolder

class ImageCategoryAdapter(
    items: List<Category>,
    onItemClick: (Category) -> Unit,
) : CategoryAdapter<PlaceholderViewHolder>(items, onItemClick) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderViewHolder =
        PlaceholderViewHolder(
            CategoryCircleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )


    override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int) {
        // This call must stay first, because the base class installs the click listener that
        // reports items[position].
        super.onBindViewHolder(holder, position)
        with(holder) {
            val category = items[position]
            binding.titleTV.text = category.title
            // The same placeholder color shows while the image loads and when the load fails, so a
            // broken thumbUrl leaves a plain tile instead of an empty view.
            Glide.with(itemView.context)
                .load(category.thumbUrl)
                .placeholder(R.color.bg_feed_item_place_holder)
                .error(R.color.bg_feed_item_place_holder)
                .into(binding.thumbIV)
        }
    }
}
