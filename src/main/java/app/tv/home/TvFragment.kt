/*
 * Shows the TV channel grid and reacts to the home view model's two streams. The items collector
 * shows exactly one of the progress, the error label or the grid, and feeds items to the grid
 * adapter. The events collector fills the about panel and description for a ready entry, or opens
 * the player for a redirect. Grid layout, the adapter and left-edge key handling are set up once
 * the view exists.
 */
package app.tv.home

import app.cellinfo.PlayerIntents
import app.registry.ViewFactoryRegistry
import app.scheduling.ContentLambda
import app.ui.compose.ComposeCalls
import app.tv.list.TvListAdapter
import android.os.Bundle
import app.focus.isLeftAtFirstColumn
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.ListItem
import tv.obteza.tv.R
import ui.base.BaseViewModel
import ui.base.HiltBindingFragment
import ui.binding2.AboutContentGridBinding
import ui.data.ContentError
import ui.data.ContentLoading
import ui.data.ItemsData
import ui.data.PlaybackReady
import ui.data.PlaybackRedirect

@AndroidEntryPoint
class TvFragment : HiltBindingFragment<AboutContentGridBinding>(AboutContentGridBinding::inflate) {
    private val viewModel: HomeViewModel by viewModels()

    /**
     * Hands the view model to the base fragment as its lifecycle hooks.
     */
    override val lifecycleHooks: BaseViewModel get() = viewModel

    /**
     * Collects view model events in the lifecycle scope and returns the job to the base class.
     */
    override fun createStopJob() = viewModel.events
        .onEach { event ->
            when (event) {
                is PlaybackReady -> {
                    val channel = event.entry
                    val schedule = event.item

                    binding.aboutContent.bindTvStreamMetadata(channel, schedule)
                    // The channel (TvStreamMetadata) has no description of its own; the schedule's is shown.
                    val description = schedule?.description
                    // When nothing is on air the schedule is null, so a null description is
                    // passed.
                    ComposeCalls.setContent(binding.composeView, ContentLambda(description, 4))
                }

                is PlaybackRedirect -> {
                    // Opens the player for the redirected channel's id, passing along the ids the
                    // view model has already loaded.
                    startActivity(
                        PlayerIntents.createIntent(
                            requireContext(),
                            event.entry.id,
                            null,
                            null,
                            event.items
                        )
                    )
                }
            }
        }
        .launchIn(lifecycleScope)

    override fun createStartJob() = viewModel.items
        .onEach { data ->
            when (data) {
                is ItemsData -> {
                    binding.progress.visibility = View.GONE
                    binding.label.visibility = View.GONE
                    binding.gridView.visibility = View.VISIBLE
                    // This is checked before setItems, so the grid takes focus only while it is
                    // still empty; a null adapter gives null, which never equals 0.
                    if (binding.gridView.adapter?.itemCount == 0) {
                        binding.gridView.requestFocus()
                    }
                    (binding.gridView.adapter as? TvListAdapter)?.setItems(data.items as List<ListItem>)
                }

                ContentLoading -> {
                    binding.gridView.visibility = View.GONE
                    binding.label.visibility = View.GONE
                    binding.progress.visibility = View.VISIBLE
                }

                ContentError -> {
                    binding.gridView.visibility = View.GONE
                    binding.progress.visibility = View.GONE
                    binding.label.visibility = View.VISIBLE
                }
            }
        }
        .launchIn(lifecycleScope)

    override fun onPause() {
        for (i in 0..binding.gridView.childCount) {
            binding.gridView.layoutManager?.getChildAt(i)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        for (i in 0..binding.gridView.childCount) {
            binding.gridView.layoutManager?.getChildAt(i)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.label.setText(R.string.error_tv_loading)
        // Keeps the focused row 35 percent from the high edge, in four columns spaced by the
        // Leanback row bottom margin.
        binding.gridView.windowAlignment = BaseGridView.WINDOW_ALIGN_HIGH_EDGE
        binding.gridView.windowAlignmentOffsetPercent = 35F
        binding.gridView.setNumColumns(4)
        binding.gridView.setItemSpacing(
            resources.getDimensionPixelSize(R.dimen.lb_browse_rows_margin_bottom)
        )

        // D-pad left that the grid does not use (its first column) opens the left menu.
        binding.gridView.setOnUnhandledKeyListener {
            // Returning true consumes the key; any other unhandled key falls through with false.
            if (isLeftAtFirstColumn(binding.gridView, it)) {
                // The emit runs in a coroutine because the key listener itself cannot suspend.
                lifecycleScope.launch { UnitEmitter(viewModel).emit() }
                true
            } else false
        }

        // The adapter gets a single view factory registry built on this context.
        binding.gridView.adapter = TvListAdapter(listOf(ViewFactoryRegistry(requireContext())))
    }
}
