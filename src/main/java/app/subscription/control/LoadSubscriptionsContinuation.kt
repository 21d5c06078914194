/*
 * Extends PaywallIntent with a loading step: reads pages from packageRepository, keeps packages
 * whose goods status is "confirmed" or "cancelled", filters them through filterSubscriptions and
 * emits SubscriptionsLoaded.
 */
package app.subscription.control

import app.subscription.model.SubscriptionsLoaded

internal suspend fun PaywallIntent.loadSubscriptions() {
        val packages = packageRepository.pages()
        val filteredPackages = packages.filter {
            it.goods.status in setOf("confirmed", "cancelled")
        }
        val filteredSubscriptions = filterSubscriptions(filteredPackages)
        // An empty result emits nothing, so the current state stays unchanged.
        if (filteredSubscriptions.isNotEmpty()) {
            mutableState.emit(
                SubscriptionsLoaded(
                    subscriptions = filteredSubscriptions
                )
            )
        }
    }
