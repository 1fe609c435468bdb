/*
 * Contract a popup implements: initialize, resume-to-destroy callbacks, show and dismiss.
 */
package popup

interface PopupController {
    fun initialize()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
    fun dismiss()
    fun show()
}
