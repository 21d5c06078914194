package ui.action

/** An event of the search screen, handled by SearchStateHandler. */
interface SearchUiEvent
