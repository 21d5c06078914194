package update.event

/**
 * One-shot effects SmsVerificationViewModel sends to LoginVerifyFragment.
 */
sealed interface CodeEntryEffect

/** Shows the string resource messageRes as a toast. */
data class ShowToast(val messageRes: Int) : CodeEntryEffect

/** The session is open; the app restarts at its launch screen. */
object LaunchRequested : CodeEntryEffect
