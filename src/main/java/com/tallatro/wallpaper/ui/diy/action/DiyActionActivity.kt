package com.tallatro.wallpaper.ui.diy.action

import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.hasAllPermissions
import app.callback.ActionDispatcher2
import app.ui.BaseActivity
import com.tallatro.wallpaper.data.model.diy.DiyActionItem
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import store.KeyValueStore
import ui.diy.action.DiyActionAdapter
import ui.diy.action.DiyActionViewModel
import ui.diy.action.goVideoPreviewActivity
import wallpaper.util.createMainFactory

/**
 * Chooses what kind of DIY wallpaper to make. Photo (1), 4D parallax (3) and gravity (4) go on to
 * choosing a background with "diy_type" set; video (2) picks a video (after the read permission)
 * and opens its preview.
 */
class DiyActionActivity : BaseActivity() {

    companion object {
        /** The photo wallpaper, the first action. */
        const val DEFAULT_TYPE = 1
    }

    private val viewModel: DiyActionViewModel by viewModels { createMainFactory() }

    @JvmField
    val adapter = DiyActionAdapter()

    /** Where the user came from, stored under "source" by the screen that opened this one. */
    @JvmField
    var source = ""

    /** Starts the next DIY screens; their results are not read. */
    val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    @JvmField
    val pickVideoLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            goVideoPreviewActivity(uri)
        }
    }

    /** Its result (pick the video, or explain the missing permission) is the dispatcher's kind 14. */
    @Suppress("UNCHECKED_CAST")
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ActionDispatcher2(this, 14) as ActivityResultCallback<Map<String, Boolean>>
    )

    override fun createContentView(): View = layoutInflater.inflate(R.layout.activity_diy_action, null)

    override fun initViews() {
        source = KeyValueStore.getString("source", "")
        findViewById<Toolbar>(R.id.tool_bar).apply {
            title = getString(R.string.my_wallpaper_diy)
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            setNavigationOnClickListener { finish() }
        }
        adapter.itemClickListener = app.ui.ItemClickListener2 { _, position ->
            val item = adapter.currentList.getOrNull(position) as? DiyActionItem
            if (item != null) {
                onAction(item.type)
            }
        }
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@DiyActionActivity)
            adapter = this@DiyActionActivity.adapter
        }
    }

    override fun initData() {
        viewModel.diyList.observe(this) { adapter.submitList(it) }
    }

    private fun onAction(type: Int) {
        if (type == 2) {
            val permissions = videoPermissions()
            if (hasAllPermissions(this, permissions)) {
                pickVideoLauncher.launch("video/*")
            } else {
                permissionLauncher.launch(permissions)
            }
            return
        }
        KeyValueStore.put("source", source)
        KeyValueStore.put("diy_type", type)
        intentLauncher.launch(Intent(this, DiyChoseBgActivity::class.java))
    }

    private fun videoPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}
