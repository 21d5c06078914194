/*
 * Starts the resend countdown from the stored session, replacing any timer that is already
 * running.
 */
package app.verification

import java.util.Timer

class TimerStarter(
   private val viewModel: SmsVerificationViewModel
) {

   suspend fun start() {
      val repository = viewModel.authRepository
      val data = repository.loadSession()
      // The countdown length comes from the session's smsReceived field.
      val seconds = data.smsReceived
      // Cancelling first keeps a single timer ticking; storing the new one lets the next call
      // cancel it.
      viewModel.resendTimer?.cancel()
      val timer = Timer()
      // The first tick runs at once, then every 1000 ms, on the Timer's own background thread.
      timer.schedule(TimerTickCoroutine(viewModel, seconds), 0L, 1000L)
      viewModel.resendTimer = timer
   }

}
