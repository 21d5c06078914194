/*
 * Holds the order result that ends a dispatch as an action.
 */
package app.dispatch3

import app.contracts.OrderResult

data class Finish(val result: OrderResult<Unit>) : Action
