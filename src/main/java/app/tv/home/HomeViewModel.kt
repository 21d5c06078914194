package app.tv.home

import analytics2.PlaybackAnalytics
import app.content.ScheduleRepository
import app.content.SessionDataSource
import app.mapping.asSource
import app.model.TvStreamMetadata
import app.tv.ui.TvRowItem
import app.util.executeSafely
import ui.base.BaseViewModel
import ui.data.ContentState
import ui.data.PlaybackRedirect
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(
    private val tvRepository: ScheduleRepository,
    private val profileRepository: SessionDataSource,
    private val tvTvHorizontalSelectedFlow: MutableSharedFlow<TvRowItem>,
    private val tvTvHorizontalClickedFlow: MutableSharedFlow<TvRowItem>,
    val leftMenuOpenFlow: MutableSharedFlow<Unit>,
) : BaseViewModel() {

    private val itemsState = MutableStateFlow<ContentState<List<TvRowItem>>>(ContentState.Loading)
    val items: StateFlow<ContentState<List<TvRowItem>>> = itemsState

    /**
     * There is no replay, so a redirect emitted while nothing collects is lost.
     */
    private val eventsChannel = MutableSharedFlow<PlaybackRedirect>()
    val events: SharedFlow<PlaybackRedirect> = eventsChannel

    private var selectionJob: Job? = null
    private var pendingJob: Job? = null
    private var loadedIds: List<Int> = emptyList()

    override fun observeFlows() {
        tvTvHorizontalSelectedFlow.onEach {
            // Cancels the previous selection job so that only the newest selection's update can
            // change the list.
            selectionJob?.cancel()
            selectionJob = TvKeyJob(tvRepository) { id ->
                loadedIds.indexOf(id)
            }.track(viewModelScope) {
                // Only a loaded list changes, and Loading and Error stay as they are. The item
                // whose entry id matches the selected one is marked selected and all others are
                // unselected.
                itemsState.update { curr ->
                    when (curr) {
                        is ContentState.Error -> ContentState.Error
                        is ContentState.Loading -> ContentState.Loading
                        is ContentState.Data -> ContentState.Data(curr.data.map { item ->
                            item.copy(
                                selected = item.entry?.id == it.entry?.id
                            )
                        })
                    }
                }
            }
        }.launchIn(scope)

        tvTvHorizontalClickedFlow.onEach {
            // Clicks on items without an entry are ignored.
            it.entry ?: return@onEach
            pendingJob?.cancel()
            val tvStream = it.entry.asSource()
            val user = profileRepository.clearLocal()
            if (user.isGoodLine) {
                PlaybackAnalytics.trackPlaybackPressed(it.entry.name)
                // Passes the ids of the list last shown, in display order.
                eventsChannel.emit(PlaybackRedirect(tvStream, loadedIds))
            } else {
                pendingJob = viewModelScope.launch {
                    TvSearchProgramJob(this@HomeViewModel, tvStream).run()
                }
            }
        }.launchIn(scope)
    }

    override fun onStart() {
        super.onStart()
        viewModelScope.launch { fetchChannels() }
    }

    // Shows the stored channels first, then refreshes them and shows the result or an error.
    private suspend fun fetchChannels() {
        executeSafely {
            val localItems = run {
                tvRepository.loadPreviews().map {
                    TvRowItem(TvStreamMetadata(it.id, it.name, it.posterUrl, "", false), 0, 6)
                }
            }
            if (localItems.isNotEmpty()) {
                // Entries are always set here, so the non-null assertion holds. The ids keep the
                // display order that the indexOf lookup above relies on.
                loadedIds = localItems.map { it.entry!!.id }
                itemsState.emit(ContentState.Data(localItems))
            }
        }
        // If the refresh fails, Error replaces any stored list already shown.
        try {
            tvRepository.loadSources()
        } catch (ex: Throwable) {
            itemsState.emit(ContentState.Error)
            return
        }
        try {
            val freshItems = run {
                tvRepository.loadPreviews().map {
                    TvRowItem(TvStreamMetadata(it.id, it.name, it.posterUrl, "", false), 0, 6)
                }
            }
            if (freshItems.isNotEmpty()) {
                loadedIds = freshItems.map { it.entry!!.id }
                itemsState.emit(ContentState.Data(freshItems))
            } else {
                // An empty refreshed list counts as an error.
                itemsState.emit(ContentState.Error)
            }
        } catch (ex: Throwable) {
            itemsState.emit(ContentState.Error)
        }
    }
}
