/*
 * Wraps an optional checkout error as a store state.
 */
package ui.state

import app.parcel.CheckoutState

data class ErrorState(val error: CheckoutState?) : PackageRepository {
    /**
     * Prints as Error(...) rather than under the data-class name.
     */
    override fun toString(): String = "Error(error=$error)"
}
