/*
 * Turns each java.util.Timer tick into a coroutine on the view model's scope that refreshes the
 * resend countdown from the code's send time.
 */
package app.verification

import androidx.lifecycle.viewModelScope
import java.util.TimerTask
import kotlinx.coroutines.launch

internal class TimerTickCoroutine(private val viewModel: SmsVerificationViewModel,
                                  private val delayMillis: Long) : TimerTask() {

    override fun run() {
        viewModel.viewModelScope.launch {
            viewModel.updateTimerText(delayMillis)
        }
    }
}
