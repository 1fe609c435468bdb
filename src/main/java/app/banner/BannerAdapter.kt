package app.banner

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.common.Callback
import wallpaper.util.wrapIndex

/**
 * 无限轮播的RecyclerView适配器实现。
 * 封装了数据绑定、循环逻辑和默认的点击事件处理。
 *
 * @param T 数据项的类型。
 * @param VH ViewHolder的类型，它必须继承自 [RecyclerView.ViewHolder]。
 */
abstract class BannerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    // 用于点击事件的监听器
    var listener: Callback<T>? = null
    val items = ArrayList<T>()

    // 循环时在真实数量之外额外增加的条目数，默认值 2
    var loopMode = 2

    val realItemCount: Int
        get() = items.size

    /**
     * One or zero items get no loop entries. Example: 3 items and loopMode 2 give 5 positions.
     */
    override fun getItemCount(): Int {
        return if (realItemCount > 1) {
            realItemCount + loopMode
        } else {
            realItemCount
        }
    }

    /**
     * 由子类实现，用于创建特定类型的ViewHolder。
     */
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createItemViewHolder(parent, viewType)
    }

    /**
     * 绑定逻辑拆分为两部分：
     * 1. [onBindViewHolder]: 由 Adapter 处理，负责无限滚动的数据索引计算和 Tag 设置。
     * 2. [bindItem]: 由子类实现，负责具体的 UI 渲染。
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        // 计算真实数据索引
        val index =
            wrapIndex((loopMode == 2), position, realItemCount)
        // wrapIndex gets true only when loopMode is 2. The result must fall in 0 until
        // realItemCount.
        val data = items[index]

        // 设置 Tag，用于事件传递和后续可能的查找
        holder.itemView.setTag(R.id.banner_data_key, data)
        // Stores the real item index, not the adapter position. The click listener gets the same
        // index.
        holder.itemView.setTag(R.id.banner_pos_key, index)

        // 调用子类实现，完成数据和 View 的绑定
        bindItem(holder, data)

        // 设置 Adapter 层级的通用点击事件
        holder.itemView.setOnClickListener { v ->
            listener?.onCallback(v, data, index)
        }
    }

    /**
     * 抽象方法，由子类实现具体的 View 绑定逻辑。
     * @param holder ViewHolder 实例。
     * @param item 当前位置对应的数据项 [T]。
     */
    abstract fun bindItem(holder: RecyclerView.ViewHolder, item: T)
}
