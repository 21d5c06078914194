package app.tv.billing

import app.analytics.logEvent
import app.net.ApiException
import app.model.Card2
import app.tv.analytics.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the card, logs the outcome and always clears the pending card afterwards.
 */
class DeleteCardJob internal constructor(private val viewModel: TvPurchaseViewModel, private val cardClickInfo: Card2) {
  suspend operator fun invoke() {
    try {
      try {
        withContext(Dispatchers.IO) { viewModel.billingRepository.removeCard(cardClickInfo.number) }
        val number = viewModel.job?.number
        AnalyticsTracker.logEvent("Карта_Удалить_Удалил") { cardNumber(number) }
        withContext(Dispatchers.IO) { viewModel.reloadItems() }
      } catch (e: Throwable) {
        // ApiException code 1 is logged as a cancel and any other failure as an error; neither is
        // rethrown.
        if (e is ApiException && e.code == 1) {
          val number = viewModel.job?.number
          AnalyticsTracker.logEvent("Карта_Удалить_Отмена") { cardNumber(number) }
        } else {
          val number = viewModel.job?.number
          AnalyticsTracker.logEvent("Карта_Удалить_Ошибка") { cardNumber(number) }
        }
      }
    } finally {
      // In finally, so a failed or cancelled delete never leaves a pending card behind.
      viewModel.job = null
    }
  }
}
