package listener

import com.tallatro.wallpaper.ui.diy.views.ToolBarListener

/**
 * The gravity editor's names for the DIY tool bar's clicks. The bar's back, action and reset
 * controls reach [onBackClick], [onPreviewClick] and [onClearClick]; [onRedoClick] is for a bar
 * that carries a redo control.
 */
interface DiyToolBarListener : ToolBarListener {
    fun onPreviewClick()

    fun onClearClick()

    fun onRedoClick()

    fun onBackClick()

    override fun onBack() = onBackClick()

    override fun onPreview() = onPreviewClick()

    override fun onReset() = onClearClick()
}
