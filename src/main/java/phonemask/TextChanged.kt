/*
 * PhoneEvent wrapping one phone string; instances are equal when their strings match.
 */
package phonemask

internal data class TextChanged(val phoneString: String) : PhoneEvent
