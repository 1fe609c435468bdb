package app.customize.gravity

import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity

class ResetStateAction(private val activity: CustomizeGravityActivity) : Function0<Unit> {
    override fun invoke() {
        val viewModel = activity.viewModel
        viewModel.blockedData.value = false
        // Clears blockedData first, then reapplies the block state for blockTarget.
        viewModel.updateBlockState(viewModel.blockTarget)
    }
}
