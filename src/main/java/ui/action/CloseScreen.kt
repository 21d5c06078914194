package ui.action

/** Search event that closes the search screen. */
object CloseScreen : SearchUiEvent
