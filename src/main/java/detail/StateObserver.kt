/*
 * On each event, fades the mystery view, passing ResetAction as its completion action.
 */
package detail

class StateObserver(private val fragment: AnimDetailFragment) : (Unit) -> Unit {
    override fun invoke(boolean: Unit) {
        fragment.binding.mysteryView.startFadeAnimation(ResetAction(fragment))
    }
}
