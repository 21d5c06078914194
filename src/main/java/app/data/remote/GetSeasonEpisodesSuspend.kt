package app.data.remote

import tv.obteza.data.repository.rest.service.ContentService
import app.image.mapResponse
import app.mapping2.EntityMapper
import app.model.Episode
import tv.obteza.data.models.rest.SeasonRest

/**
 * The season's episodes as the server sends them now. posterUrl goes only to the mapper, not to the
 * request: the episodes get it, as the content's own mapping gives them.
 */
suspend fun getSeasonEpisodesSuspend(loader: RetrofitServiceLoader, ekId: Int, seasonId: Int, posterUrl: String): List<Episode> =
    (loader.service as ContentService).getSeasonEpisodes(ekId, seasonId).mapResponse { season: SeasonRest ->
        season.episodes?.map { EntityMapper.episodeFromRest(it, posterUrl) } ?: emptyList<Episode>()
    }
