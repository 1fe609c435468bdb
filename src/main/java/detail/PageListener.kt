/*
 * Passes each page number it is invoked with to the mystery view's applyState.
 */
package detail

class PageListener(private val fragment: AnimDetailFragment) : (Int) -> Unit {
    override fun invoke(page: Int) {
        fragment.binding.mysteryView.applyState(page)
    }
}
