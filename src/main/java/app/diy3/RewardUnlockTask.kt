/*
 * Applies a reward ad's outcome to the sticker screen. On success it unlocks the sticker whose url
 * equals currentOid in group attempts, in both the visible page and the data model, caches it and
 * reports it. On failure it refreshes the loading state and shows a network error.
 */
package app.diy3

import app.report.reportStickerUnlock
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.util.showToast

class RewardUnlockTask(
    private val success: Boolean,
    private val host: DiyStickerFragment
) : () -> Unit {

    override fun invoke() {
        if (success) {
            // 解锁贴纸（只针对当前尝试的那个）
            val clickType = host.unlockViewModel.attempts
            val stickId = host.unlockViewModel.currentOid
            
            // 更新 UI 状态
            host.findStickerPage(clickType)?.let { page ->
                for (item in page.items) {
                    if (item.url == stickId) {
                        UnlockItemBlock(item)
                    }
                    // Loading is cleared on every item of the page, not just the match.
                    item.loading = false
                }
                page.notifyDataSetChanged()
            }

            // 更新数据模型状态（状态与数据同步）
            with(host.diyViewModel) {
                stickers.value?.let { list ->
                    list[clickType].stickers.firstOrNull { it.url == stickId }?.also {
                        it.state.updateUnlockedBy(1)
                        saveUnLockItemToCache(it)
                    }
                }
            }

            val sticker = host.diyViewModel.findStickerByUrl(stickId)
            reportStickerUnlock(host.source, "reward", sticker)
        } else {
            host.refreshLoadingState()
            host.showToast(R.string.network_error)
        }
        host.also {
            // This must run last, since reset zeroes attempts and clears currentOid, which the
            // success path reads.
            it.unlockViewModel.reset()
        }
    }
}
