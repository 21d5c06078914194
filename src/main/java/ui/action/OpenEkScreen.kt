/*
 * Search UI event with ekId, optional details and poster; screenName has a preset default.
 */
package ui.action

import app.model.EkInfo

data class OpenEkScreen(
    val ekId: Int,
    val ekInfo: EkInfo?,
    val actorsString: String?,
    val posterUrl: String,
    val screenName: String = "из рекблока",
): SearchUiEvent
