package com.tallatro.wallpaper.ui.diy.detail

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Observer
import app.ads.AdUtils
import androidx.lifecycle.lifecycleScope
import app.diy.detail.DiyDetailStateObserver
import app.diy.detail.DiyKeyMatcher
import app.diy.resource.DiyResources
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import kotlinx.coroutines.launch
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.Wallpaper
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/** A failed fetch shows the error views in place of the actions; a good one hides them. */
class DiyDetailExceptionObserver(private val activity: DiyDetailActivity) : Observer<Boolean> {
    override fun onChanged(error: Boolean?) {
        val failed = error == true
        activity.binding.errorGroup.visibility = if (failed) View.VISIBLE else View.GONE
        activity.binding.functionGroup.visibility = if (failed) View.GONE else View.VISIBLE
    }
}

/**
 * Shows a fetched published wallpaper's image in the content area. The detail's DIY wallpaper
 * becomes this device's record with that key (else the published one), marked published, so
 * unpublish, delete and apply act on it.
 */
class DiyDetailDataObserver(private val activity: DiyDetailActivity) : Observer<Wallpaper> {
    override fun onChanged(wallpaper: Wallpaper?) {
        wallpaper ?: return
        val content = activity.binding.flContent
        content.removeAllViews()
        val image = ImageView(activity).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        content.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        Glide.with(activity).load(wallpaper.imageUrl.ifEmpty { wallpaper.thumbUrl }).into(image)
        activity.lifecycleScope.launch {
            val diy = DiyResources.queryAll(DiyKeyMatcher(wallpaper.key)).firstOrNull()
                ?: DiyWallpaper(key = wallpaper.key, imgUrl = wallpaper.imageUrl, thumbUrl = wallpaper.thumbUrl)
            diy.publishState = 2
            activity.wallpaper = diy
            activity.detailViewModel.diyWallpaper = diy
        }
        activity.binding.flPending.visibility = View.GONE
        AdUtils.showView(activity.binding.functionGroup)
    }
}

/** The delete button is offered only for a wallpaper kept on this device. */
class DiyDetailLocalStateObserver(private val activity: DiyDetailActivity) : Observer<Boolean> {
    override fun onChanged(local: Boolean?) {
        activity.binding.ivDelete.visibility = if (local == true) View.VISIBLE else View.GONE
    }
}

/** The publish button reads "Unpublish" for a published wallpaper and "Publish" otherwise. */
class DiyDetailPublishObserver(private val activity: DiyDetailActivity) : Observer<Boolean> {
    override fun onChanged(published: Boolean?) {
        val isPublished = published == true
        activity.binding.tvPublishState.setText(if (isPublished) R.string.diy_publish_un_publish_text else R.string.diy_publish_button)
    }
}

/** Saving shows the same loading dialog as fetching. */
class DiyDetailSavingObserver(activity: DiyDetailActivity) : Observer<Boolean> {
    private val loading = DiyDetailStateObserver(activity)

    override fun onChanged(saving: Boolean?) = loading.onChanged(saving)
}
