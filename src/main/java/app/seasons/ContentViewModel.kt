/*
 * Loads one piece of content and turns it into UI state and one-shot UI events for a seasons and
 * episodes screen. Callers set contentId and sourceTitle, and then loadContentState fetches the
 * screen, publishes ContentLoaded on stateFlow and routes seasons and episodes by content type.
 * Season clicks are read back from tvSeasonClickedFlow through observeFlows, so a TV show's first
 * season selection travels the same path as a user click. Navigation, such as player or purchase
 * screens, goes out through eventChannel, which the action classes in this package also emit into.
 */
package app.seasons

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.auth.SessionRefresher
import app.auth.ShowSeasonLoader
import app.content.ContentRepository
import app.content.RemoteStore
import app.model.EkInfo
import app.model.EkScreen
import app.model.RoleActor
import app.model.Season
import app.focus.TvSeasonItem
import analytics2.ErrorEvent
import analytics2.ProductDetailsLogger
import analytics2.ScreenLeaveLogger
import analytics2.ScreenOpenLogger
import analytics2.SearchEvent
import analytics2.SubscriptionLeaveLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mappers.findSeason
import mapping.purchaseTariff
import model.ListItem
import store.storeTypeOf
import ui.base.BaseViewModel
import ui.navigation.ContentLoaded
import ui.navigation.ContentLoading
import ui.navigation.OpenPurchaseScreen
import ui.navigation.ShowEpisodes
import ui.navigation.ShowSeasons
import ui.navigation.UpdateSelectedEpisode

class ContentViewModel(
    val contentRepository: ContentRepository,
    val contentInteractor: SessionRefresher,
    recBlockRepository: RemoteStore,
    val tvSeasonClickedFlow: MutableSharedFlow<TvSeasonItem>,
    val tvEpisodeClickedFlow: MutableSharedFlow<Any>
) : BaseViewModel() {
    val tag: String = javaClass.simpleName
    /**
     * -1 means no content has been chosen yet; it must be set before loadContentState or either
     * click action runs, since each of them reads it.
     */
    var contentId: Int = -1
    var sourceTitle: String? = null
    val events: SharedFlow<Any>
    val eventChannel: MutableSharedFlow<Any>
    val stateFlow: MutableStateFlow<Any>
    val uiState: StateFlow<Any>
    var episodeJob: Job? = null
    var watchJob: Job? = null
    var pendingPlayback: Season? = null
    var selectedEpisodeId: Int? = null

    override fun observeFlows() {
        tvSeasonClickedFlow
            .onEach { seasonSelected(it) }
            .launchIn(scope)
        tvEpisodeClickedFlow
            .onEach(EpisodeSelectHandler(this, null) as suspend (Any) -> Unit)
            .launchIn(scope)
    }

    override fun onStart() {
        super.onStart()
        // Every onStart launches another load of the content state.
        viewModelScope.launch { resumeContent() }
    }

    /**
     * For a subscription the purchase event is emitted from a separately launched coroutine, so
     * this returns without waiting for it. Any other goods type emits OpenPurchaseScreen in place,
     * suspending until eventChannel's collectors accept it.
     */
    suspend fun playOrPurchase(ekInfo: EkInfo) {
        val goods = ekInfo.goods
        if (goods.goodType == "SUBSCRIPTION") {
            SearchEvent.INSTANCE.send("Подписка_Экран_Открыл", block = SubscriptionLeaveLogger(goods))
            viewModelScope.launch { EmitPurchaseEventCoroutine(this@ContentViewModel, ekInfo)() }
        } else {
            ProductDetailsLogger.send("Покупка_Купить_Нажал", block = ScreenOpenLogger(ekInfo))
            eventChannel.emit(
                OpenPurchaseScreen(
                    itemId = ekInfo.id,
                    storeType = storeTypeOf(goods.purchaseTariff()?.storeName)!!
                )
            )
        }
    }

    /**
     * Nothing here catches errors, so a failed load or a failed cast on the actors propagates to
     * the caller, and stateFlow then stays at its previous value.
     */
    suspend fun loadContentState() {
        val screen = withContext(Dispatchers.IO) { ShowSeasonLoader.loadShowSeason(contentInteractor, contentId) }
        ErrorEvent.INSTANCE.send("ЕК_Экран_Открыл", block = ScreenLeaveLogger(screen.ekInfo, sourceTitle))
        initSeasonsAndEpisodes(screen)
        var title = ""
        // Joins actor names with " , ", so actors A, B and C give "A , B , C"; with no actors the
        // title stays empty.
        screen.actors.forEachIndexed { index, actor ->
            title += if (index > 0) " , ${(actor as RoleActor).actorName}" else (actor as RoleActor).actorName
        }
        val hasSimilar = screen.similar.isNotEmpty()
        val ekInfo = screen.ekInfo

        stateFlow.value = ContentLoaded(
            ekInfo = ekInfo,
            actorsTitle = title,
            hasSimilar = hasSimilar,
            isUpdate = false
        )
        // Only the first season flagged as selected is used, and it is emitted after ContentLoaded
        // so the screen already holds the content when the selection arrives.
        val selectedSeason = ekInfo.seasons.firstOrNull { it.isSelected }
        val updateSelectedEpisode = if (selectedSeason != null) {
            UpdateSelectedEpisode(selectedSeason.selectedEpisodeId)
        } else {
            null
        }
        updateSelectedEpisode?.let { eventChannel.emit(it) }
    }

    suspend fun initSeasonsAndEpisodes(screen: EkScreen) {
        val contentType = screen.ekInfo.type
        // A TV show goes through the season click flow with the season holding the selected
        // episode, and nothing is emitted when no season holds it.
        if (contentType == "TVShow") {
            val ekInfo = screen.ekInfo
            ekInfo.findSeason(screen.selectedEpisodeId)?.let {
                tvSeasonClickedFlow.emit(
                    TvSeasonItem(
                        ekInfo = ekInfo,
                        season = it,
                        isSelected = true
                    )
                )
            }
        } else if (contentType == "SFilm") {
            try {
                publishSeasonsAndEpisodes(
                    withContext(
                        Dispatchers.Default,
                        SeasonsLoader(screen, this, null) as suspend CoroutineScope.() -> Map<String, Any>
                    )
                )
            } catch (t: Throwable) {
                Log.d(tag, "initSeasonsAndEpisodes: error", t)
            }
        }
    }

    /**
     * The map needs the keys "seasons", "episodes" and "selectedEpisodeId" with these types; a
     * missing or mistyped entry makes a cast throw.
     */
    suspend fun publishSeasonsAndEpisodes(config: Map<String, Any>) {
        eventChannel.emit(
            ShowSeasons(
                items = config["seasons"] as List<ListItem>
            )
        )
        eventChannel.emit(
            ShowEpisodes(
                items = config["episodes"] as List<ListItem>,
                selectedEpisodeId = config["selectedEpisodeId"] as Int
            )
        )
    }

    init {
        // A single flow serves both as the emitter and as the public events view. With no replay,
        // events emitted while nothing collects are dropped.
        val flow2 = MutableSharedFlow<Any>()
        eventChannel = flow2
        this.events = flow2
        // The screen starts in ContentLoading until loadContentState replaces it.
        stateFlow = MutableStateFlow<Any>(ContentLoading)
        this.uiState = stateFlow
    }
}
