package popup

/** Stand-in for EasyFloat's overlay-permission result callback (OnPermissionResult). */
interface PopupDialog {
    fun permissionResult(isOpen: Boolean)
}
