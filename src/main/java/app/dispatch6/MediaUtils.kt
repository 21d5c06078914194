package app.dispatch6

import android.content.Context
import app.model.EkInfo
import app.model.Episode
import mappers.findSeason
import stats.StatEvent
import tv.obteza.tv.R

/**
 * Content helpers of the content card and its analytics events.
 */
object MediaUtils {

	/**
	 * The episode that Watch plays: the selected episode of the selected season (else of the first
	 * season, else that season's first episode), or the content's own first episode; null with none.
	 */
	fun getDefaultItem(info: EkInfo): Episode? {
		val season = info.seasons.firstOrNull { it.isSelected } ?: info.seasons.firstOrNull()
		val seasonEpisode = season?.let { s -> s.episodes.firstOrNull { it.id == s.selectedEpisodeId } ?: s.episodes.firstOrNull() }
		return seasonEpisode ?: info.episodes.firstOrNull()
	}

	/**
	 * The content type as the events name it; a type with no label is given as the server sends it.
	 */
	fun getTitleLabel(info: EkInfo, context: Context): String = when (info.type) {
		"Film" -> context.getString(R.string.ek_type_film)
		"TVShow" -> context.getString(R.string.ek_type_series)
		"SFilm" -> context.getString(R.string.ek_type_film_series)
		else -> info.type
	}

	/**
	 * Adds the season number (of the season holding the episode, null outside seasons) and the
	 * episode's number and title; nothing without an episode.
	 */
	fun fillSeriesAndEpisode(event: StatEvent, info: EkInfo, episode: Episode?) {
		if (episode == null) return
		event.put(info.findSeason(episode.id)?.number, "номер_сезона")
		event.put(episode.orderNumber, "номер_эпизода")
		event.put(episode.title, "название_эпизода")
	}
}
