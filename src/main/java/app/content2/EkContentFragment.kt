/*
 * Shows a collection screen made of a four-column leanback grid, an about-content panel and a
 * Compose backdrop. onViewCreated reads the ARG_EK_ID argument, gives it to ContentViewModel and
 * sets the grid up with a TvListAdapter. Two view-model flows then drive the screen. uiStateFlow
 * switches between progress, grid and empty label and feeds items to the adapter. eventFlow binds
 * metadata, changes the backdrop poster and starts the collection or player activity. Both are
 * collected in lifecycleScope and returned as jobs from createStartJob and createStopJob.
 */
package app.content2

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import app.cellinfo.PlayerIntents
import app.content2.events.EmptyEvent
import app.content2.events.IdleState
import app.content2.events.ListEvent
import app.content2.events.LoadingEvent
import app.content2.events.OpenEkEvent
import app.content2.events.SelectedItemEvent
import app.content2.events.ShowDetailEvent
import app.content2.events.ShowTitleEvent
import app.registry.ViewFactoryRegistry
import app.scheduling.ContentLambda
import app.tv.list.TvListAdapter
import app.ui.compose.ComposeCalls
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tv.obteza.tv.R
import ui.binding2.AboutContentBinding
import tv.obteza.tv.presentation.common.customview.AboutContentView
import tv.obteza.tv.presentation.ekcontent.EkContentActivity
import ui.base.BaseViewModel
import ui.base.HiltBindingFragment

/**
 * Коллекция
 */
@AndroidEntryPoint
class EkContentFragment : HiltBindingFragment<AboutContentBinding>(CollectionBindingInflater) {
    private val viewModel by viewModels<ContentViewModel>()

    /**
     * Looked up through requireView on every access, so reading it before the view exists or after
     * it is destroyed throws IllegalStateException.
     */
    private val gridView: VerticalGridView
        get() = requireView().requireViewById<VerticalGridView>(R.id.vertical_grid)

    private val aboutContentView: AboutContentView
        get() = requireView().requireViewById<AboutContentView>(R.id.about_content)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Only a null arguments bundle throws here; a bundle without the key makes getInt return
        // 0, and that 0 becomes the request id.
        val ekId =
            arguments?.getInt("ARG_EK_ID")
                ?: throw IllegalArgumentException("ekId == null")

        viewModel.requestId = ekId
        binding.label.setText(R.string.error_list_is_empty)
        gridView.windowAlignment = BaseGridView.WINDOW_ALIGN_HIGH_EDGE
        gridView.windowAlignmentOffsetPercent = 35f
        gridView.setNumColumns(GRID_COLUMNS)
        gridView.setItemSpacing(
            resources.getDimensionPixelSize(R.dimen.tv_item_grid_spacing),
        )

        // The grid always gets a TvListAdapter with one view factory, and the ListEvent branch
        // depends on that type when it casts to push items.
        gridView.adapter =
            TvListAdapter(
                listOf(
                    ViewFactoryRegistry(requireContext()),
                ),
            )
    }

    override fun createStartJob(): Job =
        viewModel.uiStateFlow
            .onEach { state ->
                when (state) {
                    // Each branch leaves exactly one of progress, empty label and grid visible;
                    // while idle that is the progress indicator.
                    IdleState -> {
                        gridView.visibility = View.GONE
                        binding.label.visibility = View.GONE
                        binding.progress.visibility = View.VISIBLE
                    }

                    is ListEvent -> {
                        binding.progress.visibility = View.GONE
                        binding.label.visibility = View.GONE
                        gridView.visibility = View.VISIBLE
                        // Checked before setItems, so focus is requested only when items arrive in
                        // an empty adapter. A first list of 12 items sees a count of 0 and posts
                        // focus; a later update sees 12 and keeps the user's position. Posting
                        // makes the focus call run after setItems in this callback.
                        if (gridView.adapter?.itemCount == 0) {
                            gridView.post(::requestFocus)
                        }

                        (gridView.adapter as? TvListAdapter)?.setItems(state.items)
                    }

                    EmptyEvent -> {
                        gridView.visibility = View.GONE
                        binding.progress.visibility = View.GONE
                        binding.label.visibility = View.VISIBLE
                    }
                }
            }.launchIn(lifecycleScope)

    override fun createStopJob(): Job =
        viewModel.eventFlow
            .onEach { state ->
                when (state) {
                    is LoadingEvent -> {
                        val ekInfo = state.metadata
                        aboutContentView.bindEkMetadata(ekInfo)
                        val poster = ekInfo.widePosterUrl
                        // The wide poster of the loaded collection becomes the Compose backdrop.
                        ComposeCalls.setContent(binding.composeView, ContentLambda(poster, 9))
                    }

                    is OpenEkEvent -> {
                        val ekId = state.ekId
                        // Opens the chosen item in EkContentActivity with its id, info, actors
                        // text, poster and a fixed previous-screen label as extras.
                        val intent = Intent(requireContext(), EkContentActivity::class.java)
                        intent.putExtra("EXTRA_EK_ID", ekId)
                        intent.putExtra("EXTRA_EK_INFO", state.ekInfo)
                        intent.putExtra("EXTRA_ACTORS_STRING", state.actorsString)
                        intent.putExtra("EXTRA_POSTER_URL", state.posterUrl)
                        intent.putExtra(
                            "EXTRA_PREVIOUS_SCREEN",
                            "\u0438\u0437 \u0440\u0435\u043a\u0431\u043b\u043e\u043a\u0430",
                        )
                        startActivity(intent)
                    }

                    is ShowDetailEvent -> {
                        val widget = state.widget

                        // Only the widget id reaches the player; the other arguments are passed as
                        // null and an empty list.
                        startActivity(
                            PlayerIntents.createIntent(requireContext(), widget.id, null, null, emptyList()),
                        )
                    }

                    is ShowTitleEvent -> {
                        val ekId = state.content
                        // Uses the binding's aboutContent field instead of the aboutContentView
                        // lookup that the other branches use.
                        binding.aboutContent.bindEkInfo(ekId, state.details)
                    }

                    is SelectedItemEvent -> {
                        val ekId = state.stream
                        aboutContentView.bindTvStreamMetadata(ekId, state.program)

                        // Prefers the program's announce image; a null or blank announceUrl, or no
                        // program at all, falls back to the stream's posterUrl.
                        val poster =
                            if (state.program?.announceUrl.isNullOrBlank()) {
                                ekId.posterUrl
                            } else {
                                state.program?.announceUrl
                            }
                        ComposeCalls.setContent(binding.composeView, ContentLambda(poster, 9))
                    }
                }
            }.launchIn(lifecycleScope)

    /**
     * Moves focus into the grid and selects its first item; it is posted from the ListEvent
     * branch.
     */
    private fun requestFocus() {
        gridView.requestFocus()
        gridView.setSelectedPosition(0)
    }

    override fun onResume() {
        super.onResume()
        for (i in 0..gridView.childCount) {
            gridView.layoutManager?.getChildAt(i)
        }
    }

    override fun onPause() {
        for (i in 0..gridView.childCount) {
            gridView.layoutManager?.getChildAt(i)
        }
        super.onPause()
    }

    /**
     * Gives the base class this view model as the target of its lifecycle hooks.
     */
    override val lifecycleHooks: BaseViewModel
        get() = viewModel

    companion object {
        private const val GRID_COLUMNS = 4
    }
}
