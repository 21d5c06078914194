/*
 * Search UI event supplying a non-null EkInfo together with actor text.
 */
package ui.action

import app.model.EkInfo

data class UpdateAboutContentEkInfo(
    val ekInfo: EkInfo,
    val actorsString: String,
): SearchUiEvent
