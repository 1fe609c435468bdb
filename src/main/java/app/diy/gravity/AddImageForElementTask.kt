/*
 * Adds a picked image as a gravity element: it posts the decoded bitmap to the make view, sets the
 * speed bar and appends a matching element to the wallpaper.
 */
package app.diy.gravity

import android.net.Uri
import makeview.MakeViewRunnable
import app.diy2.decodeBitmapForUri
import com.tallatro.wallpaper.data.model.diy.GravityElement
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity

suspend fun addImageForElement(
    uri: Uri,
    activity: DiyGravityActivity
) {
    // If the Uri fails to decode, the function returns early, so no layer or element is added.
    val imageBitmap = uri.decodeBitmapForUri() ?: return
    val makeView = activity.binding
        .makeView
    makeView.postToRender(
        MakeViewRunnable(
            imageBitmap,
            uri,
            makeView
        )
    )

    // The value 10 equals 100 minus the new element's density of 90, which is the mapping the
    // active-layer listener uses.
    activity.binding.seekSpeed
        .setProgress(10)

    activity.diyViewModel.apply {
        val newElement = GravityElement().apply {
            this.url = uri.toString()
            this.density = 90
            this.shape = 0
        }
        val elementList: MutableList<GravityElement> =
            ArrayList(wallpaper.elements)
        elementList.add(newElement)
        wallpaper.elements = elementList
        emptyLiveData.setValue(false)
    }
}
