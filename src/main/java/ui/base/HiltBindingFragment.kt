package ui.base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

/**
 * A [LifecycleBindingFragment] that carries the part Hilt generates for an @AndroidEntryPoint fragment:
 * the component context, the view-model factory of the DI graph and the injection on attach.
 */
abstract class HiltBindingFragment<B : ViewBinding>(inflate: (LayoutInflater, ViewGroup?, Boolean) -> B) :
    LifecycleBindingFragment<B>(inflate), GeneratedComponentManager<Any> {
    // region Hilt: the generated base class's part (component context, view-model factory, injection)
    private var componentContext: ContextWrapper? = null
    private var contextFixDisabled = false

    /**
     * Volatile so the unlocked first null check in generatedComponent sees a fully built manager.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    /**
     * Shared by both onAttach overloads so the component is looked up once.
     */
    private var injected = false

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * The host context is wrapped once, and later calls keep the first wrapper.
     */
    protected fun ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Null once detached, unless the fix flag is disabled; then the earlier wrapper is returned.
        if (super.getContext() == null && !contextFixDisabled) return null
        ensureContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** Builds the fragment component; a fragment with injected members reads them from it here. */
    protected open fun injectMembers() {
        generatedComponent()
    }

    protected fun inject() {
        if (!injected) {
            injected = true
            injectMembers()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        inject()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A fragment re-attached to a different activity would keep a wrapper for the old one.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get the Hilt-wrapped context instead of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
    // endregion
}
