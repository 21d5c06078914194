/*
 * Paywall event holding one billing result, which data-class equality compares.
 */
package app.paywall

import billing.BillingResult

data class CloseScreen(val billingResult: BillingResult) : PaywallEvent
