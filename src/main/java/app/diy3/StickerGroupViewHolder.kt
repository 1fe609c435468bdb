/*
 * Wraps an inflated horizontal-list row and sets up its inner RecyclerView once, at construction.
 * The list gets a fixed size, a left-to-right horizontal LinearLayoutManager and an
 * EdgeSpacingDecoration built from three padding rects. The rects take their left and right
 * spacing from two dimension resources. stickerAdapter stays null until the group adapter sets it
 * on bind.
 */
package app.diy3

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.EdgeSpacingDecoration
import app.databinding.HorizontalListBinding
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/**
 * 贴纸组ViewHolder，带横向列表
 */
class StickerGroupViewHolder(
    val binding: HorizontalListBinding
) : RecyclerView.ViewHolder(binding.root) {

    var stickerAdapter: StickerAdapter? = null

    init {
        binding.root.context.let { ctx ->
            binding.bottomList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
            }

            val firstSpace = binding.bottomList.resources.getDimensionPixelSize(R.dimen.diy_menu_item_first_space_size)
            val normalSpace = binding.bottomList.resources.getDimensionPixelSize(R.dimen.diy_menu_item_normal_space_size)
            // The rects are left, top, right, bottom. s1 has firstSpace on the left, s2 on the
            // right, and s3 has normalSpace on both sides.
            val s1 = Rect(firstSpace, 0, normalSpace, 0)
            val s2 = Rect(normalSpace, 0, firstSpace, 0)
            val s3 = Rect(
                normalSpace,
                0,
                normalSpace,
                0
            )
            
            // Added once per holder in init, so rebinding does not stack decorations.
            binding.bottomList.addItemDecoration(EdgeSpacingDecoration(s1, s2, s3))
        }
    }

    companion object {
        fun from(parent: ViewGroup): StickerGroupViewHolder {
            val binding =
                HorizontalListBinding.inflate(LayoutInflater.from(parent.context), parent)
            return StickerGroupViewHolder(binding)
        }
    }
}
