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

    /** The lucky spin row's tap: the coins center the adapter handed in opens the lucky spin. */
    fun release() {
        (playerView as? coins.CoinsCenterViewModel)?.onLuckyClick()
    }

    companion object
}
