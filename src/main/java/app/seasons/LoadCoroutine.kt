/*
 * Asks the UI, via the event channel, to open the similar screen.
 */
package app.seasons

import ui.navigation.OpenSimilarScreen

internal suspend fun ContentViewModel.load(){
    eventChannel.emit(OpenSimilarScreen(contentId))
}
