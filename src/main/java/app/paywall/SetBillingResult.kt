/*
 * Paywall event wrapping a single billing result, compared by value.
 */
package app.paywall

import billing.BillingResult

data class SetBillingResult(val billingResult: BillingResult) : PaywallEvent
