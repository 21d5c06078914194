/*
 * Loads a page's details and actor names, keeps both on the view model, and emits them to update
 * the about panel.
 */
package app.feed

import app.model.EkMetadata
import app.navigation.UpdateAboutContentEkInfo
import app.error.ClientException
import io.sentry.android.core.SentryLogcatAdapter

class ContinueAboutUpdater(private val viewModel: ContentFeedViewModel, private val pageEntry: EkMetadata) {
    suspend fun update() {
        try {
            // On a ClientException the page is prefetched and read once more; a second failure
            // goes to the outer catch.
            val detailInfo = try {
                viewModel.contentRepository.fetchPageSuspend(pageEntry.id)
            } catch (e: ClientException) {
                // Load the page first, then read it again
                viewModel.contentRepository.prefetchPage(pageEntry.id)
                viewModel.contentRepository.fetchPageSuspend(pageEntry.id)
            }
            val actorsList = viewModel.actorsRepository.fetchActors(pageEntry.id)
            // For example, actors A and B give "A , B"; an empty list gives an empty string.
            val showLogo = actorsList.joinToString(" , ") { it.actorName }
            // SelectionEmitter later reads these two values when it opens the screen.
            viewModel.pendingContent = detailInfo
            viewModel.pendingKey = showLogo
            viewModel.requests.emit(UpdateAboutContentEkInfo(detailInfo, showLogo))
        } catch (e: Throwable) {
            SentryLogcatAdapter.d(viewModel.tag, "updateAboutContinue: error", e)
        }
    }
}
