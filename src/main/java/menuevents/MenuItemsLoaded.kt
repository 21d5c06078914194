package menuevents

import model.ListItem

/** The menu's items, in order, for LeftMenuView to show. */
class MenuItemsLoaded(val items: List<ListItem>)
