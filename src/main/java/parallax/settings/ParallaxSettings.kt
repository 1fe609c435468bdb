/*
 * Stores a Parallax as JSON in private shared preferences, then passes the saved value to the
 * single registered listener, if there is one.
 */
package parallax.settings

import android.content.Context
import com.google.gson.GsonBuilder
import com.kk.parallax3d.model.Parallax

object ParallaxSettings {

    private val gson by lazy { GsonBuilder().create() }

    interface SaveListener {
        fun onSaved(parallax: Parallax)
    }

    class Saver {
        fun save(context: Context, parallax: Parallax) {
            context.getSharedPreferences("parallax_wallpaper_setting", Context.MODE_PRIVATE)
                .edit()
                .putString("parallax_image", gson.toJson(parallax))
                .apply()

            listener?.onSaved(parallax)
        }
    }

    var listener: SaveListener? = null

    val saver = Saver()

}
