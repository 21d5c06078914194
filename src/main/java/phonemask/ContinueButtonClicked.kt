/*
 * AuthEvent holding one phone string; instances are equal when their strings match.
 */
package phonemask

internal data class ContinueButtonClicked(val phoneString: String) : AuthEvent
