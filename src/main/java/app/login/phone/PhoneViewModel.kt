/*
 * Runs a phone-number entry screen. Keypad and continue requests arrive on requests, and
 * observeFlows sends each one to key handling or to submission. Results leave as a state on
 * uiStateFlow or as one-off PhoneEvents on events. onStart first hands the view the shared
 * formatter, and key handling uses that same formatter to mask the digits and choose the state.
 * Submission saves the digits in the session record, fetches a profile on the IO dispatcher, and
 * then stores the request time and emits the returned duration, or emits CloseEvent if anything
 * throws.
 */
package app.login.phone

import androidx.lifecycle.viewModelScope
import app.content.ProfileFetcher
import app.content.SessionRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import phone.PhoneMaskHelper
import phonemask.AuthEvent
import phonemask.CloseEvent
import phonemask.CodeSentState
import phonemask.ContinueButtonClicked
import phonemask.DurationEvent
import phonemask.EnabledState
import phonemask.InitPhoneMask
import phonemask.KeyButtonClicked
import phonemask.LoadingState
import phonemask.PhoneEvent
import phonemask.PhoneMaskUiState
import phonemask.TextChanged
import ui.base.BaseViewModel
import java.util.Locale

class PhoneViewModel(private val authRepository: SessionRepository) : BaseViewModel() {
    private val _uiState = MutableStateFlow<PhoneMaskUiState>(EnabledState)
    val uiStateFlow = _uiState
    /**
     * This flow has no replay, so a request emitted before observeFlows subscribes is lost.
     */
    val requests = MutableSharedFlow<AuthEvent>()
    val events = MutableSharedFlow<PhoneEvent>()
    val eventsFlow = events
    override fun observeFlows() {
        requests.onEach {
            when (it) {
                is KeyButtonClicked -> onKeyPressed(it.lastPhoneString, it.key)
                is ContinueButtonClicked -> submitPhone(it.phoneString)
            }
        }.launchIn(scope)
    }

    private val phoneFormatter = PhoneMaskHelper(Locale.getDefault().country)

    override fun onStart() {
        super.onStart()
        viewModelScope.launch { events.emit(InitPhoneMask(phoneFormatter)) }
    }

    private suspend fun submitPhone(phone: String) {
        _uiState.emit(LoadingState)
        try {
            // Keeps only digits, e.g. "+1 (555) 12" becomes "155512".
            val phoneDigits = phone.replace(Regex("\\D"), "")
            var authData = authRepository.loadSession()
            authData = authData.copy(phone = phoneDigits)
            // The new phone is saved before the fetch, so it stays saved even if the fetch fails.
            authRepository.saveRecord(authData)
            val result = withContext(kotlinx.coroutines.Dispatchers.IO) {
                ProfileFetcher(authRepository, authData.phone).fetch()
            }
            // Remember when the code was requested
            authData = authData.copy(smsReceived = System.currentTimeMillis())
            authRepository.saveRecord(authData)
            _uiState.emit(EnabledState)
            events.emit(DurationEvent(result.duration))

        } catch (_: Throwable) {
            _uiState.emit(EnabledState)
            events.emit(CloseEvent)
        }
    }

    private suspend fun onKeyPressed(lastPhoneString: String, key: String) {
        // Masking characters are stripped first, so "back" removes a digit, e.g. "(555) 12"
        // becomes "5551".
        var phoneTxt = lastPhoneString.replace(Regex("\\D"), "")
        when (key) {
            "back" -> phoneTxt = phoneTxt.dropLast(1)
            "" -> phoneTxt = phoneTxt
            else -> phoneTxt += key
        }
        val formatted = phoneFormatter.formatMasked(phoneTxt, "_")
        // A number of a known country needs all its digits; any other needs more than 6.
        val isValid =
            if (phoneFormatter.isTextBlank()) phoneTxt.length >= (phoneFormatter.selectedCountry?.length ?: 0) else phoneTxt.length > 6
        events.emit(TextChanged(formatted))
        // A complete number enables the continue frame and moves the focus there; until then
        // the frame is disabled and the keypad keeps the focus.
        if (isValid && phoneFormatter.isTextBlank())
            _uiState.emit(EnabledState)
        else
            _uiState.emit(CodeSentState)
    }

}
