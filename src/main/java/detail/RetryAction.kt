/*
 * Reports cancellation to the fragment's view model each time it is invoked.
 */
package detail

class RetryAction(private val fragment: AnimDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.notifyCanceled()
    }
}
