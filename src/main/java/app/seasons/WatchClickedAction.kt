/*
 * Starts playback of the content's default item when a watch button is pressed, fetching the page
 * with the same one-retry rule on ClientException.
 */
package app.seasons

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.error.ClientException
import app.dispatch6.MediaUtils
import kotlinx.coroutines.launch

class WatchClickedAction(private val viewModel: ContentViewModel) {
    suspend operator fun invoke() {
        try {
            // On a client error the page is prefetched and then fetched once more
            val ekInfo = try {
                viewModel.contentRepository.fetchPageSuspend(viewModel.contentId)
            } catch (cause: ClientException) {
                viewModel.contentRepository.prefetchPage(viewModel.contentId)
                viewModel.contentRepository.fetchPageSuspend(viewModel.contentId)
            }
            // With no default item the click is silently ignored.
            val episode = MediaUtils.getDefaultItem(ekInfo) ?: return
            // Cancelling the previous job means only the latest watch click goes on. The launched
            // action catches its own errors, so they never reach the catch below.
            viewModel.watchJob?.cancel()
            viewModel.watchJob = viewModel.viewModelScope.launch(
                block = EpisodeClickedAction(
                    viewModel = viewModel,
                    episode = episode
                )
            )
        } catch (t: Throwable) {
            Log.d(viewModel.tag, "watchClicked: error", t)
        }
    }
}
