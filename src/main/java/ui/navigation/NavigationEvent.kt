package ui.navigation

/** An event of the content screen: what to open next or what to update on it. */
interface NavigationEvent
