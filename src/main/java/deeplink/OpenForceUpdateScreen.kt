/*
 * Launch destination carrying the title, body text and button label of a force-update screen.
 */
package deeplink

data class OpenForceUpdateScreen(
    val title: String,
    val text: String,
    val positiveButtonText: String
) : LaunchDestination
