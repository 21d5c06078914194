package menuevents

/** Focus moves back to the menu. */
object FocusMenu : MenuCloseEvent
