package app.data.remote

import tv.obteza.data.repository.rest.service.ContentService
import app.image.mapResponse
import app.mapping2.EntityMapper
import app.model.Season
import tv.obteza.data.models.rest.SeasonRest

/**
 * posterUrl goes only to the mapper, not to the request: the season's episodes get it, as the
 * content's own mapping gives them.
 */
suspend fun getSeasonEpisodesSuspend(loader: RetrofitServiceLoader, ekId: Int, seasonId: Int, posterUrl: String): Season =
    (loader.service as ContentService).getSeasonEpisodes(ekId, seasonId).mapResponse { season: SeasonRest ->
        Season(
            id = season.id,
            number = season.number,
            description = season.description.orEmpty(),
            isSelected = season.isSelected,
            selectedEpisodeId = season.selectedEpisodeId,
            episodes = season.episodes?.map { EntityMapper.episodeFromRest(it, posterUrl) } ?: emptyList()
        )
    }
