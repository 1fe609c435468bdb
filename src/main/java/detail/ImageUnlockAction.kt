/*
 * Invoking it only calls notifyCanceled on the ImageDetailFragment's view model.
 */
package detail

class ImageUnlockAction(private val fragment: ImageDetailFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.notifyCanceled()
    }
}
