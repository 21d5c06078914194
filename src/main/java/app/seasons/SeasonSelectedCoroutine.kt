package app.seasons

import analytics2.ErrorEvent
import analytics2.SeasonNumberLogger
import app.focus.TvSeasonItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ContentViewModel.seasonSelected(selectedSeason: TvSeasonItem){
    val ekInfo = selectedSeason.ekInfo
    val number = selectedSeason.season.number
    ErrorEvent.INSTANCE.send("\u0415\u041a_\u0421\u0435\u0437\u043e\u043d_\u041d\u0430\u0436\u0430\u043b", block = SeasonNumberLogger(ekInfo, number))
    // The chosen season overrides the screen's selected season when the lists are built.
    this.pendingPlayback = selectedSeason.season
    val id = selectedSeason.ekInfo.id
    // Cancelling the earlier load keeps a slower previous selection from replacing this one's
    // episodes.
    episodeJob?.cancel()
    // The season id, not its number, becomes the screen's selectedSeasonId.
    episodeJob = viewModelScope.launch{updateSeasons(id, selectedSeason.season.id)}
}
