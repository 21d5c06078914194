package mappers

import app.model.EkInfo
import app.model.Episode
import app.model.Season

/**
 * The season holding the episode, or null.
 */
fun EkInfo.findSeason(epId: Int): Season? = seasons.firstOrNull { season -> season.episodes.any { it.id == epId } }

/**
 * The episode among the content's own episodes, its seasons' episodes or its trailer, or null.
 */
fun EkInfo.findEpisode(epId: Int): Episode? =
    episodes.firstOrNull { it.id == epId } ?: findSeason(epId)?.episodes?.firstOrNull { it.id == epId }
        ?: trailerEpisode?.takeIf { it.id == epId }
