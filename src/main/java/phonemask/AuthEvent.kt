package phonemask

/**
 * What the phone sign-in screen asks of PhoneViewModel: a key pressed on its keypad, or continue.
 */
sealed interface AuthEvent
