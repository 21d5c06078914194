package purchase.preview

import app.util.SharedUtils

// Decrements the owner's timer and passes the value it had before to the update run on the main dispatcher.
class RetryDecrementLambda(private val owner: PreviewPresenter) : suspend (Ya.x_2) -> Unit {
    override suspend fun invoke(scope: Ya.x_2) {
        // Example: a timer of 10 formats 10 for display and leaves 9 behind.
        val seconds = owner.timerSeconds
        owner.timerSeconds = seconds - 1
        val s = SharedUtils.formatSecondsAsClock(seconds)
        Ya.z_2.C(db.n_2.a, TimerTickLambda(owner, s, seconds))
    }
}
