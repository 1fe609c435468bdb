package detail

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Results of the puzzle screen and of the coin checkout dialog. A solved puzzle (result_code 1)
 * reloads the wallpaper on resume, so its new lock state shows; a closed checkout recomputes the
 * unlock state.
 */
class UnlockResultCallback(private val activity: WallpaperDetailActivity) :
    ActivityResultCallback<ActivityResult>, FragmentResultListener {

    override fun onActivityResult(result: ActivityResult) {
        val data = result.data ?: return
        if (result.resultCode == Activity.RESULT_OK && data.getIntExtra("result_code", 0) == 1) {
            activity.needReload = true
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        activity.updateUnlockState()
    }
}
