package app.reward

import android.content.DialogInterface
import android.view.KeyEvent

/** Swallows the back key, so only code closes the dialog. */
object LoadingKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK
}
