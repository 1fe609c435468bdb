/*
 * Wraps one inflated horizontal-list page and sets up its inner list once per holder, so rebinding
 * only swaps the adapter.
 */
package diy.emoji

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HorizontalListBinding

class EmojiGroupViewHolder(val binding: HorizontalListBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        val context = binding.root.context
        binding.bottomList.apply {
            setHasFixedSize(true)
            // A span count of 2 on a horizontal grid gives two rows: each column holds two emojis,
            // filled top then bottom, and the grid scrolls sideways.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
        }
    }

    companion object {

        fun from(parent: ViewGroup): EmojiGroupViewHolder {
            return EmojiGroupViewHolder(
                HorizontalListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }

    }

}
