/*
 * Suspend function object that loads wallpapers for a feed request, reading viewModel.page when
 * invoked rather than when constructed.
 */
package app.feed

import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import kotlinx.coroutines.CoroutineScope

class LoadNewFeedItemsDataLambda(
    private val viewModel: WallpapersViewModel,
    private val feed: ApiReqFeed
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.repository.getWallpapers(viewModel.page, feed)
    }
}
