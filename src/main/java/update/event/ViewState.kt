package update.event

/**
 * States of the SMS code screen: its continue and resend buttons, the progress and the code shown.
 */
sealed interface ViewState

/** Enough digits: continue is enabled and focused. */
object Idle : ViewState

/** A request runs: continue is disabled and the progress shown. */
object Loading : ViewState

/** The countdown is over: continue is hidden and the resend button shown and focused. */
object ShowContinue : ViewState

/** Continue is disabled and the keypad focused; clearCode also empties the code shown. */
data class ResetCode(val clearCode: Boolean) : ViewState
