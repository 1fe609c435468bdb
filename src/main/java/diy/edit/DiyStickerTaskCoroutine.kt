/*
 * A suspending callable that forwards straight to the repository's sticker fetch on the shared
 * view model.
 */
package diy.edit

class DiyStickerTaskCoroutine(private val viewModel: DiyEditSharedViewModel) {
    suspend operator fun invoke() = viewModel.wallpapersRepository.getDiyStickers()
}
