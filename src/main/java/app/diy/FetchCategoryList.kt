/*
 * Loads the publish categories from a string-array resource and posts them to the view model as a
 * new list of unselected items, in resource order.
 */
package app.diy

import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.select.SelectItem
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

fun fetchCategoryList(vm: DiyUploadViewModel) {
    val application = vm.getApplication<WallpaperApplication>()
    val list = application.resources.getStringArray(R.array.diy_publish_category_list)
    vm.selectedItems.setValue(ArrayList(list.map { SelectItem(it, false) }))
}
