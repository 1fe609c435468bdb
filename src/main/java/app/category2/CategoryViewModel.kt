/*
 * Fetches category groups for the category screen and publishes groups, loading and error as
 * LiveData. Each call to loadCategories clears the error, marks loading, and launches a request in
 * viewModelScope. The result either updates groups or sets error.
 */
package app.category2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import com.tallatro.wallpaper.data.model.category.CategoryGroup
import com.tallatro.wallpaper.data.model.category.toCategoryGroups
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch
import display.DensityUtils

class CategoryViewModel(
    private val repository: WallpapersRepository
) : ViewModel() {
    /**
     * Written only here. The fragment sees the read-only groups, loading and error.
     */
    private val mutableGroups = MutableLiveData<List<CategoryGroup>>()
    val groups: LiveData<List<CategoryGroup>>
        get() = mutableGroups

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = mutableLoading

    private val mutableError = MutableLiveData<Boolean>()
    val error: LiveData<Boolean>
        get() = mutableError

    /**
     * Computed once at construction from the screen height and sent with every request.
     */
    private val regionId = DensityUtils.getScreenHeight(WallpaperApplication.instance)

    init {
        loadCategories()
    }

    fun loadCategories() {
        // Set before launching so the spinner shows immediately. This must run on the main thread
        // because it uses value.
        mutableLoading.value = true
        mutableError.value = false
        viewModelScope.launch {
            val content = repository.getCategoryList(
                "category",
                ApiReqFeed(0, 30, DensityUtils.screenWidth, regionId)
            )
            val sections = content.sections
            // Null sections end the run early as an error. Any previously loaded groups stay in
            // place.
            if (sections == null) {
                mutableError.value = true
                mutableLoading.value = false
                return@launch
            } else {
                val groups = sections.toCategoryGroups()
                // An empty conversion counts as an error and likewise leaves the old groups
                // untouched.
                if (groups.isNotEmpty()) {
                    mutableGroups.value = groups
                } else {
                    mutableError.value = true
                }
            }
            // Reached only on the non-null path, whether groups were published or error was set.
            mutableLoading.value = false
        }
    }
}
