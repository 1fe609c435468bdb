/*
 * Lazily creates one MultipleDiffCallback shared by every BaseListAdapter, and PUBLICATION
 * tolerates racing initializers.
 */
package app.ui

object DiffCallbacks {
    val diffCallback = lazy(LazyThreadSafetyMode.PUBLICATION) {
        MultipleDiffCallback()
    }
}
