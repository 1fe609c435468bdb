package app.holder

import androidx.recyclerview.widget.RecyclerView
import app.coins.ShareHelper
import databinding.ItemLuckySpinBinding

class AdPlayerHolder(
    val binding: ItemLuckySpinBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Starts null; this class never sets it.
     */
    var playerView: ShareHelper? = null

    /** Lets go of the view model the adapter handed in. */
    fun release() {
        playerView = null
    }

    companion object
}
