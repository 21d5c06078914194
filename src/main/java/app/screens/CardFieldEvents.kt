package app.screens

/** The pay button is enabled only while card number, expiry and CVV are all full. */
data class PayButtonEnabled(val enabled: Boolean) : ScreenState

/** The card number is complete; the checkout screen moves on to the expiry field. */
object CardNumberValid : ScreenState

/** The expiry is complete; the checkout screen moves on to the CVC field. */
object ExpiryValid : ScreenState

/** The CVC is complete. */
object CvcValid : ScreenState
