package phonemask

/**
 * States of the phone sign-in screen: whether its continue frame takes clicks, and the progress.
 */
sealed interface PhoneMaskUiState

/** The continue frame is enabled and focused. */
object EnabledState : PhoneMaskUiState

/** The continue frame is disabled. */
object CodeSentState : PhoneMaskUiState

/** The code is being requested: the frame is disabled and the progress shown. */
object LoadingState : PhoneMaskUiState
