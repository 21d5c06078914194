/*
 * Search UI event that carries a single EkMetadata value.
 */
package ui.action

import app.model.EkMetadata

data class UpdateAboutContentEkMetadata(
    val ekMetadata: EkMetadata,
): SearchUiEvent
