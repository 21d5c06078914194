/*
 * Launch screen that shows a progress layout while a LaunchStateCollector runs in the lifecycle
 * scope. It hands every destination the view model emits to LaunchNavigation. The result launcher
 * is registered during construction, because androidx allows registration only before the activity
 * is started.
 */
package tv.obteza.tv.presentation.launch

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import app.contracts.IntentContract
import dagger.hilt.android.AndroidEntryPoint
import ui.binding2.BigProgressBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import launch.LaunchBindingInflater
import launch.LaunchNavigation
import launch.LaunchStateCollector
import launch.LaunchViewModel

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class TvLaunchActivity : BaseActivity<BigProgressBinding, LaunchViewModel>(LaunchBindingInflater) {

    private val viewModelDelegate = viewModels<LaunchViewModel>()
    override val viewModel: LaunchViewModel by viewModelDelegate

    val activityLauncher =
        registerForActivityResult(IntentContract(4)) { result ->

        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs the start-up chain; there is no savedInstanceState check, so it runs again after
        // every recreation. The dialog's result callback does nothing with the result.
        lifecycleScope.launch {
            LaunchStateCollector(this@TvLaunchActivity).collect(this)
        }
    }

    /**
     * The returned Job is tied to lifecycleScope. A new LaunchNavigation is built for each
     * destination.
     */
    override fun observeEffects(): Job =
        viewModel.destinations
            .onEach { destination ->
                LaunchNavigation(this).navigate(destination)
            }
            .launchIn(lifecycleScope)

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, later reads of intent would still return the intent that first started the
        // activity.
        setIntent(intent)
    }

}
