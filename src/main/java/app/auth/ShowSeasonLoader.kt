package app.auth

import app.content.SaveChapterLambda
import app.dispatch6.MediaUtils
import app.model.EkScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object ShowSeasonLoader {
    suspend fun loadShowSeason(refresher: SessionRefresher, seasonNumber: Int): EkScreen {
        val state = refresher.state
        state.prefetchPage(seasonNumber)
        val show = state.fetchPageSuspend(seasonNumber)
        val episodes = withContext(Dispatchers.IO) { SaveChapterLambda(state, seasonNumber) }
        val actors = refresher.config.fetchActors(seasonNumber)
        // Falls back to 0 when the show has no default item, so the season lookup below runs with
        // 0 too.
        val defaultEpisodeId = MediaUtils.getDefaultItem(show)?.id ?: 0
        // Also 0 when no season contains the default episode.
        val defaultSeasonId = MediaUtils.findSeasonContaining(show, defaultEpisodeId)?.id ?: 0
        val screen = EkScreen(
            channelId = seasonNumber,
            mediaItem = show,
            selectedEpisodeId = defaultEpisodeId,
            selectedSeasonId = defaultSeasonId,
            episodes = episodes,
            detailActors = actors
        )
        // The screen is stored before it is returned, so the stored copy matches what callers get.
        state.storeContent(screen)
        return screen
    }
}
