/*
 * Hosts the search screen with the same lazy component manager and state-holder handling as the
 * other hosts, and puts a BrowseFragment into root_container on a fresh start. Teardown differs.
 * onDestroy first sends a fixed analytics event through QuietLogger, then calls
 * releaseStateHolder, which runs the base onDestroy and clears the holder.
 */
package tv.obteza.tv.presentation.search

import analytics2.QuietLogger
import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import base.ComponentBaseActivity
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.scheduling.BrowseFragment
import app.scheduling.ContainerBindingInflater
import tv.obteza.tv.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

class SearchActivity : ComponentBaseActivity(ContainerBindingInflater), GeneratedComponentManager<Any> {

    var stateHolder: SavedStateHandleHolder? = null

    @Volatile
    var componentManager: ActivityComponentManager? = null

    val componentManagerLock = Any()

    override fun generatedComponent(): Any = getOrCreateComponentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Creates the manager at most once. The volatile null check avoids the lock after the first
     * call, and the re-check inside the lock keeps concurrent callers from building two.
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
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = getOrCreateComponentManager().savedStateHandleHolder
            stateHolder = holder
            // Default creation extras are set only when the holder reports itself invalid.
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * Must be reached from onDestroy, because it is the only place the base onDestroy runs for
     * this activity.
     */
    fun releaseStateHolder() {
        super.onDestroy()
        stateHolder?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateInternal(savedInstanceState)
        if (savedInstanceState == null) {
            // This is a plain commit without allowStateLoss, so it throws if called after the
            // state was saved.
            supportFragmentManager.commit {
                replace(R.id.root_container, BrowseFragment())
            }
        }
    }

    override fun onDestroy() {
        // Logged before releaseStateHolder, so the event is sent before the base teardown.
        QuietLogger.instance.send("Поиск_Экран_Закрыл")
        releaseStateHolder()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
