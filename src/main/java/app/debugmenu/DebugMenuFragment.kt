package app.debugmenu

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import debugmenu.Data
import debugmenu.ShowError
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tv.obteza.tv.R
import ui.base.BaseViewModel
import ui.base.LifecycleBindingFragment
import ui.binding2.SettingsSwitchBinding

/**
 * The debug menu's screen: profile id, device id and API server, and the switch between the
 * default server and the test one.
 */
class DebugMenuFragment :
    LifecycleBindingFragment<SettingsSwitchBinding>(SettingsSwitchBinding::inflate),
    GeneratedComponentManager<Any> {

    /**
     * Resolved lazily through the Hilt factory returned by getDefaultViewModelProviderFactory.
     */
    private val viewModelLazy = viewModels<DebugMenuViewModel>()

    private var contextWrapper: ContextWrapper? = null
    private var contextChecked = false

    @Volatile
    private var componentHolder: FragmentComponentManager? = null
    private val componentLock = Any()

    override fun generatedComponent(): Any {
        if (componentHolder == null) {
            synchronized(componentLock) {
                if (componentHolder == null) {
                    componentHolder = FragmentComponentManager(this)
                }
            }
        }
        return componentHolder!!.generatedComponent()
    }

    final override fun getContext(): Context? {
        if (super.getContext() == null && !contextChecked) {
            return null
        }
        ensureContextWrapper()
        return contextWrapper
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override val lifecycleHooks: BaseViewModel get() = viewModelLazy.value

    private fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun setupViews() {
        binding.toggle.setText(R.string.server_label)
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            viewModelLazy.value.switchServer(isChecked)
        }
    }

    override fun createStartJob(): Job {
        return viewModelLazy.value.uiStateFlow
            .onEach { state ->
                if (state is Data) {
                    binding.label1.text = state.item.profileId.toString()
                    binding.label2.text = state.item.deviceUid
                    binding.label3.text = state.item.server
                    // Set without the listener firing a second switch for the same server.
                    if (binding.toggle.isChecked != state.item.isTestServer) {
                        binding.toggle.setOnCheckedChangeListener(null)
                        binding.toggle.isChecked = state.item.isTestServer
                        setupViews()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun createStopJob(): Job {
        return viewModelLazy.value.eventsFlow
            .onEach { event ->
                if (event is ShowError) {
                    binding.label4.text = event.message
                }
            }
            .launchIn(lifecycleScope)
    }
}
