package purchase

/**
 * What the profile menu shows: the items with the version, profile id and phone ([PurchaseRequest]),
 * the loading view ([InitialMenuState]) or the empty view after a failed load ([ShowMenuAction]).
 */
sealed interface PurchaseState

/** The menu is loading. */
object InitialMenuState : PurchaseState

/** The menu could not be built. */
object ShowMenuAction : PurchaseState
