package ui.navigation

import model.ListItem

/** The content card's season items, to show in the seasons list. */
data class ShowSeasons(val items: List<ListItem>) : NavigationEvent
