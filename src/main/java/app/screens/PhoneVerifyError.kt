package app.screens

/** The card payment could not be started (token or cryptogram failed). */
class PhoneVerifyError : ScreenState
