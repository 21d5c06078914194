package app.seasons

import app.model.EkInfo
import ui.navigation.ContentLoaded

internal suspend fun ContentViewModel.applyEpisodeUpdate(ekInfo: EkInfo, title: String){
    // Drawn as an update: no similar items yet, and the progress stays until the load ends.
    stateFlow.emit(ContentLoaded(ekInfo, title, false,
        isUpdate = true
    ))
}
