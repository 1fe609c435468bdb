/*
 * Holds a card binding and uses its rootCard view, not root, as the item view.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardImageTextBinding

 class NativeItemHolder(val binding: CardImageTextBinding) :
    RecyclerView.ViewHolder(binding.rootCard) {

    companion object {

    }
}
