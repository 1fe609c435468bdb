package app.coins

import com.tallatro.wallpaper.data.model.coin.Task

/**
 * List row carrying a section title and its nested tasks.
 */
class SectionItem2(
    val title: String,
    val subTasks: List<Task>
) : CoinListItem
