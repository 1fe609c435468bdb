/*
 * Loads the puzzle config from the repository into the view model's config LiveData.
 */
package app.puzzle

suspend fun fetchPuzzleConfigJob(viewModel: PuzzleViewModel) {
    viewModel.puzzleConfigData.value = viewModel.wallpapersRepository.getPuzzleConfig()
}
