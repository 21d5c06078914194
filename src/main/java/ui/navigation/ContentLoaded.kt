package ui.navigation

import app.model.EkInfo

/** The content card's state once loaded: the content, its actors line, whether it has similar items, and the like flag. */
data class ContentLoaded(
    val ekInfo: EkInfo,
    val actorsTitle: String,
    val hasSimilar: Boolean,
    val isLiked: Boolean
)
