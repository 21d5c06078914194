/*
 * Drives a letter-by-letter search screen. Each clicked letter is appended to searchQuery and
 * pushed into queryFlow, whose collector reruns loadSections; onStart also runs it once.
 * loadSections fetches suggestions and, for queries of two or more characters, results split into
 * content and channel sections. It reports progress on state and results on events. Focus and
 * click flows on result cards are handled either inline or by helper objects that receive this
 * view model.
 */
package app.scheduling

import androidx.lifecycle.viewModelScope
import app.content.ActorsRepository
import app.content.ContentRepository
import app.content.SessionDataSource as ProfileRepository
import app.content.ContentStore
import app.content.ScheduleRepository as TvRepository
import app.startup.AppContextUtil
import app.mappers.toEkMetadata
import app.model.EkInfo
import app.model.EkMetadata
import app.model.ContentType2
import app.model.TvStreamMetadata
import app.model.TvStream
import app.util.runSafely
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.action.EmptyState
import ui.action.Idle
import ui.action.OpenEkScreen
import ui.action.Refreshing
import ui.action.SearchEvent
import ui.action.SearchState
import ui.action.SearchUiEvent
import ui.action.UpdateAboutContentEkMetadata
import ui.action.UpdateSearchResult
import ui.base.BaseViewModel
import app.tv.card.CardItem
import app.tv.ui.TvRowItem
import horizontallist.TvHorizontalListItem
import tvsearchletter.DownloadsScreenKey
import tv.obteza.tv.R

/**
 * [BaseViewModel] for searching.
 */
class SearchViewModel(
    val profileRepository: ProfileRepository,
    private val searchRepository: ContentStore,
    val tvRepository: TvRepository,
    val contentRepository: ContentRepository,
    val actorsRepository: ActorsRepository,
    private val tvSearchLetterClickedFlow: MutableSharedFlow<String>,
    private val tvEkHorizontalSelectedFlow: Flow<*>,
    private val tvEkHorizontalClickedFlow: Flow<*>,
    private val tvTvHorizontalSelectedFlow: Flow<*>,
    private val tvTvHorizontalClickedFlow: Flow<*>,
) : BaseViewModel() {

    val tag = "SearchViewModel"

    /**
     * Number of loaded result sections.
     */
    var index = 0

    /**
     * [Job] for loading the selected item.
     */
    var searchJob: Job? = null
    var loadJob: Job? = null

    /**
     * Current EK item.
     */
    var curEkInfo: EkInfo? = null
    /**
     * Cleared together with curEkInfo on every new selection, and passed with it when a card is
     * opened.
     */
    var curActors: String? = null

    /**
     * Current TV item.
     */
    var curTvStream: TvStream? = null

    /**
     * Are sections loaded?
     */
    var isSectionsLoaded = false

    /**
     * Screen state.
     */
    private val _state = MutableStateFlow<SearchState>(EmptyState)
    val state = _state

    /**
     * Search query changes.
     */
    private val queryFlow: MutableSharedFlow<String> = MutableSharedFlow()

    /**
     * Pipeline of UI events.
     */
    private val _events: MutableSharedFlow<SearchUiEvent> = MutableSharedFlow()
    val events = _events

    /**
     * Events of the screen (Back), handled by [EventHandler].
     */
    val eventFlow: MutableSharedFlow<SearchEvent> = MutableSharedFlow()

    /**
     * Current search string.
     */
    var searchQuery = ""

    /**
     * Select item.
     */
    private suspend fun selectItem(ekMetadata: EkMetadata) {
        _events.emit(
            UpdateAboutContentEkMetadata(ekMetadata)
        )
        // The previous details load is cancelled and the current info cleared first. A click
        // before the new load finishes therefore carries nulls, not the previous card's data.
        searchJob?.cancel()
        curEkInfo = null
        curActors = null
        // Launched without waiting, so selectItem returns as soon as the load has started.
        searchJob = viewModelScope.launch {
            DetailsLoader(this@SearchViewModel, ekMetadata)()
        }
    }

    /**
     * Load sections.
     */
    suspend fun loadSections() {
        // Suggestions are fetched for every query, including short ones. An empty list becomes a
        // single blank key, so the suggestion row always has one entry.
        val hints = searchRepository.getSuggestions(searchQuery)
        val suggestions = hints
            .ifEmpty { listOf(" ") }
            .map { DownloadsScreenKey(it) }

        // A query of "a" only clears the results, while "ab" runs a full search.
        if (searchQuery.length >= 2) {
            _state.emit(Refreshing)
            runSafely {
                val items = searchRepository.search(searchQuery)
                val contentItems = items
                    .filter { it.type == ContentType2.CONTENT }
                    .map { it.toEkMetadata() }
                val channelItems = items
                    .filter { it.type == ContentType2.CHANNEL }
                    .map { TvStreamMetadata(it.id.toInt(), it.title, it.imageUrl, "", true) }

                val sections = ArrayList<TvHorizontalListItem>()
                // Only non-empty groups become sections, content before channels. Ids -1 and -2
                // tell the two section kinds apart.
                if (contentItems.isNotEmpty()) {
                    sections.add(
                        TvHorizontalListItem(
                            -1,
                            AppContextUtil.context().getString(R.string.search_section_content),
                            contentItems.map { CardItem(it, null) }
                        )
                    )
                }
                if (channelItems.isNotEmpty()) {
                    sections.add(
                        TvHorizontalListItem(
                            -2,
                            AppContextUtil.context().getString(R.string.search_section_channels),
                            channelItems.map { TvRowItem(it, 0, 6) }
                        )
                    )
                }
                val result = sections.toList()
                // Holds the section count, which is 0, 1 or 2.
                index = result.size

                // Handle UI state.
                if (result.isEmpty()) {
                    // Show empty content.
                    _state.emit(EmptyState)
                } else {
                    isSectionsLoaded = true
                    // When sections exist, an empty result is sent first and the full one follows
                    // at the next emit, so listeners see the list cleared and then refilled.
                    _events.emit(UpdateSearchResult(suggestions, searchQuery, emptyList()))
                }
                // Sent in both branches; with no sections it carries an empty list.
                _events.emit(UpdateSearchResult(suggestions, searchQuery, result))
            }
            // Ends the Refreshing state that was set before the search.
            _state.emit(Idle)
        } else {
            // Short queries reset the section count and clear the shown results.
            index = 0
            _state.emit(EmptyState)
            _events.emit(UpdateSearchResult(suggestions, searchQuery, emptyList()))
        }
    }

    /**
     * Observes flows.
     */
    override fun observeFlows() {
        // Update current character.
        tvSearchLetterClickedFlow
            .onEach { letter ->
                searchQuery += letter
                // Letters are only ever appended here, and each append triggers a full reload
                // through queryFlow.
                queryFlow.emit(searchQuery)
            }
            .launchIn(scope)

        // The focused card shows its content in the about panel.
        tvEkHorizontalSelectedFlow
            .filterIsInstance<CardItem>()
            .onEach { item -> item.metadata?.let { selectItem(it) } }
            .launchIn(scope)

        // A click opens the content card, with the info and actors loaded for the focused card.
        tvEkHorizontalClickedFlow
            .filterIsInstance<CardItem>()
            .onEach { item ->
                val metadata = item.metadata ?: return@onEach
                // Uses whatever curEkInfo and curActors hold at click time. They are null if the
                // details for the focused card have not arrived yet.
                _events.emit(OpenEkScreen(metadata.id, curEkInfo, curActors, metadata.widePosterUrl))
            }
            .launchIn(scope)

        // The focused channel shows its current programme in the about panel.
        tvTvHorizontalSelectedFlow
            .filterIsInstance<TvRowItem>()
            .onEach { item -> CurrentPeriodCollector(this, item)() }
            .launchIn(scope)

        // A click plays the channel, or offers its package when the user can't watch it.
        tvTvHorizontalClickedFlow
            .filterIsInstance<TvRowItem>()
            .onEach { item -> ItemLauncher(this)(item) }
            .launchIn(scope)

        // eventFlow is public, so events emitted into it from the screen are handled here by
        // EventHandler.
        eventFlow
            .onEach { event -> EventHandler(this)(event) }
            .launchIn(scope)

        // Search on query change.
        queryFlow
            .onEach { query ->
                loadSections()
            }
            .launchIn(scope)
    }

    /**
     * Refreshes the whole state of the screen.
     */
    override fun onStart() {
        // Runs with the current query, so returning to the screen rebuilds the results for it.
        viewModelScope.launch {
            loadSections()
        }
    }
}
