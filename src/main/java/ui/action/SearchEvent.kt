package ui.action

/** An event the search screen sends to SearchViewModel, handled by EventHandler. */
interface SearchEvent

/** Back was pressed. */
object DismissEvent : SearchEvent

/** The screen has started. */
object InitEvent : SearchEvent
