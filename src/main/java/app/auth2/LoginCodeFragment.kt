package app.auth2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import contracts.AppResultContract
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.obteza.tv.databinding.FragmentLoginCodeBinding
import ui.base.LifecycleBindingFragment

@AndroidEntryPoint
class LoginCodeFragment : LifecycleBindingFragment<FragmentLoginCodeBinding>(
    instance
) {
    val viewModel: AuthViewModel by viewModels()
    override val lifecycleHooks get() = viewModel
    /**
     * Registered as a property, as the Activity Result API requires before start; any result
     * triggers a login recheck.
     */
    val loginLauncher = registerForActivityResult(AppResultContract(2)) {
        lifecycleScope.launch { ObserveLoginCheck(this@LoginCodeFragment)(this) }
    }

    override fun setupViews() {
        binding!!.frame.setOnClickListener {
            lifecycleScope.launch { ObserveLoginStart(this@LoginCodeFragment)(this) }
        }
        binding!!.label1.setOnClickListener {
            lifecycleScope.launch { ObserveLoginCheck(this@LoginCodeFragment)(this) }
        }
    }

    override fun createStartJob(): Job {
        // Runs in lifecycleScope, so it ends no later than fragment destruction.
        return viewModel.stateFlow.onEach { ShowLoginState(this)(it) }.launchIn(lifecycleScope)
    }

    override fun createStopJob(): Job {
        return viewModel.events.onEach { HandleLoginEvent(this)(it) }.launchIn(lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on first creation, so recreation from saved state does not restart login.
        if (savedInstanceState == null) {
            viewModel.launchLoginCheck()
        }
    }
}
