/*
 * Navigation action carrying exactly one non-null EkMetadata value and nothing else.
 */
package app.navigation

import app.model.EkMetadata

data class UpdateAboutContentEkMetadata(val ekMetadata: EkMetadata) : NavigationAction
