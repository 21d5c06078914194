/*
 * Handles a click on a card in the list. If hasProcessedOrders is set it emits EmptyEvent;
 * otherwise it logs an analytics event, stores the card as pending and emits an ErrorEvent whose
 * message names the card type and number.
 */
package app.tv.billing

import analytics2.ScreenViewEvent
import app.startup.AppContextUtil
import app.tv.billing.event.EmptyEvent
import app.tv.billing.event.ErrorEvent
import tv.obteza.tv.R
import tv.card.TvCardItem

class CardClickJob internal constructor(private val viewModel: TvPurchaseViewModel) {
  suspend operator fun invoke(clickEvent: TvCardItem) {
    if (viewModel.hasProcessedOrders) {
      viewModel.mutableEvents.emit(EmptyEvent)
    } else {
      val number = clickEvent.card.number
      ScreenViewEvent.INSTANCE.send("Карта_Удалить_Нажал") { put(number, "номер_карты") }
      val card = clickEvent.card
      // The pending card is read by DeleteCardJob for its analytics number and cleared there in a
      // finally block.
      viewModel.job = card
      val message = AppContextUtil.appContext().getString(R.string.error_delete_card, "${card.cardType} ...${card.number}")
      viewModel.mutableEvents.emit(ErrorEvent(message))
    }
  }
}
