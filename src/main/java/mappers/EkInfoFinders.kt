package mappers

import app.model.EkInfo
import app.model.Episode
import app.model.Season

/**
 * The season holding the episode, or null.
 */
fun EkInfo.findSeason(epId: Int): Season? = seasons.firstOrNull { season -> season.episodes.any { it.id == epId } }

/**
 * The episode among the content's own episodes or its seasons' episodes, or null.
 */
fun EkInfo.findEpisode(epId: Int): Episode? =
    episodes.firstOrNull { it.id == epId } ?: findSeason(epId)?.episodes?.firstOrNull { it.id == epId }
