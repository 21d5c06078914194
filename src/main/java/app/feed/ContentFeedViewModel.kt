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
import app.navigation.ErrorUiEvent
import app.navigation.InitialUiEvent
import app.navigation.ItemsData
import app.navigation.UpdateAboutContentEkMetadata
import app.tv.card.CardItem
import app.tv.ui.TvRowItem
import app.ui.PaginationStatus
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

class ContentFeedViewModel(val profileRepository: SessionDataSource, val actorsRepository: ActorsRepository, val recBlockRepository: RemoteStore, val tvRepository: ScheduleRepository, val contentRepository: ContentRepository, val tvEkHorizontalSelectedFlow: Flow<*>, val tvEkHorizontalClickedFlow: Flow<*>, val tvTvHorizontalSelectedFlow: Flow<*>, val tvTvHorizontalClickedFlow: Flow<*>) : BaseViewModel() {

    var paginationState: PaginationStatus? = null
    var pageNumber = -1
    var dataJob: Job? = null
    var pageJob: Job? = null
    var items: List<Any?> = emptyList()
    var pendingContent: EkInfo? = null
    private var pendingKey: String? = null

    private val _uiEvents = MutableStateFlow<Any>(InitialUiEvent)
    val uiEvents: StateFlow<Any> = _uiEvents

    private val _requests = MutableSharedFlow<UpdateAboutContentEkMetadata>()
    val requestsView: SharedFlow<UpdateAboutContentEkMetadata> = _requests
    var clickEvent: TvStream? = null


    private suspend fun loadNextPage(ekId: String?) {
        try {
            // The page key is the given id plus one: null or blank gives "1", "4" gives "5". A
            // non-numeric id throws here, and the error is only logged.
            val moreBlockContent = recBlockRepository.recBlock(
                pageNumber,
                (if (ekId.isNullOrBlank()) "0" else ekId).toInt().inc().toString()
            )

            // An empty page marks the end of the feed.
            if (moreBlockContent.isEmpty()) {
                // Only this exception marks pagination as failed. Other errors are only logged and
                // leave the state alone.
                throw EmptyPageException()
            }

            // Appends to the existing items so earlier pages stay in the list.
            items = items + moreBlockContent.toListItems()
            _uiEvents.value = ItemsData(items)
        } catch (e: Throwable) {
            SentryLogcatAdapter.d(tag, "loadNextPage: error", e)
            if (e is EmptyPageException) {
                paginationState?.hasFailed = true
            }
        }
    }

    suspend fun resetAndLoad(ekMetadata: EkMetadata) {
        _requests.emit(UpdateAboutContentEkMetadata(ekMetadata))
        // Cancelling first stops an older getEkInfo from overwriting pendingContent after a newer
        // selection.
        dataJob?.cancel()
        // Cleared at once so stale content is not used while the new load runs.
        pendingContent = null
        pendingKey = null

        dataJob = viewModelScope.launch {
            pendingContent = contentRepository.getEkInfo(ekMetadata)
        }
    }
    private suspend fun updateData() {
        try {
            // A null key requests the first page. An empty result keeps the current items and
            // event.
            val moreBlockContent = recBlockRepository.recBlock(pageNumber, null)
            if (moreBlockContent.isNotEmpty()) {
                items = moreBlockContent.toListItems()
                _uiEvents.value = ItemsData(items)
            }
        } catch (e: Throwable) {
            SentryLogcatAdapter.d(tag, "updateData: error", e)
            // Unlike loadNextPage, any failure here is shown as an error event.
            _uiEvents.value = ErrorUiEvent
        }
    }

    /**
     * Items other than EkMetadata or TvStreamMetadata, including nulls, are dropped.
     */
    private fun List<*>.toListItems(): List<Any?> {
        val tempItems = ArrayList<Any>()
        for (content in this) {
            when (content) {
                is EkMetadata -> tempItems.add(CardItem(content, null))
                is TvStreamMetadata -> tempItems.add(TvRowItem(content))
            }
        }
        return tempItems.toList()
    }

    override fun observeFlows() {
        tvEkHorizontalSelectedFlow.onEach { selected ->
            if (selected is EkMetadata) resetAndLoad(selected)
        }.launchIn(scope)
        tvEkHorizontalClickedFlow.onEach { clicked ->
            if (clicked is EkInfo) pendingContent = clicked
        }.launchIn(scope)
        // Selection and click both write clickEvent, so the latest event from either flow wins.
        tvTvHorizontalSelectedFlow.onEach { selected ->
            if (selected is TvStream) clickEvent = selected
        }.launchIn(scope)
        tvTvHorizontalClickedFlow.onEach { clicked ->
            if (clicked is TvStream) clickEvent = clicked
        }.launchIn(scope)
    }

    override fun onStart() {
        viewModelScope.launch {
            updateData()
        }
    }
}
