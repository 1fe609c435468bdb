package app.common

import android.view.View

/**
 * Click callback of a banner item: BannerAdapter reports the clicked view, its item and the item's
 * real index; a handler that only needs the item implements [accept].
 */
interface Callback<T> {
    fun accept(data: T)

    fun onCallback(view: View, data: T, position: Int) {
        accept(data)
    }
}
