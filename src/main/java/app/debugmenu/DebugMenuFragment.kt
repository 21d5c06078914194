/*
 * Ties the switch and labels to DebugMenuViewModel: flipping the switch asks it to store the other
 * server, each Data state it publishes fills the labels and sets the switch, and its error events
 * fill the last label.
 */
package app.debugmenu

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import debugmenu.Data
import debugmenu.ShowError
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tv.obteza.tv.R
import ui.base.BaseViewModel
import ui.base.HiltBindingFragment
import ui.binding2.SettingsSwitchBinding

/**
 * The debug menu's screen: profile id, device id and API server, and the switch between the
 * default server and the test one.
 */
class DebugMenuFragment : HiltBindingFragment<SettingsSwitchBinding>(SettingsSwitchBinding::inflate) {

    private val viewModelLazy = viewModels<DebugMenuViewModel>()

    override val lifecycleHooks: BaseViewModel get() = viewModelLazy.value

    override fun setupViews() {
        binding.toggle.setText(R.string.server_label)
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            viewModelLazy.value.switchServer(isChecked)
        }
    }

    override fun createStartJob(): Job {
        // The flow starts at null and only Data states are shown, so the labels keep their layout
        // text until a load succeeds.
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
                        // Attaches the listener removed just above again; without this the switch
                        // would no longer change the server.
                        setupViews()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun createStopJob(): Job {
        // The events flow keeps no replay, so an error emitted while nothing collects it never
        // reaches the label.
        return viewModelLazy.value.eventsFlow
            .onEach { event ->
                if (event is ShowError) {
                    binding.label4.text = event.message
                }
            }
            .launchIn(lifecycleScope)
    }
}
