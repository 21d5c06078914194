package app.auth2

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import analytics2.GoogleSocialLoginEvent
import analytics2.MutedLogger
import app.auth.DataCoordinator
import app.content.AppSettings
import app.content.SessionRepository
import app.pairing.CheckLoginState
import app.pairing.LoginCheckStarted
import app.pairing.PairingIdle
import app.pairing.PairingNavigationEvent
import app.pairing.PairingUiEvent
import app.pairing.ServicesStatus
import androidx.lifecycle.viewModelScope
import concurrency.CoroutineUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import stats.Stat
import app.startup.AppContextUtil
import ui.base.BaseViewModel
import java.util.Timer

/**
 * Holds the pairing screen's state, its one-shot events and the timer that polls while the screen
 * is shown.
 */
class AuthViewModel(
    globalRepository: AppSettings,
    val authRepository: SessionRepository,
    val authInteractor: DataCoordinator
) : BaseViewModel() {

    var pollTimer: Timer? = null

    /**
     * Starts as PairingIdle. A StateFlow keeps only the latest value and skips a value equal to
     * the current one.
     */
    private val uiState = MutableStateFlow<PairingUiEvent>(PairingIdle)
    val stateFlow = uiState as StateFlow<PairingUiEvent>

    /**
     * No replay and no buffer, so emit suspends until every collector takes the value, and a value
     * emitted while nobody collects is lost.
     */
    private val navigationChannel = MutableSharedFlow<PairingNavigationEvent>()
    val eventChannel = MutableSharedFlow<PairingUiEvent>()
    val events = eventChannel as SharedFlow<PairingUiEvent>

    /**
     * The collector lives in viewModelScope, so it stops when the ViewModel is cleared.
     */
    override fun observeFlows() {
        navigationChannel
            .onEach { handleNavigationIntent(it) }
            .launchIn(viewModelScope)
    }

    override fun onCleared() {
        // Cancel the timer before super so polling stops with the ViewModel; a Timer thread is not
        // tied to viewModelScope.
        pollTimer?.cancel()
        super.onCleared()
    }

    override fun onStart() {
        super.onStart()
        viewModelScope.launch {
            CoroutineUtils.execute {
                startPollTimer(this@AuthViewModel)
            }
        }
    }

    fun launchLoginCheck() {
        viewModelScope.launch {
            // 0 is the "success" result of the Play services availability check
            val isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                AppContextUtil.appContext(), GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
            ) == 0

            uiState.emit(ServicesStatus(isAvailable))
        }
    }

    internal suspend fun reportSocialLoginButton() {
        // The state switches to CheckLoginState before the stat is sent and before
        // LoginCheckStarted is emitted.
        uiState.emit(CheckLoginState)

        val event1 = GoogleSocialLoginEvent()
        Stat.send(
            stats = MutedLogger.instance,
            name = "\u0410\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u044f_\u041a\u043d\u043e\u043f\u043a\u0430_\u0421\u043e\u0446\u0438\u0430\u043b\u044c\u043d\u0430\u044f_\u0421\u0435\u0442\u044c",
            event = event1
        )

        eventChannel.emit(LoginCheckStarted)
    }
}
