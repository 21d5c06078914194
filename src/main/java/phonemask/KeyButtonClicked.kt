/*
 * AuthEvent pairing the previous phone string with one key; equal when both match.
 */
package phonemask

internal data class KeyButtonClicked(val lastPhoneString: String, val key: String) : AuthEvent
