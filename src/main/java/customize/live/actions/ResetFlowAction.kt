package customize.live.actions

import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity

internal class ResetFlowAction(
    private val activity: CustomizeLiveActivity
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.detailViewModel
        // Clears blockingState, then restores defaultGravitiesData; both happen on every call.
        viewModel.blockingState.setValue(false)
        viewModel.applyGravitiesData(viewModel.defaultGravitiesData)
    }
}
