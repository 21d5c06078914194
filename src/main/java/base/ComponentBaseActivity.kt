package base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.content.AppSettings
import app.content.PolicyRepository
import app.di3.ActivityComponent
import app.ui.StatusBarHelper
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import ui.base.ViewBindingActivity

/**
 * The base of the app's activities: the binding activity with what Hilt's generated Hilt_ base
 * adds. The activity component comes from the app's component through Hilt's
 * ActivityComponentManager; once a context is available the activity's members are read from it;
 * view models get Hilt's factory. Activities that keep their own component manager override
 * generatedComponent(), and this injection then reads their component.
 */
abstract class ComponentBaseActivity(inflate: (LayoutInflater) -> ViewBinding) :
    ViewBindingActivity(inflate), GeneratedComponentManager<Any> {

    private var baseStateHolder: SavedStateHandleHolder? = null

    @Volatile
    private var baseComponentManager: ActivityComponentManager? = null

    private val baseComponentManagerLock = Any()

    private var baseInjected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    private fun baseComponentManager(): ActivityComponentManager {
        if (baseComponentManager == null) {
            synchronized(baseComponentManagerLock) {
                if (baseComponentManager == null) {
                    baseComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return baseComponentManager!!
    }

    override fun generatedComponent(): Any = baseComponentManager().generatedComponent()

    /**
     * Runs once per instance: the activity-scoped status bar helper from the activity component,
     * the settings and the policy repository from the app's component.
     */
    private fun inject() {
        if (baseInjected) return
        baseInjected = true
        val activityComponent = generatedComponent() as ActivityComponent
        debugStatusBarHelper = activityComponent.sessionProvider.get() as StatusBarHelper
        val appComponent = activityComponent.appComponent
        appSettings = appComponent.globalRepositoryProvider.get() as AppSettings
        policyRepository = appComponent.policyRepositoryProvider.get() as PolicyRepository
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = baseComponentManager().savedStateHandleHolder
            baseStateHolder = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        baseStateHolder?.clear()
    }
}
