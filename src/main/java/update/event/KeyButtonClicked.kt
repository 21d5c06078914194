/*
 * Action for a key press, carrying the prior code string and key.
 */
package update.event

data class KeyButtonClicked(val lastCodeString: String, val key: String) : CodeEntryAction
