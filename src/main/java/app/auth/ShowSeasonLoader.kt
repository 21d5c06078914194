/*
 * Builds and stores the screen for a show whose id arrives as seasonNumber. It prefetches and
 * fetches the show, then loads the similar list on the IO dispatcher and fetches actors. Finally
 * it picks the default episode and that episode's season as the initial selection.
 */
package app.auth

import app.content.SaveChapterLambda
import app.dispatch6.MediaUtils
import mappers.findSeason
import app.model.EkScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object ShowSeasonLoader {
    suspend fun loadShowSeason(refresher: SessionRefresher, seasonNumber: Int): EkScreen {
        val state = refresher.state
        state.prefetchPage(seasonNumber)
        val show = state.fetchPageSuspend(seasonNumber)
        @Suppress("UNCHECKED_CAST")
        val similar = withContext(Dispatchers.IO, SaveChapterLambda(state, seasonNumber)) as List<Any>
        val actors = refresher.config.fetchActors(seasonNumber)
        // With no default item, defaultEpisodeId is 0, and findSeason is then asked for episode 0.
        val defaultEpisodeId = MediaUtils.getDefaultItem(show)?.id ?: 0
        val defaultSeasonId = show.findSeason(defaultEpisodeId)?.id ?: 0
        val screen = EkScreen(
            id = seasonNumber,
            ekInfo = show,
            selectedEpisodeId = defaultEpisodeId,
            selectedSeasonId = defaultSeasonId,
            similar = similar,
            actors = actors
        )
        // The screen is saved to state before it is returned to the caller.
        state.storeContent(screen)
        return screen
    }
}
