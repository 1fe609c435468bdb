/*
 * Holds a lateinit inner Builder with an optional View callback; reading builder before it is set
 * throws.
 */
package popup

import android.view.View

class PopupBuilderHolder{
    lateinit var builder: Builder
    inner class Builder {
        var listener: ((View) -> Unit)? = null
    }

}
