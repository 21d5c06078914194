package app.pairing

/**
 * The user's actions on the TV-code sign-in screen, sent by LoginCodeFragment to
 * AuthViewModel.intents.
 */
sealed interface LoginEvent

/** The phone sign-in button was pressed. */
object StartLogin : LoginEvent

/** The Google sign-in button was pressed. */
object CheckLogin : LoginEvent
