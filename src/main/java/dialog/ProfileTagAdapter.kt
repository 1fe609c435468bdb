/*
 * Binds two kinds of tag items in a list. The add-tag entry gets a plus icon and an outlined
 * background. Ordinary profile tags switch their text color and background on their selected flag.
 */
package dialog

import app.ui.BaseListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.user.profile.AddProfileTag
import com.tallatro.wallpaper.data.model.user.profile.ProfileTag
import app.databinding.TagIndicatorBinding
import app.databinding.TagItemBinding
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class ProfileTagAdapter : BaseListAdapter() {
    override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, data: Multiple) {
        if (holder is AddTagViewHolder) {
            // The cast is safe; if the data is not an AddProfileTag, the text becomes null but the
            // icon and background are still applied.
            val viewHolder = data as? AddProfileTag
            holder.binding.text.apply {
                text = viewHolder?.name
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_add_plus, 0, 0, 0)
                setBackgroundResource(R.drawable.bg_shape_cor_20_solid_bg_help_stroke_text_tertiary)
            }
        } else if (holder is ProfileTagViewHolder) {
            // Data that is not a ProfileTag is left unbound, so a recycled view keeps its previous
            // text and colors.
            val currentItem = data as? ProfileTag
            currentItem?.let {
                holder.binding.text.text = it.name
                with(holder.binding.text) {
                    if (it.selected) {
                        // TagColors holds the normal color as first and the selected color as
                        // second, matching these two branches.
                        setTextColor(TagColors.tagTextColors.value.second)
                        setBackgroundResource(R.drawable.bg_shape_corners_40_solid_app_main_color)
                    } else {
                        setTextColor(TagColors.tagTextColors.value.first)
                        setBackgroundResource(R.drawable.bg_shape_corners_40_solid_bg_help_color)
                    }
                }
            }
        }
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 2) {
            AddTagViewHolder(
                TagIndicatorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                ),
            )
        } else {
            ProfileTagViewHolder(
                TagItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                ),
            )
        }
}
