package purchase

/** The profile menu's one-shot actions, sent on ProfileMenuViewModel's events for ProfileFragment. */

/** Opens the sign-in screen. */
object LoginAction

/** Opens the saved cards. */
object ConnectedCardsAction

/** Opens the policy pages. */
object PolicyAction

/** Asks to confirm the logout. */
object LogoutAction

/** Asks to confirm deleting the profile. */
object DeleteProfileAction

/** Opens the debug menu. */
object DebugMenuAction

/** Opens the subscription control. */
object SubscriptionAction

/** Restarts the app at its launch screen after a logout or deleted profile. */
object ResetStateAction
