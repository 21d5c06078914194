package app.home.blocks

import model.ListItem

/**
 * What the home tab's grid shows; TabScreenFragment's StateCollector applies it.
 */
sealed class ScreenState

/** The rows of the tab's rec blocks. */
data class ContentLoaded(val items: List<ListItem>) : ScreenState()

/** The tab's rec blocks are being loaded. */
data object ContentLoading : ScreenState()

/** The tab's rec blocks could not be loaded and none are stored. */
data object ContentError : ScreenState()
