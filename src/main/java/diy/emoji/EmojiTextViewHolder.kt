/*
 * Holds the binding for one emoji text cell, inflated through from for EmojiTextAdapter.
 */
package diy.emoji

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDiyEmojiTextBinding

class EmojiTextViewHolder(
    val binding: ItemDiyEmojiTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        /**
         * Inflating against the parent without attaching lets the root take the parent's layout
         * params, while RecyclerView adds the view itself.
         */
        fun from(parent: ViewGroup): EmojiTextViewHolder {
            return EmojiTextViewHolder(
                ItemDiyEmojiTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    }

}
