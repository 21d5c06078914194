package update.event

/**
 * What the SMS code screen asks of SmsVerificationViewModel: a keypad key, continue, or a new code.
 */
sealed interface CodeEntryAction

/** Asks for a new SMS code. */
object RequestNewCode : CodeEntryAction
