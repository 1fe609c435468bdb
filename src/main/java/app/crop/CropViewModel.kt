/*
 * Loads the raw SVG resources for the crop shapes once, when the view model is created. It parses
 * each one into a Path off the main thread and publishes the finished list through paths.
 */
package app.crop

import android.app.Application
import android.graphics.Path
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tallatro.wallpaper.WallpaperApplication
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.xml.sax.InputSource
import svg.SvgPathParser
import javax.xml.parsers.SAXParserFactory

class CropViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The order of these resources sets the order of the published paths, and so the order of
     * items in the shape list.
     */
    private val shapeIds = listOf(
        R.raw.ic_crop_shape_circle,
        R.raw.ic_crop_shape_star,
        R.raw.ic_crop_shape_heart,
        R.raw.ic_crop_shape_pentagon,
        R.raw.ic_crop_shape_flower,
        R.raw.ic_crop_shape_water
    )

    private val shapePaths = MutableLiveData<List<Path>>()
    val paths: LiveData<List<Path>> = shapePaths

    init {
        viewModelScope.launch {
            val resources = getApplication<WallpaperApplication>().resources
            // Resource reading and XML parsing run on the IO dispatcher, and the resulting list is
            // handed back to the coroutine's original context.
            val paths = withContext(Dispatchers.IO) {
                try {
                    shapeIds.map {
                        resources.openRawResource(it).use { stream ->
                            val parsed: Path? = try {
                                // Each resource gets its own parser and its own Path. The content
                                // handler writes its output into the Path it was given.
                                SAXParserFactory.newInstance().newSAXParser().xmlReader.run {
                                    val path = Path()
                                    contentHandler = SvgPathParser.PathContentHandler(path)
                                    parse(InputSource(stream))
                                    path
                                }
                            } catch (e: Exception) {
                                // A parse error on one shape becomes null here, which the !! below
                                // turns into an exception that the outer catch handles.
                                null
                            }
                            // A shape that fails to parse throws here, so the whole list falls back to empty
                            parsed!!
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Observers get an empty list, not nothing, when any shape fails, so they must
                    // handle a list with no items.
                    emptyList<Path>()
                }
            }
            // setValue requires the main thread. That holds here because viewModelScope dispatches
            // on Main and withContext has returned.
            shapePaths.setValue(paths)
        }
    }
}
