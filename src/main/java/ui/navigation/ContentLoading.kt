package ui.navigation

/** The content card's state while its content loads. */
object ContentLoading
