package app.diy3

import com.tallatro.wallpaper.data.model.diy.DiyStickerItem

/**
 * 解锁贴纸 - 更新状态（只使用 updateUnlockedBy）
 */
internal val UnlockItemBlock: (DiyStickerItem) -> Unit = { item ->
    item.state.updateUnlockedBy(1)
}
