/*
 * target is cast at each event to the type that kind implies. A mismatch therefore fails only when
 * that event arrives, with a ClassCastException.
 */
package app.startup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.content.RateAppRepository as PreferencesStore
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// kind 0 notifies the rate-app repository; any other kind resumes a waiting continuation on start
class LifecycleHook(
    private val target: Any,
    private val kind: Int,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        if (kind == 0) {
            owner.lifecycleScope.launch {
                val repository = target as PreferencesStore
                // The repository call runs on Dispatchers.IO inside the owner's lifecycleScope, so
                // it runs off the main thread and is cancelled when the owner is destroyed.
                withContext(Dispatchers.IO) { repository.onAppCreated() }
            }
        } else {
            // Other kinds ignore creation and keep the default empty behavior.
            super.onCreate(owner)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        if (kind == 0) {
            owner.lifecycleScope.launch {
                val repository = target as PreferencesStore
                withContext(Dispatchers.IO) { repository.onAppStarted() }
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            (target as CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
        }
    }

}
