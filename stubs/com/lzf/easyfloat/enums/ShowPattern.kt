package com.lzf.easyfloat.enums

/** Replacement for EasyFloat's show pattern (EasyFloat isn't served): when a floating window is shown. */
enum class ShowPattern {
    CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME
}
