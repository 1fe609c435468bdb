/*
 * Runs startCuter and reports any failure other than cancellation through onFailure.
 */
package app.puzzle.cuter

import kotlin.coroutines.cancellation.CancellationException

class StartCuterContinuation internal constructor(
    private val cuter: PuzzleImageCuter
) {
    suspend operator fun invoke() {
        // Any Exception other than cancellation ends in onFailure.
        try {
            cuter.startCuter()
        } catch (e: CancellationException) {
            // Rethrowing lets the coroutine end as cancelled instead of calling onFailure.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            cuter.onFailure?.invoke()
        }
    }
}
