package ui.navigation

import model.ListItem

/** The episode items of the chosen season (or of a film in parts) and the episode to select. */
data class ShowEpisodes(val items: List<ListItem>, val selectedEpisodeId: Int) : NavigationEvent
