/*
 * Runs UnlockListLoad for the view model on the IO dispatcher, off the calling thread.
 */
package app.customize.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnlockGroupTask(private val viewModel: CustomizeViewModel) {

    suspend fun run() = withContext(Dispatchers.IO) { UnlockListLoad(viewModel)() }
}
