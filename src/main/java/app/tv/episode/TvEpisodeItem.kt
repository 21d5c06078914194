/*
 * Wraps an episode, its EkInfo and a selection flag as a TV-episode list row keyed by the episode
 * id.
 */
package app.tv.episode

import app.model.EkInfo
import app.model.Episode
import types.ItemType
import model.ListItem

data class TvEpisodeItem(val episode: Episode, val ekInfo: EkInfo, val isSelected: Boolean) : ListItem() {
    override val id: Long = episode.id.toLong()
    override val type: ItemType = DEFAULT_TYPE

    companion object {
        val DEFAULT_TYPE = ItemType.TV_EPISODE
    }
}
