/*
 * Binds one wallpaper card in the feed grid. It sizes the card to the screen ratio and takes
 * shared layout params and text dimensions from GridLayoutCache, chosen by the item's column span.
 * Clicks on the card are forwarded to the caller's handler.
 */
package app.feed

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WallpaperItemBinding
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import display.DensityUtils

class WallpaperItemViewHolder(
    val binding: WallpaperItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): WallpaperItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = WallpaperItemBinding.inflate(layoutInflater, parent)
            return WallpaperItemViewHolder(binding)
        }
    }

    /**
     * Each call resets the ratio, text sizes, caption padding, layout params and click listener. A
     * recycled holder therefore keeps nothing from its previous wallpaper, and the click always
     * reports the wallpaper bound last.
     */
    fun bind(wallpaper: ItemWallpaper, onItemClick: (ItemWallpaper) -> Unit) {
        with(binding) {
            val context = root.context

            // 应用尺寸
            ratioLayout.setRatio(DensityUtils.getScreenRatio(context))

            // 获取缓存的布局参数
            val (imageParams, captionParams) = GridLayoutCache.getLayoutParams(
                context,
                wallpaper.sectionItem.effectGrid
            )

            // 文字样式优化（根据跨度调整）
            val isSingle = wallpaper.sectionItem.effectGrid == 1
            // A span of exactly 1 gets the single-item text sizes and caption padding. Every other
            // value, including 0, gets the grid values. Sizes are applied as raw pixels.
            if (isSingle) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GridLayoutCache.getDimens().singleTitleSize)
                subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GridLayoutCache.getDimens().singleCaptionSize)
                subtitleView.setPadding(GridLayoutCache.getDimens().singleCaptionPadding.left, GridLayoutCache.getDimens().singleCaptionPadding.top, GridLayoutCache.getDimens().singleCaptionPadding.right, GridLayoutCache.getDimens().singleCaptionPadding.bottom)
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GridLayoutCache.getDimens().gridTitleSize)
                subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GridLayoutCache.getDimens().gridCaptionSize)
                subtitleView.setPadding(GridLayoutCache.getDimens().gridCaptionPadding.left, GridLayoutCache.getDimens().gridCaptionPadding.top, GridLayoutCache.getDimens().gridCaptionPadding.right, GridLayoutCache.getDimens().gridCaptionPadding.bottom)
            }

            // 应用布局参数
            imageView.layoutParams = imageParams
            titleView.layoutParams = captionParams

            // 设置点击监听
            root.setOnClickListener { onItemClick(wallpaper) }
        }
    }
}
