package layer

import android.graphics.Color
import android.graphics.Typeface

/**
 * The text settings last chosen in the make view.
 */
class TextStyle {
    var textColor: Int = Color.WHITE
    var textSize: Float = 0f
    var textTypeface: Typeface? = null
}
