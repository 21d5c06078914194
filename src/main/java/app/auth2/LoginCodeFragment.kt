/*
 * Hosts the login-code screen. Clicks on frame and label1 emit StartLogin and CheckLogin to
 * AuthViewModel, ShowLoginState renders its state flow and HandleLoginEvent handles its events.
 * The result of loginLauncher goes to socialLoginSuccess. The rest is Hilt wiring: a wrapped
 * context, a lazily built component manager and Hilt's view-model factory, on which by
 * viewModels() depends.
 */
package app.auth2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.contracts.IntentContract
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.obteza.tv.databinding.FragmentLoginCodeBinding
import ui.base.LifecycleBindingFragment

@AndroidEntryPoint
class LoginCodeFragment : LifecycleBindingFragment<FragmentLoginCodeBinding>(
    instance
), GeneratedComponentManager<Any> {
    val viewModel: AuthViewModel by viewModels()
    override val lifecycleHooks get() = viewModel
    /**
     * Registered as a property, as the Activity Result API requires before start; the Google
     * account's answer (null when sign-in failed) opens the session.
     */
    val loginLauncher = registerForActivityResult(IntentContract(2)) {
        lifecycleScope.launch { socialLoginSuccess(viewModel, it as String?) }
    }

    override fun setupViews() {
        binding!!.frame.setOnClickListener {
            // Each click starts its own coroutine, so quick repeated clicks emit one intent each.
            lifecycleScope.launch { ObserveLoginStart(this@LoginCodeFragment)(this) }
        }
        binding!!.label1.setOnClickListener {
            lifecycleScope.launch { ObserveLoginCheck(this@LoginCodeFragment)(this) }
        }
    }

    override fun createStartJob(): Job {
        // The returned job renders each state until it is cancelled; the base class decides when
        // it starts and stops.
        return viewModel.stateFlow.onEach { ShowLoginState(this)(it) }.launchIn(lifecycleScope)
    }

    override fun createStopJob(): Job {
        return viewModel.events.onEach { HandleLoginEvent(this)(it) }.launchIn(lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only on first creation; after a restore with saved state, the login check is not
        // launched again.
        if (savedInstanceState == null) {
            viewModel.launchLoginCheck()
        }
    }

    // What Hilt's generated base class adds: the fragment component, reached through a context
    // wrapper, and view models built by the component's factory.
    var componentContext: ContextWrapper? = null
    var contextReady = false
    val componentLock = Any()
    @Volatile
    var componentManager: FragmentComponentManager? = null

    override fun getContext(): Context? {
        // contextReady is set only after the wrapper exists. So once detached, this returns null,
        // unless FragmentGetContextFix.isFragmentGetContextFixDisabled was true, in which case the
        // earlier wrapper comes back.
        if (super.getContext() == null && !contextReady) {
            return null
        }
        ensureComponent()
        return componentContext
    }

    fun ensureComponent() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            // Double-checked locking on the @Volatile field creates only one
            // FragmentComponentManager, even when threads race.
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponent()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        // Reattaching must reach the same activity as the existing wrapper, because that wrapper
        // stays bound to the first one. A different activity fails the check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureComponent()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get a context that wraps this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}
