/*
 * Sets up the activity's MakeView for the parallax editor. The border color and width are read and
 * the handle and delete bitmaps decoded on the IO dispatcher. The caller suspends until that work
 * is done, then applies the results on its own context. It then binds the view to the activity
 * lifecycle and attaches listeners for active-layer changes, layer deletions and taps on the view
 * itself.
 */
package app.diy.parallax

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import app.ads.AppUtils
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import android.view.View
import com.tallatro.wallpaper.ui.diy.make.DiyMakeView

/**
 * 初始化 MakeView - 在IO线程执行资源加载，完成后更新UI
 */
suspend fun CoroutineScope.initMakeViewCoroutine(activity: DiyParallaxActivity) {
    val makeView = activity.binding.makeView

    // 在IO线程加载资源
    var borderColorRef = 0
    var borderWidthRef = 0f
    var handleRef: Bitmap? = null
    var deleteRef: Bitmap? = null

    async(Dispatchers.IO) {
        // 在IO线程获取颜色和尺寸
        borderColorRef = ContextCompat.getColor(activity.appContext, R.color.diy_make_border_color)
        borderWidthRef = activity.resources.getDimensionPixelSize(R.dimen.diy_make_border_width).toFloat()

        // 在IO线程解码bitmap资源
        deleteRef = AppUtils.decodeResourceNoScale(activity.resources, R.drawable.ic_diy_make_delete)
        handleRef = AppUtils.decodeResourceNoScale(activity.resources, R.drawable.ic_diy_make_handle)
    }.await()

    // 更新UI
    makeView.apply {
        // The same value is stored under "diy_type" when the preview opens.
        setDiyType(3)
        setBorderColor(borderColorRef)
        setBorderWidth(borderWidthRef)
        // A null bitmap from decoding skips the setter instead of passing null to the view.
        handleRef?.let { setHandleBitmap(it) }
        deleteRef?.let { setDeleteBitmap(it) }
        bindLifecycle(activity.lifecycle)

        // 设置回调监听器
        onActiveLayerChangedListener = ActiveLayerListenerImpl(activity)
        onDeleteLayerResultListener = DeleteLayerResultListenerImpl(activity)
        onMakeViewClickListener = View.OnClickListener {
            DiyMakeView.selectLayer(this, -1)
        }
    }
}
