package sessions

import kotlinx.coroutines.CoroutineScope

// Collects the controller's flow with a session start collector.
class InitSessionAction(private val owner: SessionController) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends for as long as owner.collector keeps collecting the flow.
        owner.collector.collect(SessionStartAction(owner, 0))
    }
}
