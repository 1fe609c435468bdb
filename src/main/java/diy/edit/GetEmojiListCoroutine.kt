/*
 * Builds the emoji picker's tab groups. Each group pairs a tab icon bitmap with the emoji strings
 * from one string-array resource. Before building anything, it stores the enabled and disabled tab
 * colours on the shared view model. It then uses EmojiGlyphChecker to pick one of two sets, and
 * the list order becomes the tab order.
 */
package diy.edit

import androidx.core.content.ContextCompat
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.diy.DiyEmojiGroup
import com.tallatro.wallpaper.data.model.diy.DiyTabMenuColor
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import diy.emoji.EmojiGlyphChecker
import wallpaper.support.getBitmap

class GetEmojiListCoroutine(private val viewModel: DiyEditSharedViewModel) {
    suspend operator fun invoke(): List<DiyEmojiGroup> {
        // Colours, resources and bitmaps all come from the application context, so nothing here
        // holds onto an activity.
        val context = viewModel.getApplication<WallpaperApplication>()
        val enableColor = ContextCompat.getColor(context, R.color.diy_tab_bg_enable_color)
        val disabledColor = ContextCompat.getColor(context, R.color.diy_tab_bg_disabled_color)
        val tabMenuColor = DiyTabMenuColor(enableColor, disabledColor)
        // This is a side effect, and it happens on every call. The colours reach callers only
        // through viewModel.tabMenuColor, never through the return value, so read that property
        // only after invoke has run.
        viewModel.tabMenuColor = tabMenuColor

        val resources = context.resources
        // The list starts empty and is filled in display order. The first add becomes the first
        // tab.
        val categories = mutableListOf<DiyEmojiGroup>()
        // Two emoji sets: the full eight-category one or the reduced five-category one
        if (EmojiGlyphChecker.hasEmojiGlyph()) {
            // Eight-group order: people, nature, food, places, activity, objects, symbols, flags.
            // toList keeps each array's emoji in resource order.
            categories.add(
                DiyEmojiGroup(
                    viewModel.getBitmap(R.drawable.ic_diy_emoji_people),
                    resources.getStringArray(R.array.emoji_eight_smiley_people).toList()
                )
            )
            categories.add(
                DiyEmojiGroup(
                    viewModel.getBitmap(R.drawable.ic_diy_emoji_nature),
                    resources.getStringArray(R.array.emoji_eight_animals_nature).toList()
                )
            )
            categories.add(
                DiyEmojiGroup(
                    viewModel.getBitmap(R.drawable.ic_diy_emoji_cake),
                    resources.getStringArray(R.array.emoji_eight_food_drink).toList()
                )
            )
            categories.add(
                DiyEmojiGroup(
                    viewModel.getBitmap(R.drawable.ic_diy_emoji_places),
                    resources.getStringArray(R.array.emoji_eight_travel_places).toList()
                )
            )
            categories.add(
                DiyEmojiGroup(
                    viewModel.getBitmap(R.drawable.ic_diy_emoji_basketball),
                    resources.getStringArray(R.array.emoji_eight_activity).toList()
                )
            )
            categories.add(
                DiyEmojiGroup(
                    viewModel.getBitmap(R.drawable.ic_diy_emoji_objects),
                    resources.getStringArray(R.array.emoji_eight_objects).toList()
                )
            )
            categories.add(
                DiyEmojiGroup(
                    viewModel.getBitmap(R.drawable.ic_diy_emoji_symbols),
                    resources.getStringArray(R.array.emoji_eight_symbols).toList()
                )
            )
            categories.add(
                DiyEmojiGroup(
                    viewModel.getBitmap(R.drawable.ic_diy_emoji_flag),
                    resources.getStringArray(R.array.emoji_eight_flags).toList()
                )
            )
        } else {
            // The reduced set uses different arrays and a different order: faces, objects, nature,
            // places, symbols. The objects group is at index 1 here but at index 5 in the full
            // set. Code that maps tab positions to groups must not assume the same index in both
            // branches.
            categories.add(
                DiyEmojiGroup(
                    viewModel.getBitmap(R.drawable.ic_diy_emoji_people),
                    resources.getStringArray(R.array.emoji_faces).toList()
                )
            )
            categories.add(
                DiyEmojiGroup(
                    viewModel.getBitmap(R.drawable.ic_diy_emoji_objects),
                    resources.getStringArray(R.array.emoji_objects).toList()
                )
            )
            categories.add(
                DiyEmojiGroup(
                    viewModel.getBitmap(R.drawable.ic_diy_emoji_nature),
                    resources.getStringArray(R.array.emoji_nature).toList()
                )
            )
            categories.add(
                DiyEmojiGroup(
                    viewModel.getBitmap(R.drawable.ic_diy_emoji_places),
                    resources.getStringArray(R.array.emoji_places).toList()
                )
            )
            categories.add(
                DiyEmojiGroup(
                    viewModel.getBitmap(R.drawable.ic_diy_emoji_symbols),
                    resources.getStringArray(R.array.emoji_symbols).toList()
                )
            )
        }
        // Returned as a read-only List type, although the underlying object is the mutable list
        // built above.
        return categories
    }
}
