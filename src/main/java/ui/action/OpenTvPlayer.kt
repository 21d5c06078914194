/*
 * Search UI event carrying the TvStream that a player should open.
 */
package ui.action

import app.model.TvStream

data class OpenTvPlayer(
    val tvStream: TvStream,
): SearchUiEvent
