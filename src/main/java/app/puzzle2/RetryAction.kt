package app.puzzle2

import app.viewmodel.ConsumableEvent

/**
 * Retry clears the empty flag and posts a fresh one-shot refresh event.
 */
class RetryAction(private val fragment: PuzzleFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.apply {
            emptyData.value = false
            refreshEventData.value = ConsumableEvent(Unit)
        }
    }
}
