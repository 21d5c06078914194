/*
 * Holds the paywall intent whose screen is passed on as an action.
 */
package app.dispatch3

data class Forward(val screen: PaywallIntent) : Action
