package purchase.preview

import java.util.TimerTask
import kotlinx.coroutines.launch

/** One tick of the preview countdown: counts the presenter's timer down in its scope. */
class CountdownTask(private val presenter: PreviewPresenter) : TimerTask() {
    override fun run() {
        presenter.scope.launch { RetryDecrementLambda(presenter)(this) }
    }
}
