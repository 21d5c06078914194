package app.seasons

import app.model.EkInfo
import app.navigation.EpisodeUpdate

internal suspend fun ContentViewModel.applyEpisodeUpdate(ekInfo: EkInfo, title: String){
    // The third flag is always false; only isSelected is set.
    localRepository.emit(EpisodeUpdate(ekInfo, title, false,
        isSelected = true
    ))
}
