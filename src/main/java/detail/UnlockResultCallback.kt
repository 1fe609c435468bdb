package detail

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.MutableLiveData
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Results of the puzzle screen and of the coin checkout dialog. A solved puzzle (result_code 1)
 * unlocks a puzzle-locked wallpaper as the coin and gift unlocks do: its state (8, puzzle) is kept
 * in the history and sent to the server, and the screen shows it unlocked. A closed checkout
 * ends the coin processing and recomputes the unlock state.
 */
class UnlockResultCallback(private val activity: WallpaperDetailActivity) :
    ActivityResultCallback<ActivityResult>, FragmentResultListener {

    override fun onActivityResult(result: ActivityResult) {
        val data = result.data ?: return
        if (result.resultCode == Activity.RESULT_OK && data.getIntExtra("result_code", 0) == 1) {
            val viewModel = activity.detailViewModel
            val wallpaper = viewModel.wallpaper.value ?: return
            if (wallpaper.unlockByPuzzle) {
                wallpaper.state.updateUnlockedBy(8)
                viewModel.isActive = true
                viewModel.launchWallpaperUpdate(wallpaper)
            }
            activity.updateUnlockState()
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        (activity.detailViewModel.coinProcessing as MutableLiveData<Boolean>).value = false
        activity.updateUnlockState()
    }
}
