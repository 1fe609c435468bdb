package notice

import androidx.fragment.app.DialogFragment

/** A notice shown over a screen; its close button (ClickHandler kind 19) dismisses it. */
class NoticeDialog : DialogFragment()
