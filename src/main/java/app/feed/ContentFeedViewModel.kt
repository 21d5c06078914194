/*
 * Holds the list for a content feed screen and loads it in pages from the rec block store. onStart
 * replaces the list with the first page of the block given to setup, and the pager's next-page
 * callback appends later pages, each requested with a cursor from the last item. Results are
 * published through data as ItemsData, starting from Loading and switching to Error when the first
 * load throws. requests carries one-off navigation actions. setup must run before onStart, or the
 * store is asked for block -1.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import app.content.ActorsRepository
import app.content.ContentRepository
import app.content.RemoteStore
import app.content.ScheduleRepository
import app.content.SessionDataSource
import app.errors.EmptyPageException
import app.model.EkInfo
import app.model.EkMetadata
import app.model.TvStream
import app.model.TvStreamMetadata
import app.navigation.Error
import app.navigation.ItemsData
import app.navigation.Loading
import app.navigation.NavigationAction
import app.navigation.ScreenData
import app.navigation.UpdateAboutContentEkMetadata
import app.leftmenu2.PagerHelper
import app.tv.card.CardItem
import app.tv.ui.TvRowItem
import billing.BillingResult
import io.sentry.android.core.SentryLogcatAdapter
import model.ListItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

class ContentFeedViewModel(val profileRepository: SessionDataSource, val actorsRepository: ActorsRepository, val recBlockRepository: RemoteStore, val tvRepository: ScheduleRepository, val contentRepository: ContentRepository, val tvEkHorizontalSelectedFlow: Flow<*>, val tvEkHorizontalClickedFlow: Flow<*>, val tvTvHorizontalSelectedFlow: Flow<*>, val tvTvHorizontalClickedFlow: Flow<*>) : BaseViewModel() {

    val tag = "ContentFeedViewModel"
    var paginationState: PagerHelper? = null
    /**
     * Set by setup to the rec block id; every store request passes it as the block to load.
     */
    var pageNumber = -1
    var dataJob: Job? = null
    var pageJob: Job? = null
    var items: List<ListItem> = emptyList()
    var pendingContent: EkInfo? = null
    var pendingKey: String? = null

    private val _uiEvents = MutableStateFlow<ScreenData>(Loading)
    val data: StateFlow<ScreenData> = _uiEvents

    val requests = MutableSharedFlow<NavigationAction>()
    val uiEvents: SharedFlow<NavigationAction> = requests
    var clickEvent: TvStream? = null


    suspend fun loadNextPage(ekId: String?) {
        try {
            // The cursor is parsed and incremented, so null or blank asks for "1" and cursor "41"
            // asks for "42". A non-numeric cursor throws NumberFormatException, which the catch
            // below only logs.
            val moreBlockContent = recBlockRepository.recBlock(
                pageNumber,
                (if (ekId.isNullOrBlank()) "0" else ekId).toInt().inc().toString()
            )

            // An empty page marks the end of the feed.
            if (moreBlockContent.isEmpty()) {
                throw EmptyPageException()
            }

            items = items + moreBlockContent.toListItems()
            _uiEvents.value = ItemsData(items)
        } catch (e: Throwable) {
            SentryLogcatAdapter.d(tag, "loadNextPage: error", e)
            if (e is EmptyPageException) {
                // Only an empty page marks the pager as failed; any other error is logged and
                // leaves hasFailed untouched.
                paginationState?.hasFailed = true
            }
        }
    }

    suspend fun resetAndLoad(ekMetadata: EkMetadata) {
        requests.emit(UpdateAboutContentEkMetadata(ekMetadata))
        // The previous update is cancelled and the pending fields are cleared, so the new updater
        // does not start from another metadata's leftovers.
        dataJob?.cancel()
        pendingContent = null
        pendingKey = null

        dataJob = viewModelScope.launch {
            ContinueAboutUpdater(this@ContentFeedViewModel, ekMetadata).update()
        }
    }
    suspend fun updateData() {
        try {
            val moreBlockContent = recBlockRepository.recBlock(pageNumber, null)
            // An empty first page keeps the previous state, so the screen can stay on Loading;
            // only a thrown error switches it to Error.
            if (moreBlockContent.isNotEmpty()) {
                items = moreBlockContent.toListItems()
                _uiEvents.value = ItemsData(items)
            }
        } catch (e: Throwable) {
            SentryLogcatAdapter.d(tag, "updateData: error", e)
            _uiEvents.value = Error
        }
    }

    /**
     * Metadata becomes a card and stream metadata becomes a TV row; any other element is dropped.
     */
    private fun List<*>.toListItems(): List<ListItem> {
        val tempItems = ArrayList<ListItem>()
        for (content in this) {
            when (content) {
                is EkMetadata -> tempItems.add(CardItem(content, null))
                is TvStreamMetadata -> tempItems.add(TvRowItem(content, 0, 6))
            }
        }
        return tempItems.toList()
    }

    /**
     * Each flow keeps only its own row type, so card and TV row selections and clicks reach
     * separate handlers.
     */
    override fun observeFlows() {
        tvEkHorizontalSelectedFlow.filterIsInstance<CardItem>().onEach { SelectedEkCollector(this)(it) }.launchIn(scope)
        tvEkHorizontalClickedFlow.filterIsInstance<CardItem>().onEach { SelectionEmitter(this).emit(it) }.launchIn(scope)
        tvTvHorizontalSelectedFlow.filterIsInstance<TvRowItem>().onEach { CurrentProgramCollector(it, this).collect() }.launchIn(scope)
        tvTvHorizontalClickedFlow.filterIsInstance<TvRowItem>().onEach { ClickedFlowCollector(it, this).collect() }.launchIn(scope)
    }

    /**
     * The collection to show (its rec block id) and the grid's pager: the pager asks for the page
     * after the last item's.
     */
    fun setup(rbId: Int, pagerHelper: PagerHelper) {
        pageNumber = rbId
        paginationState = pagerHelper
        pagerHelper.onNextPage = {
            if (pageJob?.isActive != true) {
                val last = items.lastOrNull()
                // Takes the cursor from a trailing card's metadata or a trailing TV row's entry.
                // It is empty when there are no items or neither cursor is present.
                val cursor = (last as? CardItem)?.metadata?.cursor ?: (last as? TvRowItem)?.entry?.cursor ?: ""
                pageJob = viewModelScope.launch { LoadEkCoroutine(this@ContentFeedViewModel, cursor)() }
            }
        }
    }

    /** The subscription screen's result: a bought channel opens in the player. */
    fun onSubscribeResult(result: BillingResult) {
        viewModelScope.launch { AfterPurchaseSync(result, this@ContentFeedViewModel)() }
    }

    override fun onStart() {
        // This runs on every onStart, so any pages appended earlier are replaced by the first
        // page.
        viewModelScope.launch {
            updateData()
        }
    }
}
