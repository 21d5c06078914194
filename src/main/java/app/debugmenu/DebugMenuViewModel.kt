package app.debugmenu

import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.content.AppConfigRepository
import app.content.DebugEnvSaveJob
import app.content.HostSelectionSaver
import app.content.NetworkRepository
import app.content.RateAppRepository
import app.content.SessionDataSource
import debugmenu.Data
import debugmenu.DebugMenuEvent
import debugmenu.DebugMenuItem
import debugmenu.DebugMenuState
import debugmenu.ShowError
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

/**
 * The debug menu: the current profile, this device's id and the API server, which it switches
 * between the default host and the test one (the host setting NetworkRepository reads).
 */
class DebugMenuViewModel(
    val appConfigRepository: AppConfigRepository,
    val sessionDataSource: SessionDataSource,
    val networkRepository: NetworkRepository,
    val preferencesStore: RateAppRepository,
) : BaseViewModel() {

    private val uiState = MutableStateFlow<DebugMenuState?>(null)
    val uiStateFlow: StateFlow<DebugMenuState?> = uiState

    private val events = MutableSharedFlow<DebugMenuEvent>()
    val eventsFlow: SharedFlow<DebugMenuEvent> = events

    override fun onStart() {
        viewModelScope.launch { load() }
    }

    /**
     * The first server of the list is the default host; any other is a test server.
     */
    suspend fun load() {
        try {
            val profile = sessionDataSource.clearLocal()
            val server = networkRepository.getServer()
            val deviceUid = Settings.Secure.getString(sessionDataSource.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            uiState.value = Data(DebugMenuItem(profile.id, deviceUid, server.ip, server.ip != networkRepository.servers.first().ip))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            SentryLogcatAdapter.e(TAG, "load: error", e)
            events.emit(ShowError(e.message ?: e.toString()))
        }
    }

    /**
     * Stores the test server (or the default one) as the host of the next requests, and the debug
     * environment with it (IS_APP_ENV_DEBUG, sent as X-APP-ENV), then shows the menu again.
     */
    fun switchServer(isTestServer: Boolean) {
        viewModelScope.launch {
            val servers = networkRepository.servers
            HostSelectionSaver(networkRepository, if (isTestServer) servers.last() else servers.first()).save()
            DebugEnvSaveJob(appConfigRepository, isTestServer).run()
            load()
        }
    }

    companion object {
        const val TAG = "DebugMenuViewModel"
    }
}
