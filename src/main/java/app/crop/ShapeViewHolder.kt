/*
 * Holds the path preview view for one row of the crop shape list.
 */
package app.crop

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.ui.diy.crop.widget.PathView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class ShapeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val pathView: PathView = itemView.findViewById(R.id.pv_crop_shape)
}
