package phonemask

/**
 * One-shot events PhoneViewModel sends to PhoneLoginFragment: the mask helper, the text to show,
 * the code request's result.
 */
sealed interface PhoneEvent

/** The SMS code was sent; it may be re-requested after duration seconds. */
data class DurationEvent(val duration: Int) : PhoneEvent

/** Requesting the SMS code failed. */
object CloseEvent : PhoneEvent
