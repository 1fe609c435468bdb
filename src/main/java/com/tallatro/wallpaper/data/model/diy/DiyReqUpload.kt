package com.tallatro.wallpaper.data.model.diy

import androidx.annotation.Keep
import java.io.File

/**
 * A DIY wallpaper to upload. The screen fills [type], [name], [category], [tags] and [file];
 * the server reads the upload fields, [original] being the URL of the uploaded [file].
 */
@Keep
class DiyReqUpload {
    var type: Int = 0
    var name: String = ""
    var category: String = ""
    var tags: String = ""
    @Transient var file: File? = null

    var original: String = ""
    var originalType: Int = 0
        get() = if (field == 0) type else field
    var originalWidth: Int = 0
    var originalHeight: Int = 0
    var thumb: String = ""
    var thumbWidth: Int = 0
    var thumbHeight: Int = 0
    var configTemplate: String = ""
    var normalTemplate: String = ""
    var coverTemplate: String = ""
    var isPublish: Int = 0
    var configTemplateType: Int = 0
    var normalPic: String = ""
    var coverPic: String = ""
}

/**
 * The server's answer to an upload: the key of the new resource and whether it is unlocked.
 */
@Keep
data class DiyUploadResult(
    val unlockStatus: Boolean = false,
    val resourceKey: String? = "",
)

/**
 * The DIY background choices.
 */
@Keep
data class ApiConfigBg(val list: List<ImageItem> = emptyList()) {
    companion object {
        @JvmField
        val EMPTY = ApiConfigBg(emptyList())
    }
}
