package app.auth2

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import analytics2.MutedLogger
import app.auth.DataCoordinator
import app.content.AppSettings
import app.content.SessionRepository
import app.pairing.FinishLogin
import app.pairing.LoginCodeHidden
import app.pairing.LoginEvent
import app.pairing.LoginFormState
import app.pairing.LoginIdle
import app.pairing.LoginState
import app.pairing.PairingEvent
import androidx.lifecycle.viewModelScope
import app.util.CoroutineUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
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
     * Starts as LoginIdle. A StateFlow keeps only the latest value and skips a value equal to
     * the current one.
     */
    private val uiState = MutableStateFlow<LoginState>(LoginIdle)
    val stateFlow = uiState as StateFlow<LoginState>

    /**
     * No replay and no buffer, so emit suspends until every collector takes the value, and a value
     * emitted while nobody collects is lost.
     */
    val intents = MutableSharedFlow<LoginEvent>()
    val eventChannel = MutableSharedFlow<PairingEvent>()
    val events = eventChannel as SharedFlow<PairingEvent>

    /**
     * The collector lives in scope, so it stops when the screen is hidden.
     */
    override fun observeFlows() {
        intents
            .onEach { HandleLoginIntent(this)(it) }
            .launchIn(scope)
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
            CoroutineUtils.runSuspending {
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

            uiState.emit(LoginFormState(isAvailable))
        }
    }

    internal suspend fun reportSocialLoginButton() {
        // The state switches to LoginCodeHidden before the stat is sent and before FinishLogin is
        // emitted.
        uiState.emit(LoginCodeHidden)

        MutedLogger.instance.send(
            "\u0410\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u044f_\u041a\u043d\u043e\u043f\u043a\u0430_\u0421\u043e\u0446\u0438\u0430\u043b\u044c\u043d\u0430\u044f_\u0421\u0435\u0442\u044c"
        ) {
            put("google", "\u0441\u043e\u0446\u0438\u0430\u043b\u044c\u043d\u0430\u044f_\u0441\u0435\u0442\u044c")
        }

        eventChannel.emit(FinishLogin)
    }
}
