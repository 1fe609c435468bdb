/*
 * Sets up the make view for gravity editing: it reads the border color, the border width and the
 * delete and handle icons on the IO dispatcher, applies them once that load finishes, and ties the
 * view to the activity lifecycle. The listeners keep the view model in step with the view:
 * selecting an image layer shows its element's density on the speed bar, deleting one drops its
 * elements from the wallpaper, and clicks go to a shared click handler.
 */
package app.diy.gravity

import android.graphics.Bitmap
import app.ads.AdUtils
import app.ads.AppUtils
import makeview.ActiveLayerCallback
import makeview.DeleteLayerCallback
import layer.ImageLayer
import androidx.core.content.ContextCompat
import app.observe.ClickHandler
import com.tallatro.wallpaper.data.model.diy.GravityElement
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

suspend fun CoroutineScope.initMakeView(activity: DiyGravityActivity) {
    val binding = activity.binding

    val makeView = binding.makeView

    // These locals are written inside the IO block and read only after await returns, so the
    // setters below see the loaded values.
    var borderColor = 0
    var borderWidth = 0
    var deleteBitmap: Bitmap? = null
    var handleBitmap: Bitmap? = null
    val makeTask = AdUtils.asyncDeferred(
        scope = this,
        context = Dispatchers.IO,
        block = {
            borderColor = ContextCompat.getColor(
                activity.appContext,
                R.color.diy_make_border_color
            )
            borderWidth = activity.resources.getDimensionPixelSize(R.dimen.diy_make_border_width)
            deleteBitmap = AppUtils.decodeResourceNoScale(
                activity.resources,
                R.drawable.ic_diy_make_delete
            )
            handleBitmap = AppUtils.decodeResourceNoScale(
                activity.resources,
                R.drawable.ic_diy_make_handle
            )
        }
    )
    makeTask.await()

    makeView.setDiyType(4)
    makeView.setBorderColor(borderColor)
    makeView.setBorderWidth(borderWidth.toFloat())
    // A null icon is skipped and its setter is never called.
    handleBitmap?.let { makeView.setHandleBitmap(it) }
    deleteBitmap?.let { makeView.setDeleteBitmap(it) }

    val lifecycle = activity.lifecycle
    makeView.bindLifecycle(lifecycle)
    makeView.onActiveLayerChangedListener =
        ActiveLayerCallback { layer ->
            activity.runOnUiThread {
                // The speed bar shows the density of the elements under the active image layer.
                val url = (layer as? ImageLayer)?.uri?.toString()
                val element = activity.diyViewModel.wallpaper.elements.firstOrNull { it.url == url }
                // The bar is inverted: density 90 shows as progress 10, and density 30 shows as
                // progress 70.
                if (element != null) activity.binding.seekSpeed.progress = 100 - element.density
            }
        }
    makeView.onDeleteLayerResultListener =
        DeleteLayerCallback { layer ->
            if (layer !is ImageLayer) return@DeleteLayerCallback
            val imageLayer = layer

            val diyViewModel = activity.diyViewModel
            val uri = imageLayer.uri
            val elements = diyViewModel.wallpaper.elements
            if (uri != null) {
                // Every element with this url is removed, not just the first; postValue queues the
                // empty flag to the main thread, unlike the setValue used when adding.
                uri.toString()?.let { url ->
                    val elementList = elements.toMutableList()
                    elementList.removeAll { element: GravityElement ->
                        element.url == url
                    }
                   diyViewModel.wallpaper.elements = elementList
                   diyViewModel.emptyLiveData.postValue( elementList.isEmpty())
                }
            }
        }
    makeView.onMakeViewClickListener =
        ClickHandler(activity, 14)

}
