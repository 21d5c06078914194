/*
 * Search UI event pairing stream metadata with an optional, nullable TvSchedule.
 */
package ui.action

import app.model.TvSchedule
import app.model.TvStreamMetadata

data class UpdateAboutContentTv(
    val tvStreamMetadata: TvStreamMetadata,
    val tvSchedule: TvSchedule?,
): SearchUiEvent
