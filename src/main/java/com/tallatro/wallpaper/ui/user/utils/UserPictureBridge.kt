/*
 * Starts an image pick that ends in a crop, and asks for storage permissions first when they are
 * missing. pickImage either opens the album picker directly or requests permissions, and the
 * picker opens from that request's callback only if every permission was granted. A non-null pick
 * puts the input and output URIs in KeyValueStore and starts CropPictureActivity. Its RESULT_OK
 * result is handed to resultCallback. All three launchers are registered while the object is
 * constructed, so AndroidX requires it to be built before the activity reaches STARTED.
 */
package com.tallatro.wallpaper.ui.user.utils

import android.app.Activity
import android.content.Intent
import com.tallatro.wallpaper.ui.diy.crop.CropPictureActivity
import outputfiles.createOutputUri
import store.KeyValueStore
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ui.diy.PickImageContract
import kotlinx.coroutines.CoroutineScope
import wallpaper.support.AndroidHelpers
import permission.PermissionList
import app.ads.hasAllPermissions

/**
 * User picture picking from the album, asking for storage permissions first.
 */
class UserPictureBridge(
    private val activity: AppCompatActivity,
    val scope: CoroutineScope,
) : LifecycleEventObserver {

    /**
     * Receives the input_uri extra, which may be null, and the non-null cropped output_uri from
     * the crop result. It is cleared on ON_DESTROY.
     */
    var resultCallback: ((Uri?, Uri?) -> Unit)? = null

    var currentPath = ""

    private val permissionLauncher = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.values.all { it }) {
            // This callback runs only after construction has finished, so albumLauncher, declared
            // below, is already initialized when it is used here.
            AndroidHelpers.launchSafely(albumLauncher, "image/*")
        }
    }

    private val albumLauncher =
        activity.registerForActivityResult(PickImageContract()) { selectedImage ->
            if (selectedImage != null) {
                // A picked image is cropped first; a null pick, meaning cancelled, is dropped.
                KeyValueStore.put("input_uri", selectedImage)
                // Both URIs are stored before the crop activity is launched, so they are already
                // in KeyValueStore when it starts.
                KeyValueStore.put("output_uri", createOutputUri())
                AndroidHelpers.launchSafely(cropLauncher, Intent(activity, CropPictureActivity::class.java))
            }
        }

    private val cropLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getParcelableExtra<Uri>("output_uri")?.let {
                // The picked image and its crop, on RESULT_OK with a cropped file.
                resultCallback?.invoke(result.data?.getParcelableExtra("input_uri"), it)
            }
        }
    }

    init {
        // Without this observer, onStateChanged never sees ON_DESTROY, and resultCallback would
        // keep its reference after the activity is gone.
        activity.lifecycle.addObserver(this)
    }

    /** The host activity and its strings, for the permission-result case in ActionDispatcher2. */
    @JvmField
    val compatActivity: AppCompatActivity = activity

    fun getString(id: Int, vararg args: Any): String = activity.getString(id, *args)

    fun pickImage() {
        val context = activity.applicationContext
        // When the permissions are already held, the request step is skipped and the album opens
        // at once.
        if (hasAllPermissions(context, PermissionList.getStoragePermissions())) {
            AndroidHelpers.launchSafely(albumLauncher, "image/*")
        } else {
            AndroidHelpers.launchSafely(permissionLauncher, PermissionList.getStoragePermissions())
        }
    }

    override fun onStateChanged(
        source: LifecycleOwner, event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                resultCallback = null
            }

            else -> Unit
        }
    }

    private fun getFormattedString(rStringId: Int, vararg formatArgs: Any?): String {
        return activity.getString(rStringId, *formatArgs)
    }
}
