package menuevents

/** No menu items: the menu is hidden. */
object EmptyMenuItems
