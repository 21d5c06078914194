/*
 * Opens the trailer player for the view model's content after fetching its page; errors are only
 * logged.
 */
package app.seasons

import android.util.Log
import ui.navigation.OpenTrailerPlayerScreen

class TrailerClickedAction(private val viewModel: ContentViewModel) {
    suspend operator fun invoke() {
        try {
            // A failed fetch or emit is logged, and nothing opens.
            val ekInfo = viewModel.contentRepository.fetchPageSuspend(viewModel.contentId)
            // Content without a trailer opens nothing.
            val trailer = ekInfo.trailerEpisode ?: return
            viewModel.eventChannel.emit(OpenTrailerPlayerScreen(ekInfo.id, trailer.id))
        } catch (t: Throwable) {
            Log.d(viewModel.tag, "trailerClicked: error", t)
        }
    }
}
