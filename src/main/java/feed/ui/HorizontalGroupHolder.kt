/*
 * Sets up a group row's inner horizontal list once, when the holder is created, so rebinding the
 * row never adds a second spacing decoration.
 */
package feed.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding.HorizontalGroupBinding
import app.anim.EdgeSpacingDecoration

class HorizontalGroupHolder(val binding: HorizontalGroupBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {}

    init {
        binding.rvGroup.apply {
            addItemDecoration(
                EdgeSpacingDecoration(
                    ItemMargins.itemMargins.first,
                    ItemMargins.itemMargins.second,
                    ItemMargins.itemMargins.third
                )
            )
            // The list runs horizontally and is not reversed. The next line turns off change
            // animations, so updated inner items are redrawn in place instead of cross-fading.
            setLayoutManager(LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false))
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }
}
