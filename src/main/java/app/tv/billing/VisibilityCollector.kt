/*
 * Turns view-model events into UI on CardsFragment2. An ErrorEvent opens a dialog with the event
 * message through firstLauncher, whose result returns to the view model; an EmptyEvent opens a
 * one-button OK dialog through secondLauncher, whose result is dropped; a VisibilityEvent shows or
 * hides stateText.
 */
package app.tv.billing

import android.view.View
import app.tv.billing.event.EmptyEvent
import app.tv.billing.event.ErrorEvent
import app.tv.billing.event.ViewEvent
import app.tv.billing.event.VisibilityEvent
import app.tv.dialog.TvCustomDialogData
import kotlinx.coroutines.flow.FlowCollector
import tv.obteza.tv.R

class VisibilityCollector(private val fragment: CardsFragment2) : FlowCollector<ViewEvent> {
    override suspend fun emit(event: ViewEvent) {
        // The when has no else branch, so any other ViewEvent subtype is ignored.
        when (event) {
            is ErrorEvent -> {
                val data = TvCustomDialogData(event.message, "", fragment.getString(R.string.error_load_data3))
                fragment.firstLauncher.launch(data)
            }
            EmptyEvent -> {
                val data = TvCustomDialogData(message = fragment.getString(R.string.card_or_order_list_empty), positiveButtonText = fragment.getString(android.R.string.ok), showNegativeButton = false)
                fragment.secondLauncher.launch(data)
            }
            is VisibilityEvent -> {
                fragment.stateText.visibility = if (event.visible) View.VISIBLE else View.GONE
            }
        }
    }
}
