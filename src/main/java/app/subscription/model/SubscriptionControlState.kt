package app.subscription.model

import tvpackage.TvPackageItem

/** What the subscription-control screen shows: the list, the progress or the error text. */
sealed interface SubscriptionControlState

data class SubscriptionsLoaded(val subscriptions: List<TvPackageItem>) : SubscriptionControlState

/** Nothing loaded yet; the screen shows its progress. */
object EmptyState : SubscriptionControlState

object ErrorState : SubscriptionControlState
