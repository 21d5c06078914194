/*
 * Navigation action carrying EkInfo and an actors string, both of them non-null.
 */
package app.navigation

import app.model.EkInfo

data class UpdateAboutContentEkInfo(val ekInfo: EkInfo, val actorsString: String) : NavigationAction
