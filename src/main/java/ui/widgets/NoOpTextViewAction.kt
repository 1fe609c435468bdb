/*
 * A shared text view action that does nothing, for callers that require one.
 */
package ui.widgets

import androidx.appcompat.widget.AppCompatTextView

val NoOpTextViewAction: (AppCompatTextView) -> Unit = {}
