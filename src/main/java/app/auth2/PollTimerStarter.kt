/*
 * Fetches a pairing code on the IO dispatcher, emits it as UpdatePairingCode, then schedules
 * DrmExtra with it at once and every 5000 ms on a Timer.
 */
package app.auth2

import app.data.remote.TvPairingCodeLoader
import app.pairing.UpdatePairingCode
import app.util.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Timer

internal suspend fun startPollTimer(model: AuthViewModel) {
    val token = withContext(Dispatchers.IO) {
        TvPairingCodeLoader(model.authRepository.rest).execute()
    }

    model.eventChannel.emit(UpdatePairingCode(token))

    try {
        val timer = Timer()
        timer.schedule(DrmExtra(model, token), 0, 5000)

        // Stored so onCleared can cancel it.
        model.pollTimer = timer
    } catch (e: Throwable) {
        // Starting the timer failed: request a new code and try again
        CoroutineUtils.runSuspending {
            // Restarts from the fetch, so each retry emits another UpdatePairingCode.
            startPollTimer(model)
        }
    }
}
