package com.tallatro.wallpaper.misc.glide

import android.content.Context
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import n3.a_2
import p3.h_2
import wallpaper.util.ErrorLogger
import x2.b_2

class WallpaperGlideModule: a_2() {

    override fun a(context: Context, builder: d_2) {
        // RGB_565 uses two bytes per pixel against ARGB_8888's four, so a 1080x1920 bitmap drops
        // from about 8.3 MB to 4.1 MB.
        if (ErrorLogger.isLowEndDevice(context)) {
            builder.m = e_2(h_2().i(b_2.PREFER_RGB_565))
        } else {
            builder.m = e_2(h_2().i(b_2.PREFER_ARGB_8888))
        }
    }

}
