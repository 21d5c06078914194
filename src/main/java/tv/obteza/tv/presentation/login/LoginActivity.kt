/*
 * Hosts the login screen by building its Hilt activity component as soon as a context exists and
 * showing a LoginCodeFragment in the content holder on a fresh start. View models requested from
 * the activity go through Hilt's activity factory. One lazily built component manager is shared by
 * injection, that factory and onCreate. onCreate reads the manager's saved-state holder only after
 * the platform onCreate has run, and onDestroy clears that same holder.
 */
package tv.obteza.tv.presentation.login

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import app.auth2.LoginCodeFragment
import base.ComponentBaseActivity
import app.binding.ContainerBindingInflater
import tv.obteza.tv.R
import kotlin.jvm.Volatile

class LoginActivity : ComponentBaseActivity(ContainerBindingInflater), GeneratedComponentManager<Any> {
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    var componentManager: ActivityComponentManager? = null

    val componentManagerLock = Any()

    var injected = false

    init {
        addOnContextAvailableListener {
            // builds the activity component once a context is available
            if (!injected) {
                // The listener can run on later context dispatches too; the flag keeps generatedComponent() to one
                // call per instance.
                injected = true
                generatedComponent()
            }
        }
    }

    /**
     * Every call goes through componentManager(), so injection at context time and any later
     * caller get the component from the one shared manager.
     */
    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * The platform factory is passed to Hilt as the delegate, so view models created for this
     * activity come from Hilt's factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Double-checked locking: the volatile field and the lock ensure only one manager is built
     * under concurrent calls, so the final !! cannot fail.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * The platform onCreate runs first. The holder is read only when the application is itself a
     * Hilt component manager; otherwise savedStateHandleHolder stays null. An invalid holder is
     * given this activity's default creation extras.
     */
    fun initOnCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        initOnCreate(savedInstanceState)
        // A null bundle means a first launch. After recreation the fragment manager restores the
        // fragment it had, so skipping the replace keeps that restored fragment and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_holder, LoginCodeFragment(), null)
                .commitAllowingStateLoss()
        }
    }

    public override fun onDestroy() {
        // The null check covers the case where initOnCreate skipped the holder because the
        // application is not a component manager.
        super.onDestroy()
        val holder = savedStateHandleHolder
        if (holder != null) {
            holder.clear()
        }
    }
}
