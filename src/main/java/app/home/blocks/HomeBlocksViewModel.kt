package app.home.blocks

import androidx.lifecycle.viewModelScope
import app.collection.CollectionItemModel
import app.content.ActorsRepository
import app.content.ContentRepository
import app.content.RemoteStore
import app.content.ScheduleRepository
import app.content.SessionDataSource
import app.error.ClientException
import app.home.ContentRow
import app.home.blocks.events.EkInfoEvent
import app.home.blocks.events.EkMetadataEvent
import app.home.blocks.events.ScreenEvent
import app.model.ContinueMetadata
import app.model.EkInfo
import app.model.EkMetadata
import app.model.RecBlock
import app.model.RecBlockMetadata
import app.model.TvStreamMetadata
import app.tv.card.CardItem
import app.tv.ui.TvRowItem
import continuewatching.ContinueItem
import horizontallist.TvHorizontalListItem
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.ListItem
import tvgrid.TvListItem
import ui.base.BaseViewModel

/**
 * A home tab ([blockId] is the tab's id): one row per rec block of the tab, the about panel of the
 * focused item, and what a click opens. The item views publish their focus and clicks through
 * the shared flows; each is read for the item type it carries.
 */
class HomeBlocksViewModel(
    val recBlockRepository: RemoteStore,
    val actorsRepository: ActorsRepository,
    val tvRepository: ScheduleRepository,
    val profileRepository: SessionDataSource,
    val contentRepository: ContentRepository,
    val tvEkHorizontalSelectedFlow: MutableSharedFlow<Any>,
    val tvEkHorizontalClickedFlow: MutableSharedFlow<Any>,
    val tvEkHorizontalContinueSelectedFlow: MutableSharedFlow<Any>,
    val tvEkHorizontalContinueClickedFlow: MutableSharedFlow<Any>,
    val tvTvHorizontalSelectedFlow: MutableSharedFlow<Any>,
    val tvTvHorizontalClickedFlow: MutableSharedFlow<Any>,
    val tvCollectionSelectedFlow: MutableSharedFlow<Any>,
    val tvCollectionClickedFlow: MutableSharedFlow<Any>,
    val leftMenuOpenFlow: MutableSharedFlow<Any>,
) : BaseViewModel() {

    val TAG = "HomeBlocksViewModel"

    /** The tab's id (ARG_TAB_ID), the key of its rec blocks. */
    var blockId: String = ""

    /** The tab's screen name, the previous screen of the content card it opens. */
    var blockTitle: String = ""

    /** The about panel's load (content info, or the channel's programme). */
    var updateJob: Job? = null

    /** The access check of the last channel click. */
    var pendingJob: Job? = null

    /** The channel whose click asked for a subscription, opened once it is bought. */
    var afterBuy: TvRowItem? = null

    /** The info and actors of the focused content, once loaded; the content card gets them. */
    var aboutData: EkInfo? = null
    var contentNames: String? = null

    val events = MutableSharedFlow<ScreenEvent>()
    val eventsFlow: SharedFlow<ScreenEvent> = events

    private val uiState = MutableStateFlow<ScreenState>(ContentLoading)
    val uiStateFlow: StateFlow<ScreenState> = uiState

    override fun observeFlows() {
        tvEkHorizontalSelectedFlow.filterIsInstance<CardItem>().onEach { onHorizontalSelected(it) }.launchIn(scope)
        tvEkHorizontalClickedFlow.filterIsInstance<CardItem>().onEach { onSelectionState(it) }.launchIn(scope)
        tvEkHorizontalContinueSelectedFlow.filterIsInstance<ContinueItem>().onEach { ContinueSelectedCollector(this)(it) }.launchIn(scope)
        tvEkHorizontalContinueClickedFlow.filterIsInstance<ContinueItem>().onEach { SelectedFlowEmitter(this)(it) }.launchIn(scope)
        tvTvHorizontalSelectedFlow.filterIsInstance<TvRowItem>().onEach { ProgramSelectionCollector(this)(it) }.launchIn(scope)
        tvTvHorizontalClickedFlow.filterIsInstance<TvRowItem>().onEach { ProgramClickCollector(this)(it) }.launchIn(scope)
        tvCollectionSelectedFlow.filterIsInstance<CollectionItemModel>().onEach { CancelSelectionCollector(this)(it) }.launchIn(scope)
        tvCollectionClickedFlow.filterIsInstance<CollectionItemModel>().onEach { ItemSelectEmitter(this)(it) }.launchIn(scope)
    }

    override fun onStart() {
        viewModelScope.launch { ReloadCollector(this@HomeBlocksViewModel)(this) }
    }

    /** Opens the left menu (the grid's Left key at its first column). */
    fun openLeftMenu() {
        viewModelScope.launch { RefreshCollector(this@HomeBlocksViewModel)(this) }
    }

    /**
     * The tab's rec blocks, one row each; a tab without any shows the error label.
     */
    suspend fun updateData() {
        try {
            if (uiState.value !is ContentLoaded) uiState.value = ContentLoading
            val rows = recBlockRepository.readValue(blockId).map { TvHorizontalListItem(it.id, it.title, toBlockItems(it)) }
            uiState.value = if (rows.isEmpty()) ContentError else ContentLoaded(rows)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            SentryLogcatAdapter.e(TAG, "updateData: error", e)
            uiState.value = ContentError
        }
    }

    /**
     * The items of a block's row. Channels carry the block's id (the channel list the player
     * gets); a row of content or channels that holds fewer than the block has ends with the tile
     * that opens the whole collection.
     */
    fun toBlockItems(block: RecBlock): List<ListItem> {
        val items = block.items.mapNotNull { item ->
            when (item) {
                is EkMetadata -> CardItem(item, null)
                is TvStreamMetadata -> TvRowItem(item, block.id, 0)
                is ContinueMetadata -> ContinueItem(item)
                is RecBlockMetadata -> CollectionItemModel(item)
                else -> null
            }
        }
        if (block.ekCount <= items.size) return items
        return when {
            items.any { it is TvRowItem } -> items + ContentRow(block.id, block.title)
            items.any { it is CardItem } -> items + TvListItem(block.id, block.title)
            else -> items
        }
    }

    /** Shows the focused content's metadata, then its info once loaded. */
    suspend fun selectItem(metadata: EkMetadata) {
        events.emit(EkMetadataEvent(metadata))
        startAboutLoad(metadata)
    }

    /**
     * Loads the content's info (stored, else fetched) and actors for the about panel; a newer
     * focus cancels the load.
     */
    fun startAboutLoad(metadata: EkMetadata) {
        updateJob?.cancel()
        aboutData = null
        contentNames = null
        updateJob = viewModelScope.launch {
            try {
                val info = try {
                    contentRepository.fetchPageSuspend(metadata.id)
                } catch (e: ClientException) {
                    contentRepository.prefetchPage(metadata.id)
                    contentRepository.fetchPageSuspend(metadata.id)
                }
                val actors = actorsRepository.fetchActors(metadata.id).joinToString(" , ") { it.actorName }
                aboutData = info
                contentNames = actors
                events.emit(EkInfoEvent(info, actors))
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                SentryLogcatAdapter.e(TAG, "startAboutLoad: error", e)
            }
        }
    }
}
