/*
 * List entry for one season; its id comes from the season id, so toggling isSelected keeps the
 * same id.
 */
package app.focus

import types.ItemType
import model.ListItem
import app.model.EkInfo
import app.model.Season

data class TvSeasonItem(
    val ekInfo: EkInfo,
    val season: Season,
    val isSelected: Boolean,
) : ListItem() {

    override val id = season.id.toLong()
    override val type = DEFAULT_TYPE

    companion object {
        val DEFAULT_TYPE = ItemType.TV_SEASON
    }
}
