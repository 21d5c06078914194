package app.data.remote

import app.image.mapResponse
import app.player.DispatchLambda

/**
 * contentId goes only to the mapper, not to the request.
 */
suspend fun getSeasonEpisodesSuspend(loader: RetrofitServiceLoader, seasonId: Int, episode: Int, contentId: String) =
    loader.contentService.getSeasonEpisodes(seasonId, episode).let { it.mapResponse(DispatchLambda.rest(contentId)) };
