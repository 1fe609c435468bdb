package com.tallatro.wallpaper.ui.diy.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.ads.hasAllPermissions
import app.diy2.storagePermissions
import app.dispatch.DelegatingCallback
import kotlinx.coroutines.CoroutineScope
import media.renderer.CallbackRelay
import ui.diy.PickImageContract

/**
 * Picks an image for the DIY editors: asks for storage access, opens the gallery, saves and checks
 * the picked file, then crops it (or hands it on) and reports the input and output uris to
 * [callback]. Must be created while the activity is being created, since it registers launchers.
 */
class DiyGetImageBridge(@JvmField val compatActivity: AppCompatActivity, @JvmField val scope: CoroutineScope) {

    val activity: AppCompatActivity get() = compatActivity

    /** Passed on to the crop screen as its source. */
    var source: String = ""

    /** Text of the crop screen's confirm button. */
    var buttonText: String = ""

    /** When false, the saved image goes straight to [callback] without cropping. */
    var cropEnabled = true

    var callback: ((Uri?, Uri?) -> Unit)? = null

    /** Launcher the permission dialog's settings action opens the system settings with. */
    var settingsLauncher: ActivityResultLauncher<Intent>? = null

    @JvmField
    val imagePicker: ActivityResultLauncher<String> = compatActivity.registerForActivityResult(
        PickImageContract(),
        DelegatingCallback(this, 18) as ActivityResultCallback<Uri?>
    )

    private val permissionLauncher = compatActivity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        CallbackRelay(this, 12) as ActivityResultCallback<Map<String, Boolean>>
    )

    val cropLauncher: ActivityResultLauncher<Intent> =
        compatActivity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                callback?.invoke(data.getParcelableExtra("input_uri"), data.getParcelableExtra("output_uri"))
            }
        }

    fun setup(source: String, callback: (Uri?, Uri?) -> Unit) {
        this.source = source
        this.callback = callback
    }

    /** Like [requestImage], keeping [settingsLauncher] for the permission dialog's settings action. */
    fun launchPicker(settingsLauncher: ActivityResultLauncher<Intent>) {
        this.settingsLauncher = settingsLauncher
        requestImage()
    }

    /** Opens the gallery, asking for storage access first when it is missing. */
    fun requestImage() {
        if (hasAllPermissions(compatActivity, storagePermissions)) {
            imagePicker.launch("image/*")
        } else {
            permissionLauncher.launch(storagePermissions)
        }
    }

    fun getString(id: Int): String = compatActivity.getString(id)

    fun getString(id: Int, vararg args: Any): String = compatActivity.getString(id, *args)
}
