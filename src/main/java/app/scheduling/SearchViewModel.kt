package app.scheduling

import androidx.lifecycle.viewModelScope
import app.content.ActorsRepository
import app.content.ContentRepository
import app.content.SessionDataSource as ProfileRepository
import app.content.ContentStore
import app.content.ScheduleRepository as TvRepository
import app.core.App
import app.mappers.toEkMetadata
import app.model.EkInfo
import app.model.EkMetadata
import app.model.ContentType2
import app.model.TvChannel
import app.model.TvStream
import app.util.runSafely
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.action.EmptyState
import ui.action.Idle
import ui.action.Refreshing
import ui.action.SearchState
import ui.action.SearchUiEvent
import ui.action.UpdateAboutContentEkMetadata
import ui.action.UpdateSearchResult
import ui.base.BaseViewModel
import ui.channels.ChannelCard
import ui.content.ContentCard
import ui.sections.SearchSection
import ui.suggestions.SuggestionItem

/**
 * [BaseViewModel] for searching.
 */
class SearchViewModel(
    private val profileRepository: ProfileRepository,
    private val searchRepository: ContentStore,
    private val tvRepository: TvRepository,
    private val contentRepository: ContentRepository,
    private val actorsRepository: ActorsRepository,
    private val tvSearchLetterClickedFlow: MutableSharedFlow<String>,
    private val tvEkHorizontalSelectedFlow: MutableSharedFlow<EkInfo>,
    private val tvEkHorizontalClickedFlow: MutableSharedFlow<EkInfo>,
    private val tvTvHorizontalSelectedFlow: MutableSharedFlow<TvStream>,
    private val tvTvHorizontalClickedFlow: MutableSharedFlow<TvStream>,
) : BaseViewModel() {

    /**
     * Number of loaded result sections.
     */
    private var index = 0

    /**
     * [Job] for loading the selected item.
     */
    private var searchJob: Job? = null
    private var loadJob: Job? = null

    /**
     * Current EK item.
     */
    private var curEkInfo: EkInfo? = null
    private var curEkId: String? = null

    /**
     * Current TV item.
     */
    private var curTvStream: TvStream? = null

    /**
     * Are sections loaded?
     */
    private var isSectionsLoaded = false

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
     * Current search string.
     */
    private var searchQuery = ""

    /**
     * Select item.
     */
    private suspend fun selectItem(ekMetadata: EkMetadata) {
        // The metadata reaches the UI right away, before the full info is loaded.
        _events.emit(
            UpdateAboutContentEkMetadata(ekMetadata)
        )
        // Cancelling the previous lookup keeps an older, slower request from overwriting curEkInfo
        // after a newer selection. curEkInfo stays null until the new lookup completes.
        searchJob?.cancel()
        curEkInfo = null
        curEkId = null
        searchJob = viewModelScope.launch {
            curEkInfo = contentRepository.getEkInfo(ekMetadata)
        }
    }

    /**
     * Load sections.
     */
    private suspend fun loadSections() {
        val hints = searchRepository.getSuggestions(searchQuery)
        // With no hints, one blank suggestion is used, so the suggestion list is never empty.
        val suggestions = hints
            .ifEmpty { listOf(" ") }
            .map { SuggestionItem(it) }

        // Queries shorter than two characters skip the search and clear the results. For example,
        // "a" shows suggestions only, while "ab" runs a search.
        if (searchQuery.length >= 2) {
            _state.emit(Refreshing)
            runSafely {
                val items = searchRepository.search(searchQuery)
                val contentItems = items
                    .filter { it.type == ContentType2.CONTENT }
                    .map { it.toEkMetadata() }
                val channelItems = items
                    .filter { it.type == ContentType2.CHANNEL }
                    .map { TvChannel(it.id.toInt(), it.title, it.image, "", true) }

                val sections = ArrayList<SearchSection>()
                if (contentItems.isNotEmpty()) {
                    // The content section gets id -1 and is always added before the channel
                    // section, which gets -2.
                    sections.add(
                        SearchSection(
                            -1,
                            contentItems.map { ContentCard(it, null) },
                            App.context().getString(2131951928)
                        )
                    )
                }
                if (channelItems.isNotEmpty()) {
                    sections.add(
                        SearchSection(
                            -2,
                            channelItems.map { ChannelCard(it) },
                            App.context().getString(2131952292)
                        )
                    )
                }
                val result = sections.toList()
                // Holds 0, 1 or 2, depending on which kinds of results came back.
                index = result.size

                // Handle UI state.
                if (result.isEmpty()) {
                    // Show empty content.
                    _state.emit(EmptyState)
                } else {
                    isSectionsLoaded = true
                    _events.emit(UpdateSearchResult(searchQuery, suggestions, emptyList()))
                }
                _events.emit(UpdateSearchResult(searchQuery, suggestions, result))
            }
            // Idle is emitted once the runSafely block has finished, whatever the search produced.
            _state.emit(Idle)
        } else {
            index = 0
            _state.emit(EmptyState)
            _events.emit(UpdateSearchResult(searchQuery, suggestions, emptyList()))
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
                // Letters are only ever appended. The whole accumulated query is re-emitted, so
                // every click starts a new search.
                queryFlow.emit(searchQuery)
            }
            .launchIn(viewModelScope)

        // Update current EK item.
        tvEkHorizontalSelectedFlow
            .onEach { ekInfo -> curEkInfo = ekInfo }
            .launchIn(viewModelScope)

        tvEkHorizontalClickedFlow
            .onEach { ekInfo -> selectItem(ekInfo.metadata) }
            .launchIn(viewModelScope)

        // Update current TV item.
        tvTvHorizontalSelectedFlow
            .onEach { tvStream -> curTvStream = tvStream }
            .launchIn(viewModelScope)

        // A click only updates curTvStream, the same as a selection.
        tvTvHorizontalClickedFlow
            .onEach { tvStream -> curTvStream = tvStream }
            .launchIn(viewModelScope)

        // Search on query change.
        queryFlow
            .onEach { query ->
                searchQuery = query
                // onEach handles queries one at a time, so a new query waits until the previous
                // search finishes.
                loadSections()
            }
            .launchIn(viewModelScope)
    }

    /**
     * Refreshes the whole state of the screen.
     */
    override fun onStart() {
        viewModelScope.launch {
            // Reruns the search with the current query and does not change it.
            loadSections()
        }
    }
}
