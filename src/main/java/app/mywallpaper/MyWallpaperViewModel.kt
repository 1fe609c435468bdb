/*
 * Holds the LiveData channels used to pass one-shot events (open details, tab selection, scroll
 * position, and a pair of strings) together with the current header title. Each public field is
 * the same MutableLiveData as its private backing field, so anyone holding the view model can both
 * post and observe. titleText stores a bare String rather than a ConsumableEvent.
 */
package app.mywallpaper

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.viewmodel.ConsumableEvent

/**
 * 我的壁纸
 */
class MyWallpaperViewModel(application: Application) : AndroidViewModel(application) {

    /** 打开详情页 **/
    private val _openDetailsEvent = MutableLiveData<ConsumableEvent<OpenDetailsData>>()
    val openDetailsEvent: MutableLiveData<ConsumableEvent<OpenDetailsData>> = _openDetailsEvent

    /** 选中标签位置事件 **/
    private val _tabPositionEvent = MutableLiveData<ConsumableEvent<Int>>()
    val tabPositionEvent: MutableLiveData<ConsumableEvent<Int>> = _tabPositionEvent

    /** 滚动位置事件 **/
    private val _scrollPositionEvent = MutableLiveData<ConsumableEvent<Int>>()
    val scrollPositionEvent: MutableLiveData<ConsumableEvent<Int>> = _scrollPositionEvent

    /** 消息事件 **/
    private val _messageEvent = MutableLiveData<ConsumableEvent<Pair<String, String>>>()
    val messageEvent: MutableLiveData<ConsumableEvent<Pair<String, String>>> = _messageEvent

    /** 头标题文本 **/
    private val _titleText = MutableLiveData<String>()
    val titleText: MutableLiveData<String> = _titleText

}
