/*
 * Marks or unmarks the content as a favorite, stores the page with isWatchLater matching, then
 * tells the UI to redraw the button; any failure is only logged.
 */
package app.seasons

import ui.navigation.UpdateFavoriteButton
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContentViewModel.favoriteClicked(favorite: Boolean) {
    runCatching {
        withContext(Dispatchers.IO) {
            contentRepository.markFavorite(favorite, contentId)
        }
        val contentInfo = contentRepository.fetchPageSuspend(contentId)
        val favContentInfo = contentInfo.copy(isWatchLater = favorite)
        withContext(Dispatchers.IO) {
            contentRepository.storeBook(favContentInfo)
        }
        // Skipped if either write throws, so the button only changes after both are saved.
        eventChannel.emit(UpdateFavoriteButton(favorite))
    }.onFailure { SentryLogcatAdapter.e(tag, "favoriteClicked: error", it) }
}
