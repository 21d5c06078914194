/*
 * Effect carrying the countdown text to show on screen.
 */
package update.event

data class UpdateCountdownText(val text: String) : CodeEntryEffect
