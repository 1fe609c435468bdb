/*
 * Picks Glide's default bitmap decode format once at startup, based on whether ErrorLogger reports
 * a low-end device.
 */
package com.tallatro.wallpaper.misc.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import wallpaper.util.ErrorLogger
import com.bumptech.glide.load.DecodeFormat

class WallpaperGlideModule: AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        if (ErrorLogger.isLowEndDevice(context)) {
            // RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888, so a 1080x1920 bitmap needs
            // about 4.1 MB instead of 8.3 MB, but loses alpha.
            builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
        } else {
            builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
        }
    }

}
