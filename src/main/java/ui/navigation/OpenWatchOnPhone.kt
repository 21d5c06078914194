package ui.navigation

/** Opens the "watch on phone" screen. */
object OpenWatchOnPhone : NavigationEvent
