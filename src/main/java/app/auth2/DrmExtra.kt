package app.auth2

import app.net.ApiException
import kotlinx.coroutines.runBlocking
import java.util.TimerTask

/**
 * One poll of the TV-code screen, run by the poll timer: asks once whether the shown code has
 * been confirmed. Each run finishes before the timer starts the next one.
 */
class DrmExtra(
    private val model: AuthViewModel,
    private val code: String,
) : TimerTask() {

    override fun run() {
        runBlocking {
            try {
                authFailureHandler(model, code)
            } catch (e: ApiException) {
                // 404 and 408: the code is not confirmed yet; the next run asks again.
            }
        }
    }
}
