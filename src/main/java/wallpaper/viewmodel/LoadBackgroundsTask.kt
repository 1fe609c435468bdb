package wallpaper.viewmodel

import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.diy.ChoseLocalPhoto
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the backgrounds of DIY [type] from the repository into the view model's list, after the
 * gallery tile. A failure leaves just the gallery tile and a message.
 */
class LoadBackgroundsTask(private val viewModel: WallpapersViewModel, private val type: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.value = true
        val list = mutableListOf<Multiple>(ChoseLocalPhoto())
        try {
            list.addAll(viewModel.wallpapersRepository.getConfigBgList(type).list)
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.mutableEvents.value = ConsumableEvent(viewModel.getApplication<android.app.Application>().getText(R.string.network_error))
        }
        viewModel.multiples.value = list
        viewModel.loading.value = false
    }
}
