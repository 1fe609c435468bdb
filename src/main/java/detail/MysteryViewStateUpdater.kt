package detail

/**
 * Forwards each like-count state unchanged to the mystery overlay of the animation dialog.
 */
class MysteryViewStateUpdater(private val fragment: AnimDetailFragment) : Function1<Int, Unit> {
    override fun invoke(state: Int) {
        fragment.binding.mysteryView.applyState(state)
    }
}
