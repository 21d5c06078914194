/*
 * Effect carrying the code string to show in the entry.
 */
package update.event

data class UpdateCode(val codeString: String) : CodeEntryEffect
