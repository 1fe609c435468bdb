package com.tallatro.wallpaper.ui.customize

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.settings.WallpaperSettings
import app.viewmodel.EventObserver
import com.kk.parallax.wallpaper.ParallaxWallpaperService
import com.tallatro.gwp.GravityWallpaperService
import com.tallatro.videowallpaper.VideoWallpaperService
import com.tallatro.wallpaper.data.model.AnimWallpaper
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.launch
import wallpaper.WallpaperConfigStore
import wallpaper.setas.ParallaxWallpaperSetJob
import wallpaper.setas.SetAnimWallpaperTask
import wallpaper.setas.SetGravityWallpaperTask
import wallpaper.setas.VideoWallpaperSetJob
import wallpaper.setas.WallpaperSetAsViewModel
import wallpaper.support.launchSafely
import wallpaper.util.createMainFactory

/**
 * Sets a live wallpaper from the customize screens through the set-as jobs of its type: the job
 * downloads what the type needs and keeps its settings, then the system's live-wallpaper chooser
 * opens for the type's service (as the DIY apply sheet does). A gravity wallpaper's elements are
 * saved for its service once the chooser reports the wallpaper set (an anim wallpaper's config at
 * once); [onSet] then runs.
 */
class CustomizeWallpaperSetter(private val activity: ComponentActivity, private val onSet: () -> Unit) {

    /** What the chooser's success keeps for the service (the gravity elements, the anim config). */
    private var save: (() -> Unit)? = null

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finish(it.resultCode == Activity.RESULT_OK)
    }

    private val viewModel: WallpaperSetAsViewModel by lazy {
        ViewModelProvider(activity, activity.createMainFactory())[WallpaperSetAsViewModel::class.java].also { vm ->
            vm.statusEvent.observe(activity, EventObserver {
                choose(GravityWallpaperService::class.java) { WallpaperSettings.save(activity.applicationContext) }
            })
            vm.resultEvent.observe(activity, EventObserver { choose(ParallaxWallpaperService::class.java) {} })
            vm.applyEvent.observe(activity, EventObserver { choose(VideoWallpaperService::class.java) {} })
            // The anim config is kept where WallpaperConfigStore keeps it; no service of the app
            // shows it, so there is no chooser to open.
            vm.loadEvent.observe(activity, EventObserver {
                save = { WallpaperConfigStore.save(activity.applicationContext) }
                finish(true)
            })
            vm.setAsEvent.observe(activity, EventObserver { if (!it.success) toast(R.string.wallpaper_set_error_msg) })
        }
    }

    /** Starts the set of [wallpaper]; false when it is not a live type. */
    fun set(wallpaper: Wallpaper): Boolean {
        val vm = viewModel
        vm.wallpaper = wallpaper
        val context = activity.applicationContext
        when (wallpaper) {
            is GravityWallpaper -> vm.viewModelScope.launch(vm.exceptionHandler) { SetGravityWallpaperTask(vm, context, wallpaper).run() }
            is ParallaxWallpaper -> vm.viewModelScope.launch(vm.exceptionHandler) { ParallaxWallpaperSetJob(context, wallpaper, vm) }
            is VideoWallpaper -> vm.viewModelScope.launch(vm.exceptionHandler) { VideoWallpaperSetJob(context, wallpaper, vm) }
            is AnimWallpaper -> vm.viewModelScope.launch(vm.exceptionHandler) { SetAnimWallpaperTask(wallpaper, vm, context).run() }
            else -> return false
        }
        return true
    }

    private fun choose(serviceClass: Class<*>, onChosen: () -> Unit) {
        save = onChosen
        if (isRunning(serviceClass)) {
            finish(true)
        } else {
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(activity.applicationContext, serviceClass)
            )
            if (!launcher.launchSafely(intent)) finish(false)
        }
    }

    private fun finish(success: Boolean) {
        val onChosen = save ?: return
        save = null
        if (!success) return
        onChosen()
        toast(R.string.wallpaper_set_success_msg)
        onSet()
    }

    /** Whether this app's [serviceClass] is the live wallpaper now. */
    private fun isRunning(serviceClass: Class<*>): Boolean = try {
        val info = WallpaperManager.getInstance(activity).wallpaperInfo
        info != null && TextUtils.equals(info.packageName, activity.packageName) &&
            TextUtils.equals(info.serviceName, serviceClass.name)
    } catch (e: Throwable) {
        false
    }

    private fun toast(resId: Int) = Toast.makeText(activity.applicationContext, resId, Toast.LENGTH_SHORT).show()
}
