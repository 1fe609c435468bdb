package com.tallatro.wallpaper.ui.customize

import android.content.Context
import android.util.AttributeSet
import com.tallatro.jbox2d.BoxRendererView

/**
 * The gravity preview of the customize screen: a [BoxRendererView] whose elements the user picks.
 */
class CustomizeRendererView(context: Context, attrs: AttributeSet?) : BoxRendererView(context, attrs)
