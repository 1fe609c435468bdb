/*
 * Loads the recommended tags once, when the view model is created. It converts them to a profile
 * tag list and appends an add-tag entry with a localized label. It then publishes the tag title
 * together with that list through tags.
 */
package dialog

import wallpaper.support.AndroidHelpers
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.user.profile.AddProfileTag
import com.tallatro.wallpaper.data.source.WallpapersRepository
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.launch

class EditProfileTagViewModel(
    private val repository: WallpapersRepository,
    application: Application,
) : AndroidViewModel(application) {
    // 私有可变数据 (UI只能观察)
    private val mutableTags = MutableLiveData<Pair<String, List<Multiple>>>()
    /**
     * Read-only view of mutableTags; it holds no value until the load finishes.
     */
    val tags: LiveData<Pair<String, List<Multiple>>> = mutableTags

    init {
        // 启动协程加载标签
        viewModelScope.launch {
            // Runs in viewModelScope, so the load is cancelled if the view model is cleared; the
            // add-tag entry is always last in the list.
            val tag = repository.getRecommendTags()
            // 转换为标签列表
            val newList = tag.toProfileTagList().apply {
                // 添加"添加标签"按钮项
                // 动态加载资源字符串 (处理上下文)
                add(
                    AddProfileTag(
                        name = AndroidHelpers.loadStringFromResource(this@EditProfileTagViewModel, R.string.user_profile_add_tag)
                    ),
                )
            }
            // 更新LiveData (自动触发UI刷新)
            mutableTags.value = tag.title to newList
        }
    }
}
