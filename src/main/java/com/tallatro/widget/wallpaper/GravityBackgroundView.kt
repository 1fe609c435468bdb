/*
 * Wraps the box physics renderer view as a wallpaper layer. setData passes non-null elements
 * through, and release frees resources and destroys the renderer if there is one.
 */
package com.tallatro.widget.wallpaper

import android.content.Context
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.BoxRendererView
import layer.WallpaperLayer

class GravityBackgroundView(context: Context) : BoxRendererView(context, null),
    WallpaperLayer<BoxElements> {

    override fun release() {
        releaseResources()
        renderer?.destroy()
    }

    override fun setData(data: BoxElements?) {
        if (data != null) {
            setBoxElements(data)
        }
    }
}
