package app.puzzle.cuter

class StartCuterContinuation internal constructor(
    private val cuter: PuzzleImageCuter
) {
    suspend operator fun invoke() {
        // Any Exception, including cancellation, ends in onFailure.
        try {
            cuter.startCuter()
        } catch (e: Exception) {
            e.printStackTrace()
            cuter.onFailure?.invoke()
        }
    }
}
