package com.tallatro.wallpaper.ui.diy.action

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.hasAllPermissions
import app.callback.ActionDispatcher2
import app.diy2.storagePermissions
import app.observe.ObserverDispatcher
import app.ui.BaseBindingActivity
import app.ui.ItemClickListener2
import com.tallatro.wallpaper.data.model.diy.DiyActionItem
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import databinding.ActivityDiyActionBinding
import media.renderer.CallbackRelay
import store.KeyValueStore
import ui.diy.action.DiyActionAdapter
import ui.diy.action.DiyActionViewModel
import wallpaper.support.UiHelpers

/**
 * First screen of the DIY maker: choose photo, video, parallax or gravity. Photo, parallax and
 * gravity go on to the background chooser with "diy_type" stored; video asks for storage access,
 * picks a video and opens its preview.
 */
class DiyActionActivity : BaseBindingActivity<ActivityDiyActionBinding>(), ItemClickListener2 {

    @JvmField
    val adapter = DiyActionAdapter()

    private val viewModel: DiyActionViewModel by viewModels()

    var source = ""
        private set

    val intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    @JvmField
    val pickVideoLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent(), CallbackRelay(this, 9) as ActivityResultCallback<Uri?>)

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
            ActionDispatcher2(this, 14) as ActivityResultCallback<Map<String, Boolean>>)

    override fun inflateBinding(): ActivityDiyActionBinding = ActivityDiyActionBinding.inflate(layoutInflater)

    override fun initViews() {
        source = KeyValueStore.getString("source", "")
        binding.toolbar.setNavigationOnClickListener { finish() }
        adapter.itemClickListener = this
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        viewModel.diyList.observe(this, ObserverDispatcher(this, 5))
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
        val item = adapter.currentList.getOrNull(position) as? DiyActionItem ?: return
        if (item.type == 2) {
            if (hasAllPermissions(this, storagePermissions)) {
                pickVideoLauncher.launch("video/*")
            } else {
                permissionLauncher.launch(storagePermissions)
            }
            return
        }
        KeyValueStore.put("source", source)
        KeyValueStore.put("diy_type", item.type)
        UiHelpers.startActivitySafely(this, Intent(this, DiyChoseBgActivity::class.java))
    }

    companion object {
        @JvmField
        val DEFAULT_TYPE = 1
    }
}
