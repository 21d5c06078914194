/*
 * Hosts the policy screen. It lazily builds one ActivityComponentManager, exposes its component
 * and the Hilt view-model factory, and on a fresh start puts a PolicyFragment into root_container.
 * onCreate runs the base onCreate before anything else. When the application is itself a generated
 * component manager, onCreate then binds the manager's SavedStateHandleHolder, which onDestroy
 * clears.
 */
package tv.obteza.tv.presentation.policy

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import base.ComponentBaseActivity
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.activity.DebugMenuBindingFunction
import app.activity.PolicyFragment
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import tv.obteza.tv.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * Hosts PolicyFragment; component creation goes through ComponentManager, and the base activity
 * injects its members from that component.
 */
class PolicyActivity : ComponentBaseActivity(DebugMenuBindingFunction), GeneratedComponentManager<Any> {

    var stateHolder: SavedStateHandleHolder? = null

    @Volatile
    var componentManager: ActivityComponentManager? = null

    val componentManagerLock = Any()

    override fun generatedComponent(): Any = getOrCreateComponentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Uses double-checked creation. The volatile read skips the lock once a manager exists, and
     * the second check under the lock stops two threads from each building one.
     */
    fun getOrCreateComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // Cannot be null here, because the block above assigns it whenever it was null.
        return componentManager!!
    }

    fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = getOrCreateComponentManager().savedStateHandleHolder
            stateHolder = holder
            // Extras are handed over only while the holder reports itself invalid.
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateInternal(savedInstanceState)
        // Add the fragment only if not restored
        if (savedInstanceState == null) {
            // With allowStateLoss the replace goes through even after state was saved, though it
            // may then be lost on restore.
            supportFragmentManager.commit(allowStateLoss = true) {
                replace(R.id.root_container, PolicyFragment())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown. If the application was not a component manager,
        // stateHolder stayed null and this does nothing.
        stateHolder?.clear()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
