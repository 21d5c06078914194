package app.subscription.model

/** Opens the content of the chosen subscription's package. */
data class OpenSubscriptionEvent(val contentId: Int)
