/*
 * Suspend function object that ignores its scope and returns the view model's
 * fetchHistoryWallpaper result.
 */
package app.feed

import kotlinx.coroutines.CoroutineScope

class HistoryTaskSuspendLambda(val viewModel: WallpapersViewModel) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.fetchHistoryWallpaper()
    }

}
