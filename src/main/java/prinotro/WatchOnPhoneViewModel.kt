/*
 * Builds the QR screen state. Each start resets it to LoadingState, loads a pairing code through
 * TvPairingCodeLoader, then publishes the code with the profile's phone or, failing that, its
 * email. Collectors see only the read-only StateFlow.
 */
package prinotro

import app.content.SessionDataSource
import app.content.SessionRepository
import app.data.remote.TvPairingCodeLoader
import app.qr.EmailQrPayload
import app.qr.LoadingState
import app.qr.PhoneQrPayload
import app.qr.QrPayload
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import phone.PhoneMaskHelper
import ui.base.BaseViewModel
import java.util.Locale

class WatchOnPhoneViewModel(
    private val authRepository: SessionRepository,
    private val profileRepository: SessionDataSource
) : BaseViewModel() {

    private val mutableState = MutableStateFlow<QrPayload>(LoadingState)
    val state: StateFlow<QrPayload> = mutableState

    /**
     * Built once at construction from the default locale's country.
     */
    private val phoneFormatter = PhoneMaskHelper(Locale.getDefault().country)

    /**
     * Every call starts a new load in viewModelScope.
     */
    override fun onStart() {
        viewModelScope.launch { loadAuthState() }
    }


    private suspend fun loadAuthState() {
        mutableState.value = LoadingState
        // Any failure, also while emitting, falls back to an empty QR string
        try {
            val result = TvPairingCodeLoader(authRepository.rest).execute()
            emitResult(result)
        } catch (e: CancellationException) {
            // Rethrown so cancellation of the scope is not treated as a load failure.
            throw e
        } catch (e: Throwable) {
            try {
                emitResult("")
            } catch (e2: CancellationException) {
                throw e2
            } catch (e2: Throwable) {
                // The profile could not be read; the state stays as it is.
            }
        }
    }

    /**
     * The phone wins when both are present; if both are null or blank, nothing is emitted and the
     * state stays LoadingState.
     */
    private suspend fun emitResult(it: String) {
        val profile = profileRepository.clearLocal()
        val email = profile.email
        val phone = profile.phone
        if (!phone.isNullOrBlank()) {
            // Prefixes "+" to the masked number formatted without padding.
            val phoneString = "+" + phoneFormatter
                .formatMasked(phone, noPadding = true)
            mutableState.value = PhoneQrPayload(phoneString, it)
        } else if (!email.isNullOrBlank()) {
            mutableState.value = EmailQrPayload(email, it)
        }

    }

}
