package purchase.preview

import format.formatSeconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Decrements the owner's timer and passes the value it had before to the update run on the main dispatcher.
class RetryDecrementLambda(private val owner: PreviewPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Example: a timer of 10 formats 10 for display and leaves 9 behind.
        val seconds = owner.timerSeconds
        owner.timerSeconds = seconds - 1
        val s = formatSeconds(seconds)
        withContext(Dispatchers.Main) { PreviewStartJob(owner, s, seconds).run() }
    }
}
