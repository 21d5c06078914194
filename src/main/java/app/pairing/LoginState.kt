package app.pairing

/**
 * What the TV-code sign-in screen shows; AuthViewModel keeps the latest one.
 */
sealed interface LoginState

/** Nothing decided yet; the views stay as they are. */
object LoginIdle : LoginState

/** The sign-in form; [visible] shows the Google button, which needs Play services. */
data class LoginFormState(val visible: Boolean) : LoginState

/** The Google sign-in has been started. */
object LoginCodeHidden : LoginState
