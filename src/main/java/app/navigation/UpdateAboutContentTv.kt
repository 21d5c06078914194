/*
 * Navigation action carrying stream metadata plus a schedule that may be null.
 */
package app.navigation

import app.model.TvSchedule
import app.model.TvStreamMetadata

data class UpdateAboutContentTv(val tvStreamMetadata: TvStreamMetadata, val tvSchedule: TvSchedule?) : NavigationAction
