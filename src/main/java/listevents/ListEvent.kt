package listevents

import horizontallist.TvHorizontalListItem

/** What the episode player's view model tells its strip and its previous/next buttons (TvButtonStateCollector). */
sealed interface ListEvent

/** The strip's row: the season's episodes, the playing one selected. */
data class ItemsEvent(val items: TvHorizontalListItem) : ListEvent

data class PrevButtonEvent(val hasPrev: Boolean) : ListEvent

data class NextButtonEvent(val hasNext: Boolean) : ListEvent
