package popupinfo

import com.lzf.easyfloat.data.FloatConfig

/**
 * What an animator gets to know about the float window it animates: its tag and settings.
 */
class PopupInfo(val tag: String?, val config: FloatConfig)
