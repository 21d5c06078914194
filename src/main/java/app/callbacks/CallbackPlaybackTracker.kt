package app.callbacks

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.auth.SeasonEpisodesUpdater
import app.auth.SessionRefresher
import app.playback.PlaybackTracker
import app.tv.episode.TvEpisodeItem
import horizontallist.TvHorizontalListItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import listevents.ItemsEvent
import listevents.NextButtonEvent
import listevents.PrevButtonEvent
import mappers.findSeason

/**
 * The episode player's view model: it plays the episode the screen was opened with, and any
 * episode then picked in the player's episode strip.
 */
class CallbackPlaybackTracker(
    val tvEpisodeClickedFlow: MutableSharedFlow<Any>,
    val contentInteractor: SessionRefresher,
) : PlaybackTracker() {

    override fun observeFlows() {
        tvEpisodeClickedFlow
            .onEach { item ->
                val episode = (item as TvEpisodeItem).episode
                episodeId = episode.id
                updatePlayback(ekId, episode.id)
            }
            .launchIn(scope)
    }

    override fun onStart() {
        super.onStart()
        viewModelScope.launch { updatePlayback(ekId, episodeId) }
    }

    /** The opened episode's season is read again, so the strip shows its episodes' progress. */
    override fun onPlaybackOpened() {
        val season = ekInfo.findSeason(episode.id) ?: return
        val ekId = ekInfo.id
        val playing = episode.id
        viewModelScope.launch {
            try {
                SeasonEpisodesUpdater.updateSeasonEpisodes(contentInteractor, ekId, season.id)
            } catch (e: Throwable) {
                Log.d(tag, "onPlaybackOpened: updateSeasonEpisodes error", e)
            }
            // The strip lists the season as stored now, the playing episode selected.
            val stored = contentRepository.fetchPageSuspend(ekId)
            val episodes = stored.seasons.firstOrNull { it.id == season.id }?.episodes ?: return@launch
            val index = episodes.indexOfFirst { it.id == playing }
            val items = episodes.map { TvEpisodeItem(it, stored, it.id == playing) }
            eventChannel.emit(ItemsEvent(TvHorizontalListItem(season.id, null, items, playing.toLong())))
            eventChannel.emit(PrevButtonEvent(index > 0))
            eventChannel.emit(NextButtonEvent(index < episodes.size - 1))
        }
    }
}
