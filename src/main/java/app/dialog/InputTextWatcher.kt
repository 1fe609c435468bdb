/*
 * Forwards each finished edit to InputTextDialog.updateIndicator so the counter and OK button
 * follow the text; a null Editable is passed as null and counts as zero.
 */
package app.dialog

import android.text.Editable
import android.text.TextWatcher

class InputTextWatcher(private val dialog: InputTextDialog) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val input = editable?.toString()
        dialog.updateIndicator(input)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }
}
