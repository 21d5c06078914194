package app.data.remote

import tv.obteza.data.repository.rest.service.ContentService

import app.image.mapResponse
import app.player.DispatchLambda

/**
 * contentId goes only to the mapper, not to the request.
 */
suspend fun getSeasonEpisodesSuspend(loader: RetrofitServiceLoader, seasonId: Int, episode: Int, contentId: String) =
    (loader.service as ContentService).getSeasonEpisodes(seasonId, episode).let { it.mapResponse(DispatchLambda.rest(contentId)) };
