/*
 * Fragment showing a four-column grid of channel and collection cards with a detail panel, driven
 * entirely by ContentFeedViewModel. onCreate reads the block id and calls viewModel.setup with the
 * fragment's PagerHelper; onViewCreated configures the grid, adapter and pager. createStartJob
 * collects the screen state to switch between progress, error label and grid, and feeds items to
 * the adapter. createStopJob collects one-shot UI events that rebind the panel and its background
 * or open other screens, and the subscription result returns to the view model through
 * activityLauncher.
 */
package app.feed

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import ui.base.HiltBindingFragment
import app.leftmenu2.PagerHelper
import app.navigation.Error
import app.navigation.ItemsData
import app.navigation.Loading
import app.navigation.OpenEkScreen
import app.navigation.OpenTvPlayer
import app.navigation.ScreenData
import app.navigation.ShowSubscribePackage
import app.navigation.UpdateAboutContentEkInfo
import app.navigation.UpdateAboutContentEkMetadata
import app.navigation.UpdateAboutContentTv
import app.cellinfo.PlayerIntents
import app.contracts.IntentContract
import billing.BillingResult
import billing.SubscribePackage
import app.registry.ViewFactoryRegistry
import app.tv.list.TvListAdapter
import app.scheduling.ContentLambda
import app.ui.compose.ComposeCalls
import tv.obteza.tv.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.binding2.AboutContentBinding
import tv.obteza.tv.presentation.common.customview.AboutContentView
import tv.obteza.tv.presentation.ekcontent.EkContentActivity

/**
 * Контент телеканалов и коллекций
 */
@AndroidEntryPoint
class CollectionFragment :
    HiltBindingFragment<AboutContentBinding>(FragmentCollectionInflater.inflateFunction) {

    /**
     * Fragment-scoped view model; the same instance is returned as lifecycleHooks, so the base
     * fragment and this class talk to one object.
     */
    val viewModel: ContentFeedViewModel by viewModels()
    override val lifecycleHooks get() = viewModel

    /**
     * One instance per fragment: it is passed to viewModel.setup in onCreate and attached to the
     * grid in onViewCreated, so both sides share it.
     */
    private val pagerHelper: PagerHelper = PagerHelper()

    /**
     * requireView throws IllegalStateException if read before the view exists.
     */
    private val gridLayout: VerticalGridView
        get() = requireView().requireViewById(R.id.vertical_grid)

    /**
     * Looked up by id on every read, like gridLayout, so it only works while the view exists.
     */
    private val aboutContentView: AboutContentView
        get() = requireView().requireViewById(R.id.about_content)

    /**
     * Each state makes exactly one of label, progress or grid visible: Error shows the label,
     * Loading the progress bar, ItemsData the grid.
     */
    override fun createStartJob(): Job =
        viewModel.data.onEach { state: ScreenData ->
            when (state) {
                Error -> {
                    gridLayout.isVisible = false
                    with(binding) {
                        progress.isVisible = false
                        label.isVisible = true
                    }
                }

                Loading -> {
                    gridLayout.isVisible = false
                    with(binding) {
                        label.isVisible = false
                        progress.isVisible = true
                    }
                }

                is ItemsData -> {
                    with(binding) {
                        progress.isVisible = false
                        label.isVisible = false
                    }

                    gridLayout.isVisible = true
                    // Focus is requested only when the adapter is still empty, so on the first
                    // fill; post defers it until after layout. A null adapter gives a null count,
                    // not 0, so no focus is requested.
                    if (gridLayout.adapter?.itemCount == 0) {
                        gridLayout.post { gridLayout.requestFocus() }
                    }
                    (gridLayout.adapter as? TvListAdapter)?.setItems(state.items)
                }
            }
        }.launchIn(lifecycleScope)

    /**
     * Each event either rebinds the detail panel and its background or leaves this screen by
     * starting an activity or the purchase flow.
     */
    override fun createStopJob(): Job =
        viewModel.uiEvents.onEach { collectionActionHandlers ->
            when (collectionActionHandlers) {
                is UpdateAboutContentEkInfo -> with(binding) {
                    // This branch binds through binding.aboutContent, while the metadata and TV
                    // branches use the view found by id.
                    aboutContent.bindEkInfo(
                        collectionActionHandlers.ekInfo,
                        collectionActionHandlers.actorsString
                    )
                }

                is UpdateAboutContentEkMetadata -> {
                    val ekMetadata = collectionActionHandlers.ekMetadata
                    aboutContentView.bindEkMetadata(ekMetadata)

                    // For EK content the wide poster always serves as the background, with no
                    // fallback.
                    val contentBackgroundPosterUrl =
                        ekMetadata.widePosterUrl

                    with(binding) {
                        ComposeCalls.setContent(composeView, ContentLambda(contentBackgroundPosterUrl, 9))
                    }

                }

                is UpdateAboutContentTv -> {
                    val tvStreamMetadata = collectionActionHandlers.tvStreamMetadata
                    val tvSchedule = collectionActionHandlers.tvSchedule
                    aboutContentView.bindTvStreamMetadata(
                        tvStreamMetadata,
                        tvSchedule
                    )
                    // A non-blank announce URL wins; a null schedule or an announceUrl of "" or "
                    // " falls back to the stream poster.
                    val contentBackgroundPosterUrl =
                        tvSchedule?.announceUrl?.takeIf { it.isNotBlank() }
                            ?: tvStreamMetadata.posterUrl

                    with(binding) {
                        ComposeCalls.setContent(composeView, ContentLambda(contentBackgroundPosterUrl, 9))
                    }
                }

                is OpenEkScreen -> {
                    // Sends the id, info, actors string and poster URL as extras, plus a fixed
                    // label naming the screen the user came from.
                    val intent =
                        Intent(requireContext(), EkContentActivity::class.java).apply {
                            putExtra(
                                "EXTRA_EK_ID",
                                collectionActionHandlers.ekId
                            )
                            putExtra(
                                "EXTRA_EK_INFO",
                                collectionActionHandlers.ekInfo
                            )
                            putExtra(
                                "EXTRA_ACTORS_STRING",
                                collectionActionHandlers.actorsString
                            )
                            putExtra(
                                "EXTRA_POSTER_URL",
                                collectionActionHandlers.posterUrl
                            )
                            putExtra(
                                "EXTRA_PREVIOUS_SCREEN",
                                "из рекблока"
                            )
                        }
                    startActivity(intent)
                }

                is OpenTvPlayer ->
                    startActivity(
                        PlayerIntents.createIntent(
                            requireContext(),
                            collectionActionHandlers.tvStream.id,
                            null,
                            null,
                            collectionActionHandlers.tvStreamIds
                        )
                    )

                is ShowSubscribePackage -> activityLauncher.launch(
                    SubscribePackage(
                        packageId = collectionActionHandlers.packageId,
                        storeType = collectionActionHandlers.storeType
                    ),
                )
            }
        }.launchIn(lifecycleScope)

    /**
     * Registered in a property initializer, so it exists before the fragment starts, as
     * registerForActivityResult requires. The cast expects the contract to return a BillingResult;
     * any other type throws ClassCastException.
     */
    private val activityLauncher =
        registerForActivityResult(IntentContract(1)) { result ->
            viewModel.onSubscribeResult(result as BillingResult)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The label is only visible in the Error state, so it always reads as the no-connection
        // message.
        binding.label.setText(R.string.obteza_tv_player_no_connection)

        gridLayout.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_HIGH_EDGE)
        gridLayout.windowAlignmentOffsetPercent = 35f
        // Four columns with very_big_space spacing between items; the window alignment set above
        // decides where the focused row is held while scrolling.
        gridLayout.setNumColumns(4)
        gridLayout.setItemSpacing(
            resources.getDimensionPixelSize(R.dimen.very_big_space)
        )
        // The adapter gets a single ViewFactoryRegistry, which builds the views for the grid's
        // items.
        val gridAdapter = TvListAdapter(
            listOf(ViewFactoryRegistry(requireContext()))
        )
        gridLayout.adapter = gridAdapter

        // Attached after the adapter is set, so the pager sees a grid that already has its
        // adapter.
        pagerHelper.attach(gridLayout)
    }

    override fun onPause() {
        // Visits child positions 0..childCount through the grid's layout manager
        for (i in 0..gridLayout.childCount) {
            gridLayout.layoutManager?.getChildAt(i)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        for (i in 0..gridLayout.childCount) {
            gridLayout.layoutManager?.getChildAt(i)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments bundle this throws IllegalArgumentException with the message "rbId ==
        // null"; a bundle without the key yields 0, since Bundle.getInt defaults to 0.
        val rbId = requireNotNull(arguments) { "rbId == null" }.getInt("ARG_RB_ID")
        arguments?.getString("ARG_TITLE")

        // Setup happens before any view exists, so the data and event flows are prepared by the
        // time the jobs start collecting.
        viewModel.setup(rbId, pagerHelper)
    }
}
