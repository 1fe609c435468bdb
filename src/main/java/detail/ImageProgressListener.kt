/*
 * Forwards each progress Int unchanged to the mystery overlay's applyState.
 */
package detail

class ImageProgressListener(private val fragment: ImageDetailFragment) : Function1<Int, Unit> {
    override fun invoke(progress: Int) {
        fragment.binding.mysteryView.applyState(progress)
    }
}
