package diy.imagepick

/** Dismissing the permission dialog leaves the editor as it is. */
object DismissAction : () -> Unit {
    override fun invoke() = Unit
}
