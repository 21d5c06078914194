/*
 * Action carrying the entered code when the continue button is clicked.
 */
package update.event

data class ContinueButtonClicked(val code: String) : CodeEntryAction
