package com.lzf.easyfloat.interfaces

import android.view.View

/** Replacement for EasyFloat's hook run on the floating window's view once it is made. */
fun interface OnInvokeView {
    fun invoke(view: View)
}
