/*
 * Acts as a (String) -> Unit callback that passes each type to onTypeClicked; a null listener
 * ignores it.
 */
package feed.ui

class TypeClickLambda(private val listener: GroupActionListener?) : (String) -> Unit {
    override fun invoke(type: String) {
        listener?.onTypeClicked(type)
    }
}
