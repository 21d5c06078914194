package subscriptions

/**
 * A package card was clicked; the fragment opens the package screen for this id.
 */
data class SubscriptionEvent(val id: Int)
