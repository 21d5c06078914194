/*
 * Navigation action to open an item by id; screenName has a fixed default.
 */
package app.navigation

import app.model.EkInfo

data class OpenEkScreen(
    val ekId: Int,
    val ekInfo: EkInfo?,
    val actorsString: String?,
    val posterUrl: String,
    val screenName: String = "из рекблока"
) : NavigationAction
