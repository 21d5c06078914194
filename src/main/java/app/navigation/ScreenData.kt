package app.navigation

/** What the collection screen shows: its items, the spinner or the error label. */
sealed interface ScreenData

/** The first page is loading. */
object Loading : ScreenData

/** The first page could not be loaded. */
object Error : ScreenData
