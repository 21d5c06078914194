/*
 * Starting to load just delegates to refreshSubscriptions on this PaywallIntent.
 */
package app.subscription.control

internal suspend fun PaywallIntent.startLoading() {
        refreshSubscriptions()
    }
