package app.navigation

/** An event of the collection screen: an about-panel update or a screen to open. */
interface NavigationAction
