/*
 * Category adapter for the square item layout, which the section list uses for horizontal layout
 * 1. Rows are held in a BannerViewHolder and show a title and a Glide thumbnail.
 */
package app.category.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CategorySquareItemBinding
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.category.Category
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import ui.holder.BannerViewHolder

class SquareCategoryAdapter(
    items: List<Category>,
    onItemClick: (Category) -> Unit,
) : CategoryAdapter<BannerViewHolder>(items, onItemClick) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder =
        BannerViewHolder(
            CategorySquareItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // The base call sets the click listener, and without it square rows would not respond to
        // taps.
        super.onBindViewHolder(holder, position)
        with(holder) {
            val category = items[position]
            binding.titleTV.text = category.title
            // Both loading and failure show the placeholder color resource.
            Glide.with(itemView.context)
                .load(category.thumbUrl)
                .placeholder(R.color.bg_feed_item_place_holder)
                .error(R.color.bg_feed_item_place_holder)
                .into(binding.thumbIV)
        }
    }
}
