/*
 * Keeps an observer handle in the holder's observer set while the lifecycle is at or above
 * minState, and runs the holder's runnable after each add or remove. On destroy, the handle is
 * removed through the holder instead.
 */
package tv.focus

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleStateObserver(
    private val holder: ContextHolderRunner,
    private val minState: State,
    private val observer: ObserverHandle
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Event) {
        val runner = holder.runnable
        val observers = holder.observers
        val eventFrom = when (this.minState) {
            State.CREATED -> Event.ON_CREATE
            State.STARTED -> Event.ON_START
            State.RESUMED -> Event.ON_RESUME
            else -> null
        }
        if (event == eventFrom) {
            observers.add(this.observer)
            runner.run()
        } else if (event == Event.ON_DESTROY) {
            // ON_DESTROY is checked before downFrom, so with minState CREATED (whose down event is
            // ON_DESTROY) holder.remove runs and the runnable does not.
            holder.remove(this.observer)
        } else if (event == Event.downFrom(this.minState)) {
            observers.remove(this.observer)
            runner.run()
        }
    }
}
