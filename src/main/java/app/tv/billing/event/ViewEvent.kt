package app.tv.billing.event

/**
 * The saved cards screen's events: the delete prompt for a clicked card, the note that cards
 * cannot be deleted while orders are processed, and whether the status text shows.
 */
sealed interface ViewEvent

data class ErrorEvent(val message: String) : ViewEvent

object EmptyEvent : ViewEvent

data class VisibilityEvent(val visible: Boolean) : ViewEvent
