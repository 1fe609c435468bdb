package com.lzf.easyfloat.data

import android.view.View
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView
import popup.PopupController

/**
 * Replacement for EasyFloat's window settings (EasyFloat isn't served): what one floating window
 * shows, how it is laid out, its tag, its state and its callbacks.
 */
class FloatConfig(
    var layoutId: Int? = null,
    var layoutView: View? = null,
    var floatTag: String? = null,
    var dragEnable: Boolean = true,
    var anim: Boolean = false,
    var isShow: Boolean = false,
    var hasEditText: Boolean = false,
    var showPattern: ShowPattern = ShowPattern.CURRENT_ACTIVITY,
    var widthMatch: Boolean = false,
    var heightMatch: Boolean = false,
    var immersionStatusBar: Boolean = false,
    var invokeView: OnInvokeView? = null,
    var callbacks: PopupController? = null,
    var floatCallbacks: FloatCallbacks? = null,
    /** The window's show and hide animator (a popup.PopupAnimatorFactory, typed loosely so these settings build before it does). */
    var floatAnimator: Any? = null,
)
