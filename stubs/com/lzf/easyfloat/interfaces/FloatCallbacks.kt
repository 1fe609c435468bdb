package com.lzf.easyfloat.interfaces

/**
 * Replacement for EasyFloat's callback holder (EasyFloat isn't served). The tree already has it
 * under the name PopupBuilderHolder (its Builder holds the listener), so this is that class.
 */
typealias FloatCallbacks = popup.PopupBuilderHolder
