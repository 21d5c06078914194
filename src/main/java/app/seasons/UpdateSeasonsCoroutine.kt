/*
 * Stores a newly selected season for a content page and publishes the season and episode lists
 * twice. The page is loaded, copied with the new selectedSeasonId, stored and reloaded. If loading
 * throws ClientException, ShowSeasonLoader runs first and the same steps repeat. Each snapshot
 * goes through SeasonsLoader on the Default dispatcher before publishSeasonsAndEpisodes. Failures
 * are logged, not rethrown.
 */
package app.seasons

import app.auth.SeasonEpisodesUpdater
import app.auth.ShowSeasonLoader
import app.error.ClientException
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContentViewModel.updateSeasons(id: Int, number: Int){
    runCatching {
        val ekScreen = try {
            val current = contentRepository.loadPage(id)
            contentRepository.storeContent(current.copy(selectedSeasonId = number))
            // Reloaded so the first publish sees the stored selection.
            contentRepository.loadPage(id)
        } catch (e: ClientException) {
            // Nothing stored for this content yet: load its screen first, then retry
            withContext(Dispatchers.IO) { ShowSeasonLoader.loadShowSeason(contentInteractor, id) }
            val current = contentRepository.loadPage(id)
            contentRepository.storeContent(current.copy(selectedSeasonId = number))
            contentRepository.loadPage(id)
        }
        // Episodes are grouped twice: from the stored selection, then again after the season's
        // episodes are refreshed from the server.
        publishSeasonsAndEpisodes(withContext(Dispatchers.Default, SeasonsLoader(ekScreen, this, null) as suspend CoroutineScope.() -> Map<String, Any>))
        withContext(Dispatchers.IO) { SeasonEpisodesUpdater.updateSeasonEpisodes(contentInteractor, id, number) }
        // Reloaded after the server refresh so the second publish shows the new episodes.
        val updatedScreen = contentRepository.loadPage(id)
        publishSeasonsAndEpisodes(withContext(Dispatchers.Default, SeasonsLoader(updatedScreen, this, null) as suspend CoroutineScope.() -> Map<String, Any>))
    }.onFailure { SentryLogcatAdapter.e(tag, "updateSeasons: error", it) }
}
