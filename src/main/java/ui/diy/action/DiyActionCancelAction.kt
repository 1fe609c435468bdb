package ui.diy.action

/** Dismissing the permission dialog leaves the action screen as it is. */
object DiyActionCancelAction : () -> Unit {
    override fun invoke() = Unit
}
