/*
 * Removes a card through the billing repository on the IO dispatcher, then reloads the list and
 * sends an analytics event for success, cancel or error. Failures other than cancellation are
 * swallowed after logging. The pending card in viewModel.job is cleared on every exit path.
 */
package app.tv.billing

import analytics2.ScreenViewEvent
import app.net.ApiException
import app.model.Card2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteCardJob internal constructor(private val viewModel: TvPurchaseViewModel, private val cardClickInfo: Card2) {
  suspend operator fun invoke() {
    try {
      try {
        withContext(Dispatchers.IO) { viewModel.billingRepository.removeCard(cardClickInfo.number) }
        // Read before the finally block clears the pending card; this number may differ from
        // cardClickInfo, which is the one removed.
        val number = viewModel.job?.number
        ScreenViewEvent.INSTANCE.send("Карта_Удалить_Удалил") { put(number, "номер_карты") }
        withContext(Dispatchers.IO) { viewModel.reloadItems() }
      } catch (e: Throwable) {
        if (e is CancellationException) throw e
        // Coroutine cancellation is rethrown. ApiException code 1 is logged as a cancel and any
        // other failure as an error; neither is rethrown.
        if (e is ApiException && e.code == 1) {
          val number = viewModel.job?.number
          ScreenViewEvent.INSTANCE.send("Карта_Удалить_Отмена") { put(number, "номер_карты") }
        } else {
          val number = viewModel.job?.number
          ScreenViewEvent.INSTANCE.send("Карта_Удалить_Ошибка") { put(number, "номер_карты") }
        }
      }
    } finally {
      viewModel.job = null
    }
  }
}
