package app.auth

import app.content.LoadChapterLambda
import app.content.StoreBookLambda
import app.model.Episode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object SeasonEpisodesUpdater {
    suspend fun updateSeasonEpisodes(refresher: SessionRefresher, showId: Int, seasonNumber: Int) {
        val state = refresher.state
        val show = state.fetchPageSuspend(showId)
        // The season as the server sends it now; its episodes replace the stored ones.
        val episodes = (withContext(Dispatchers.IO, LoadChapterLambda(state, showId, seasonNumber)) as app.model.Season).episodes

        val seasons = show.seasons.toMutableList()
        // Seasons are matched by id against seasonNumber. A missing one throws
        // IllegalStateException before anything is stored.
        val season = seasons.firstOrNull { it.id == seasonNumber }
            ?: error("Season not found")
        val index = seasons.indexOf(season)

        // The season is replaced at the same index, so the order of seasons stays the same.
        seasons.removeAt(index)
        seasons.add(index, season.copy(episodes = episodes.toList()))

        // tvStream is always cleared on the stored copy.
        val updatedShow = show.copy(tvStream = null, seasons = seasons.toList())
        withContext(Dispatchers.IO, StoreBookLambda(state, updatedShow))
    }
}
