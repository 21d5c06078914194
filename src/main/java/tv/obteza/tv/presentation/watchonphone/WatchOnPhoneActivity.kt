/*
 * Hosts the watch-on-phone screen. A WatchOnPhoneFragment goes into root_container only when there
 * is no saved state, since a restored activity gets its fragments back. The
 * ActivityComponentManager is built lazily, on first use, and supplies the component and the
 * SavedStateHandleHolder. The holder is bound only when the application is a generated component
 * manager, and it is cleared in onDestroy.
 */
package tv.obteza.tv.presentation.watchonphone

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import base.ComponentBaseActivity
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import tv.obteza.tv.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import prinotro.DebugMenuInflater
import prinotro.WatchOnPhoneFragment

class WatchOnPhoneActivity : ComponentBaseActivity(DebugMenuInflater), GeneratedComponentManager<Any> {

    var stateHolder: SavedStateHandleHolder? = null

    @Volatile
    var componentManager: ActivityComponentManager? = null

    val componentManagerLock = Any()

    override fun generatedComponent(): Any = getOrCreateComponentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The first call creates the manager under the lock, and later calls return it without locking
     * thanks to the volatile field.
     */
    fun getOrCreateComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    fun onCreateInternal(savedInstanceState: Bundle?) {
        // The base onCreate has to run first, before the holder is read.
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = getOrCreateComponentManager().savedStateHandleHolder
            stateHolder = holder
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateInternal(savedInstanceState)
        // Add the fragment only if not restored
        if (savedInstanceState == null) {
            // The commit is allowed to lose state if it comes after the state was saved.
            supportFragmentManager.commit(allowStateLoss = true) {
                replace(R.id.root_container, WatchOnPhoneFragment())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing comes after super.onDestroy. The safe call covers a holder that was never
        // bound.
        stateHolder?.clear()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
