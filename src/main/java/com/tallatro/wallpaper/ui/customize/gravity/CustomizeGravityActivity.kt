package com.tallatro.wallpaper.ui.customize.gravity

/**
 * The customize gravity screen is one activity, CustomizeGravityAbActivity; this is the name some
 * Kotlin callers give it.
 */
typealias CustomizeGravityActivity = CustomizeGravityAbActivity
