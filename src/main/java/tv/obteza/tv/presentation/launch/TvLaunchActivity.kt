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
import launch.LaunchViewModel
import tv.obteza.tv.presentation.serieslist.TvSeriesListAction
import tv.obteza.tv.presentation.serieslist.TvSeriesListActivity

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class TvLaunchActivity : BaseActivity<BigProgressBinding, LaunchViewModel>(LaunchBindingInflater) {

    private val viewModelDelegate = viewModels<LaunchViewModel>()
    override val viewModel: LaunchViewModel by viewModelDelegate

    private val activityLauncher =
        registerForActivityResult(IntentContract()) { result ->

        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opens the series list in WhatToWatch mode. There is no savedInstanceState check, so this
        // launches again after every recreation. The result callback does nothing with the result.
        lifecycleScope.launch {
            activityLauncher.launch(TvSeriesListActivity.newIntent(TvSeriesListAction.WhatToWatch))
        }
    }

    override fun observeEffects(): Job =
        viewModel.effects
            .onEach { effect ->

            }
            .launchIn(lifecycleScope)

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later reads of intent see the latest one, not the one that
        // first started the activity.
        setIntent(intent)
    }

}
