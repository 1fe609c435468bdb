package util

import display.DensityUtils

/** This many dp in pixels, by the system display density. */
val Int.dp: Float
    get() = DensityUtils.dpToPx(this)
