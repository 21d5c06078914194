package app.pairing

/**
 * One-shot events of the TV-code sign-in screen, sent by AuthViewModel and handled by
 * LoginCodeFragment: the code to show and where to go next.
 */
sealed interface PairingEvent

/** The session is open; the app restarts at its launch screen. */
object OpenTvLaunch : PairingEvent

/** Opens the phone-number sign-in. */
object OpenPhoneLogin : PairingEvent

/** Starts the Google sign-in, whose result comes back to LoginCodeFragment. */
object FinishLogin : PairingEvent
