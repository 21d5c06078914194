package menuevents

/** Focus moves from the menu to the content's grid. */
object FocusGrid : MenuCloseEvent
