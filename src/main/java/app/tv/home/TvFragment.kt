package app.tv.home

import app.registry.ViewFactoryRegistry
import app.scheduling.ContentLambda
import app.tv.list.TvListAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tv.obteza.tv.R
import tv.obteza.tv.presentation.player.TvPlayerActivity
import ui.base.AbstractScheduler
import ui.base.LifecycleBindingFragment
import ui.binding2.FragmentTvBinding
import ui.data.ContentError
import ui.data.ContentLoading
import ui.data.ContentState
import ui.data.ItemsData
import ui.data.PlaybackReady
import ui.data.PlaybackRedirect

@AndroidEntryPoint
class TvFragment : LifecycleBindingFragment<FragmentTvBinding>(FragmentTvBinding::inflate) {
    private val viewModel: HomeViewModel by viewModels()

    override val lifecycleHooks: AbstractScheduler<ContentState> get() = viewModel

    /**
     * Playback events either refresh the details panel for the selected channel or open the
     * player.
     */
    override fun createStopJob() = viewModel.events
        .onEach { event ->
            when (event) {
                is PlaybackReady -> {
                    val channel = event.entry
                    val schedule = event.item

                    binding.aboutContentView.bind(channel, schedule)
                    // Prefer the schedule's description, fall back to the channel's
                    val description = if (!schedule?.description.isNullOrBlank()) {
                        schedule?.description
                    } else {
                        channel.description
                    }
                    binding.compose.setContent {
                        ContentLambda(description = description)
                    }
                }

                is PlaybackRedirect -> {
                    startActivity(
                        TvPlayerActivity.newIntent(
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
                    binding.loadingView.visibility = View.GONE
                    binding.emptyText.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    // Focus is requested only while the adapter is still empty, before the first
                    // items land. A missing adapter yields null, which is not 0, so no focus is
                    // requested.
                    if (binding.recyclerView.adapter?.itemCount == 0) {
                        binding.recyclerView.requestFocus()
                    }
                    (binding.recyclerView.adapter as? TvListAdapter)?.setItems(data.items)
                }

                // Each state shows exactly one of the list, the loading view and the error text.
                ContentLoading -> {
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyText.visibility = View.GONE
                    binding.loadingView.visibility = View.VISIBLE
                }

                ContentError -> {
                    binding.recyclerView.visibility = View.GONE
                    binding.loadingView.visibility = View.GONE
                    binding.emptyText.visibility = View.VISIBLE
                }
            }
        }
        .launchIn(lifecycleScope)

    override fun onPause() {
        for (i in 0..binding.recyclerView.childCount) {
            binding.recyclerView.layoutManager?.w(i)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        for (i in 0..binding.recyclerView.childCount) {
            binding.recyclerView.layoutManager?.w(i)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty text is shown only for ContentError, so it carries the loading-error message.
        binding.emptyText.setText(R.string.error_tv_loading)
        // The focused item is kept 35% into the visible area, measured from the high edge.
        binding.recyclerView.windowAlignment = BaseGridView.WINDOW_ALIGN_HIGH_EDGE
        binding.recyclerView.windowAlignmentOffsetPercent = 35F
        // Four columns; item spacing reuses leanback's browse-row bottom margin.
        binding.recyclerView.setNumColumns(4)
        binding.recyclerView.setItemSpacing(
            resources.getDimensionPixelSize(R.dimen.lb_browse_rows_margin_bottom)
        )

        // Keys the grid does not handle itself go to unhandledKeyListener.
        binding.recyclerView.setOnUnhandledKeyListener(unhandledKeyListener(this, view))

        binding.recyclerView.adapter = TvListAdapter(listOf(ViewFactoryRegistry(requireContext())))
    }
}
