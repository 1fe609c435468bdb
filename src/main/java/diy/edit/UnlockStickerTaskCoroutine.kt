/*
 * Runs the unlock-sticker file read on Dispatchers.IO and returns the parsed DiyUnlockSticker, or
 * EMPTY on any failure.
 */
package diy.edit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnlockStickerTaskCoroutine(private val viewModel: DiyEditSharedViewModel) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        GetUnlockStickerListCoroutine(viewModel)()
    }
}
