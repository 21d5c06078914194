package ui.navigation

import app.model.EkInfo

/** The content card's state: the content, its actors line, whether it has similar items, and whether it is only an update drawn before the load ends. */
data class ContentLoaded(
    val ekInfo: EkInfo,
    val actorsTitle: String,
    val hasSimilar: Boolean,
    val isUpdate: Boolean
)
