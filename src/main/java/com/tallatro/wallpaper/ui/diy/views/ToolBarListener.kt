package com.tallatro.wallpaper.ui.diy.views

/**
 * What a DIY editor hears from its [DiyToolBarView]. Each editor names the bar's two buttons in
 * its own words, so every method has an empty default and the bar calls all the names of a
 * button: back is [onBack] and [onCancel]; the action is [onToolClick], which by default passes
 * it on to [onConfirm], [onPreview] and [onToolBarControl]. The layer buttons are [onMoveUp] and
 * [onMoveDown]; [onReset] and [onModeChange] come from the bar's other controls.
 */
interface ToolBarListener {
    fun onBack() {}
    fun onCancel() {}
    fun onToolClick() {
        onConfirm()
        onPreview()
        onToolBarControl()
    }
    fun onConfirm() {}
    fun onPreview() {}
    fun onToolBarControl() {}
    fun onMoveUp() {}
    fun onMoveDown() {}
    fun onReset() {}
    fun onModeChange() {}
}
