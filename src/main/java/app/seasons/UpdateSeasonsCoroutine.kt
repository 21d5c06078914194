package app.seasons

import app.errors.ContentNotFoundException
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContentViewModel.updateSeasons(id: Int, number: Int){
    runCatching {
        // The selection is stored before reloading so the grouped screen reflects the new
        // selectedSeasonId.
        val ekScreen = try {
            val current = contentRepository.loadPage(id)
            contentRepository.storeContent(current.copy(selectedSeasonId = number))
            contentRepository.loadPage(id)
        } catch (e: ContentNotFoundException) {
            // Nothing stored for this content yet: load its seasons first, then retry
            withContext(Dispatchers.IO) { seasonsRepository.loadSeason(id) }
            val current = contentRepository.loadPage(id)
            contentRepository.storeContent(current.copy(selectedSeasonId = number))
            contentRepository.loadPage(id)
        }
        // Episodes are grouped twice: from the stored selection, then again after selectSeason
        // changes the repository.
        loadEpisodes(withContext(Dispatchers.Default) { groupEpisodes(ekScreen) })
        seasonsRepository.selectSeason(id, number)
        val updatedScreen = contentRepository.loadPage(id)
        loadEpisodes(withContext(Dispatchers.Default) { groupEpisodes(updatedScreen) })
    }.onFailure { SentryLogcatAdapter.e(owner, "updateSeasons: error", it) }
}
