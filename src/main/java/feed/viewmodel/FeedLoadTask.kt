package feed.viewmodel

import kotlinx.coroutines.CoroutineScope

/** FeedViewModel.loadFeed's coroutine: loads the local DIY list into the view model. */
class FeedLoadTask(private val viewModel: FeedViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getDiyList()
    }
}
