/*
 * Turns selection and click streams from the TV rails into UI state and one-off events. On start
 * it loads the similar list for requestId into uiState, or EmptyEvent on failure. Selecting a TV
 * row looks up the program airing now. Clicking one emits ShowDetailEvent at once when
 * profileRepository.clearLocal() reports isGoodLine, or else after loading the channel. loadDetail
 * emits LoadingEvent, then fetches page and cast in a cancellable job and stores them before
 * emitting ShowTitleEvent.
 */
package app.content2

import analytics2.PlaybackPressedEvent
import androidx.lifecycle.viewModelScope
import app.content.ActorsRepository
import app.content.ContentRepository
import app.content.ScheduleRepository
import app.content.SessionDataSource
import app.content2.events.EmptyEvent
import app.content2.events.IdleState
import app.content2.events.ListEvent
import app.content2.events.LoadingEvent
import app.content2.events.PaywallEvent
import app.content2.events.PaywallState
import app.content2.events.SelectedItemEvent
import app.content2.events.ShowDetailEvent
import app.content2.events.ShowTitleEvent
import app.mapping2.EntityMapper
import app.model.EkInfo
import app.model.EkMetadata
import app.model.TvStream
import app.error.ClientException
import app.tv.card.CardItem
import app.tv.ui.TvRowItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class ContentViewModel(
    private val profileRepository: SessionDataSource,
    private val actorsRepository: ActorsRepository,
    private val tvRepository: ScheduleRepository,
    private val contentRepository: ContentRepository,

    // Inputs flowing in from the TV rails UI
    private val tvEkHorizontalSelectedFlow: Flow<Any?>,
    private val tvEkHorizontalClickedFlow: Flow<Any?>,

    private val tvTvHorizontalSelectedFlow: Flow<Any?>,
    private val tvTvHorizontalClickedFlow: Flow<TvRowItem>,
) : BaseViewModel() {

    // Jobs for the detail load and the channel availability check
    private var loadJob: Job? = null
    /**
     * Each new request cancels the previous job before replacing it, so a slower earlier load
     * cannot emit its result after a newer one.
     */
    private var selectionJob: Job? = null

    // Details of the last loaded item
    internal var selectedItem: EkInfo? = null
    /**
     * Both are cleared when loadDetail starts and set together just before ShowTitleEvent, so null
     * means nothing is loaded or a load is still running.
     */
    internal var selectedTitle: String? = null

    // --- reactive surface
    val uiState = MutableStateFlow<PaywallState>(IdleState)
    val uiStateFlow get() = uiState
    // Transient one-off effects (navigation, loading spinners, etc.)
    val events = MutableSharedFlow<PaywallEvent>()
    /**
     * With no replay or buffer, emit suspends until every current collector takes the event.
     * Events emitted while nothing collects are lost.
     */
    val eventFlow: SharedFlow<PaywallEvent> get() = events

    /**
     * -1 until the fragment assigns it; loadLists reads it, so that read must happen after the
     * assignment.
     */
    var requestId: Int = -1
    override fun observeFlows() {

        // 1) EK horizontal: item selected
        tvEkHorizontalSelectedFlow
            .filterIsInstance<CardItem>()
            .onEach(PlaybackCollector(this))
            .launchIn(scope)

        // 2) EK horizontal: item clicked
        tvEkHorizontalClickedFlow
            .filterIsInstance<CardItem>()
            .onEach(NavigationEmitter(this))
            .launchIn(scope)

        // 3) TV horizontal: item selected
        tvTvHorizontalSelectedFlow
            .onEach { loadCurrentSlot(it as TvRowItem) }
            .launchIn(scope)

        // 4) TV horizontal: item clicked → show it directly or after an availability check
        tvTvHorizontalClickedFlow
            .onEach { item ->
                val tvShowItem = item.entry ?: return@onEach
                // A newer click drops any availability check still pending from an earlier one.
                selectionJob?.cancel()

                val tvStream = EntityMapper.streamFromMetadata(tvShowItem)

                // On a good line, tracking and navigation happen straight away without loading the
                // channel.
                if (profileRepository.clearLocal().isGoodLine) {
                    PlaybackPressedEvent.INSTANCE.trackPlaybackPressed(tvShowItem.name)
                    events.emit(ShowDetailEvent(tvStream))
                } else {
                    // Launched rather than awaited, so this collector returns at once and the next
                    // click can cancel the check.
                    selectionJob = viewModelScope.launch {
                        checkAvailability(tvStream)
                    }
                }
            }
            .launchIn(scope)

    }

    override fun onStart() {
        super.onStart()
        // Load the similar items list
        // once queued on the main thread: initialize runs inside the fragment's super.onViewCreated,
        // before the fragment sets requestId.
        viewModelScope.launch(Dispatchers.Main) {
            // Runs as a queued Main task, after the current main-thread work in which the fragment
            // sets requestId.
            loadLists()
        }
    }

    // --- Helpers ---
    internal suspend fun loadDetail(item: EkMetadata) {
        // Emit the loading event, then load page and cast in the background
        events.emit(LoadingEvent(item))

        // Reset selections before building
        loadJob?.cancel()
        selectedItem = null
        selectedTitle = null

        // Launched so loadDetail returns right after LoadingEvent, and loadJob can cancel the
        // fetch.
        loadJob = viewModelScope.launch { buildCastNames(item) }
    }

    private suspend fun buildCastNames(item: EkMetadata) {
        // 1) Load page, then actors
        val info = try {
            contentRepository.fetchPageSuspend(item.id)
        } catch (e: ClientException) {
            // Prefetch then retry when content isn't immediately readable
            contentRepository.prefetchPage(item.id)
            // Only one retry; a second ClientException escapes the job, and no ShowTitleEvent is
            // emitted.
            contentRepository.fetchPageSuspend(item.id)
        }

        val actors = actorsRepository.fetchActors(item.id)
        // Joins names with " , ", for example A, B, C gives "A , B , C". No actors gives an empty
        // string.
        val cast = actors.foldIndexed(StringBuilder()) { idx, acc, actor ->
            if (idx > 0) acc.append(" , ${actor.actorName}") else acc.append(actor.actorName)
        }.toString()

        // 2) Store & show title

        selectedItem = info
        selectedTitle = cast
        events.emit(ShowTitleEvent(content = info, details = cast))
    }

    private suspend fun loadLists() {
        try {
            val similarMetas = contentRepository.loadPage(requestId).similar
            // An empty similar list leaves uiState untouched rather than setting EmptyEvent.
            if (similarMetas.isNotEmpty()) {
                val similar = similarMetas
                    .filterIsInstance<EkMetadata>()
                    .map { CardItem(it, null) }
                    .toList()

                uiState.value = ListEvent(similar)
            }

        } catch (e: Throwable) {
            // Rethrown so that scope cancellation is not reported as an empty list.
            if (e is CancellationException) throw e
            uiState.value = EmptyEvent
        }
    }
    private suspend fun checkAvailability(tvStream: TvStream) {
        val channel = tvRepository.loadChannel(tvStream.id)

        // Tracking needs the channel to be bought or free, but ShowDetailEvent is emitted in every
        // case.
        if (channel.goods.isBought or channel.goods.isFree) {
            PlaybackPressedEvent.INSTANCE.trackPlaybackPressed(tvStream.name)
        }

        events.emit(ShowDetailEvent(tvStream))
    }

    internal suspend fun loadCurrentSlot(item: TvRowItem) {
        // The schedule is requested for the current date.
        val tvSchedulesRaw = tvRepository.fetchSchedule(item.entry.id, Date())
        // First schedule entry airing right now (GMT)
        val tvSchedules = tvSchedulesRaw.firstOrNull { schedule ->
                val start = schedule?.tvAirDateStart ?: return@firstOrNull false
                val end = schedule?.tvAirDateEnd ?: return@firstOrNull false
                // Epoch milliseconds for now. An entry matches when start <= now < end, so with
                // 10:00–11:00, an entry checked at exactly 11:00 no longer matches.
                val gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply { timeInMillis = System.currentTimeMillis() }.timeInMillis
                start.time <= gmt && gmt < end.time
            }

        // program is null when no entry is airing or none has both dates.
        events.emit(
            SelectedItemEvent(
                stream = item.entry,
                program = tvSchedules
            )
        )

    }
}
