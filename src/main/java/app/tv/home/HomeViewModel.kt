/*
 * Loads channel previews into the items state and turns row selections and clicks into jobs or
 * events. onStart launches fetchChannels, which moves items from ContentLoading to cached
 * ItemsData, then to refreshed ItemsData or ContentError. observeFlows runs a ScheduleItemSelector
 * for each selection. For each click, it emits a PlaybackRedirect on events or runs a
 * ProgramLoader, depending on isGoodLine. The selection job and the loader job are each kept in a
 * field so that a newer event cancels the older one.
 */
package app.tv.home

import analytics2.PlaybackPressedEvent
import app.content.ScheduleRepository
import app.content.SessionDataSource
import app.model.TvStreamMetadata
import app.tv.ui.TvRowItem
import ui.base.BaseViewModel
import ui.data.ContentError
import ui.data.ContentLoading
import ui.data.ContentState
import ui.data.ItemsData
import ui.data.PlaybackRedirect
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class HomeViewModel(
    val tvRepository: ScheduleRepository,
    private val profileRepository: SessionDataSource,
    private val tvTvHorizontalSelectedFlow: MutableSharedFlow<TvRowItem>,
    private val tvTvHorizontalClickedFlow: MutableSharedFlow<TvRowItem>,
    val leftMenuOpenFlow: MutableSharedFlow<Unit>,
) : BaseViewModel() {

    /**
     * Starts as ContentLoading. Being a StateFlow, it hands a late collector only the latest
     * state.
     */
    private val itemsState = MutableStateFlow<ContentState>(ContentLoading)
    val items: StateFlow<ContentState> = itemsState

    /**
     * This flow has no replay or buffer, so emit suspends until collectors receive the value, and
     * a value emitted with no collector is dropped.
     */
    val eventsChannel = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = eventsChannel

    private var selectionJob: Job? = null
    private var pendingJob: Job? = null
    /**
     * These are the ids of the last list shown, in display order. The list stays empty until a
     * load returns items.
     */
    var loadedIds: List<Int> = emptyList()

    override fun observeFlows() {
        tvTvHorizontalSelectedFlow.onEach {
            // Cancels the previous selection job so that only the newest selection's programme on
            // air reaches the screen.
            selectionJob?.cancel()
            // This is launched in viewModelScope, not in the collecting scope, so the collector
            // returns at once and the next selection can cancel this job.
            selectionJob = viewModelScope.launch {
                ScheduleItemSelector(this@HomeViewModel, it).select()
            }
        }.launchIn(scope)

        tvTvHorizontalClickedFlow.onEach {
            // The entry check comes before the cancel, so a click without an entry leaves a
            // running load untouched.
            it.entry ?: return@onEach
            pendingJob?.cancel()
            val tvStream = it.entry
            val user = profileRepository.clearLocal()
            if (user.isGoodLine) {
                PlaybackPressedEvent.INSTANCE.trackPlaybackPressed(it.entry.name)
                // This suspends until events collectors take the redirect, and meanwhile no
                // further clicks are handled.
                eventsChannel.emit(PlaybackRedirect(tvStream, loadedIds))
            } else {
                pendingJob = viewModelScope.launch {
                    ProgramLoader(this@HomeViewModel, tvStream).load()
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
        // runCatching swallows any failure here, cancellation included, and the refresh still
        // runs. An empty cache leaves items as they were.
        runCatching {
            val localItems = run {
                tvRepository.loadPreviews().map {
                    TvRowItem(TvStreamMetadata(it.id, it.name, it.posterUrl, "", false), 0, 6)
                }
            }
            if (localItems.isNotEmpty()) {
                // Entries are always set here, so the non-null assertion holds. The ids keep the
                // display order that the player's channel list relies on.
                loadedIds = localItems.map { it.entry!!.id }
                itemsState.emit(ItemsData(ArrayList(localItems)))
            }
        }
        try {
            tvRepository.loadSources()
        } catch (ex: Throwable) {
            // A failed refresh shows ContentError even over cached items and skips the second
            // read.
            if (ex is CancellationException) throw ex
            itemsState.emit(ContentError)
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
                itemsState.emit(ItemsData(ArrayList(freshItems)))
            } else {
                // A successful refresh that yields no previews is also reported as ContentError.
                itemsState.emit(ContentError)
            }
        } catch (ex: Throwable) {
            if (ex is CancellationException) throw ex
            itemsState.emit(ContentError)
        }
    }
}
