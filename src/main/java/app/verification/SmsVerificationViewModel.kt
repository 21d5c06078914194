/*
 * Drives the SMS code screen: it formats typed digits, submits the code, requests a new one and
 * counts down until another resend is allowed. UI actions arrive on mutableEvents and are
 * dispatched by ActionHandler. Screen status goes out through state, and one-off effects such as
 * toasts, code text and launch go out through eventFlow. requestNewCode stamps the session with
 * the send time and starts a Timer whose per-second ticks call updateTimerText. That method ends
 * the countdown by cancelling the timer and switching to ShowContinue.
 */
package app.verification

import app.auth.DataCoordinator
import app.auth.phoneAuthRequest
import app.content.ProfileFetcher
import app.content.SessionRepository
import app.analytics2.Messages
import app.startup.AppContextUtil
import stats.StatEvent
import ui.base.BaseViewModel
import update.event.CodeEntryAction
import update.event.CodeEntryEffect
import update.event.ViewState
import update.event.UpdateCode
import update.event.UpdateCountdownText
import update.event.ResetCode
import update.event.ShowToast
import update.event.Loading
import update.event.Idle
import update.event.ShowContinue
import update.event.LaunchRequested
import java.util.Locale
import java.util.Timer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import retrofit2.HttpException
import tv.obteza.tv.R

class SmsVerificationViewModel(
    val authRepository: SessionRepository,
    private val authInteractor: DataCoordinator
) : BaseViewModel() {

    /**
     * While null, updateTimerText returns without emitting any countdown text.
     */
    var retryAfterSeconds: Int? = null
    /**
     * Kept so the countdown can be stopped when a new code is requested, when time runs out and on
     * destroy.
     */
    var resendTimer: Timer? = null

    private val mutableState: MutableStateFlow<ViewState> = MutableStateFlow(
        ResetCode(false)
    )
    val state: StateFlow<ViewState> = mutableState

    val mutableEvents: MutableSharedFlow<CodeEntryAction> = MutableSharedFlow()

    private val events: MutableSharedFlow<CodeEntryEffect> = MutableSharedFlow()
    val eventFlow: SharedFlow<CodeEntryEffect> = events

    suspend fun submitSmsCode(code: String) {
        mutableState.value = Loading

        val digits = code.replace("\\D".toRegex(), "")
        try {
            authRepository.loadSession().run {
                withContext(Dispatchers.IO) {
                    phoneAuthRequest(authInteractor, phone, digits, isGoodLineUser)
                }
                Messages.instance.send("Ввел верный смс-код") { putCode(digits) }
                // The new user's channels are updated in the background.
                withContext(Dispatchers.Main) { ChannelUpdateScheduler().schedule() }
                events.emit(LaunchRequested)
            }
        } catch (t: Throwable) {
            // Rethrown so coroutine cancellation is not reported as a failed code.
            if (t is CancellationException) throw t
            // An HTTP 502 is read as a wrong code and also logged to analytics; every other
            // failure gets the generic error toast.
            val errorMessageId = if ((t as? HttpException)?.code() == 502) {
                Messages.instance.send("Ввел неверный смс-код") { putCode(digits) }
                R.string.sms_wrong_code
            } else {
                R.string.error_common
            }
            events.emit(ShowToast(errorMessageId))
            // In both error cases the screen resets with a true flag.
            mutableState.value = ResetCode(true)
        }
    }

    suspend fun updateCodeInput(input: String, key: String) {
        val cleanedInput = input.replace("\\D".toRegex(), "")
        // "back" removes the last digit, any other key is appended
        val updatedInput = if (key == "back") {
            cleanedInput.dropLast(1)
        } else {
            cleanedInput + key
        }

        val displayInput = if (updatedInput.isNotEmpty()) {
            // Only the first four digits are shown, padded with underscores: "123" displays as
            // "123_", and empty input displays as "____".
            val firstFourDigits = updatedInput.substring(0, minOf(4, updatedInput.length))
            val padding = "_".repeat(4 - firstFourDigits.length)
            firstFourDigits + padding
        } else {
            "_".padEnd(4, '_')
        }
        events.emit(UpdateCode(displayInput))

        // Four or more digits make the screen Idle; fewer reset it with a false flag.
        mutableState.value = if (updatedInput.length > 3) Idle else ResetCode(false)
    }

    suspend fun requestNewCode() {
        try {
            mutableState.value = Loading
            val session = authRepository.loadSession()
            withContext(Dispatchers.IO) {
                ProfileFetcher(authRepository, session.phone).fetch()
            }
            // The send time saved here is the start point for the countdown.
            val updatedSession = session.copy(smsReceived = System.currentTimeMillis())
            authRepository.saveRecord(updatedSession)
            mutableState.value = ResetCode(true)

            val codeSentAt = updatedSession.smsReceived
            // Cancelling any earlier timer keeps a single countdown ticking.
            resendTimer?.cancel()
            val timer = Timer()
            // The first tick runs at once, then one tick every second.
            timer.schedule(TimerTickCoroutine(this, codeSentAt), 0L, 1000L)
            resendTimer = timer
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            mutableState.value = ShowContinue
        }
    }

    suspend fun updateTimerText(startTime: Long) {
        val targetTime = retryAfterSeconds ?: return
        // Minutes left, counted from startTime. For example, 180 seconds with 30 seconds gone
        // gives (180000 - 30000) / 60000 = 2.5.
        val remainingTime = (targetTime * 1000 - System.currentTimeMillis() + startTime) / 1000.0 / 60
        val countdownText = if (remainingTime <= 1.0 && remainingTime > 0.0) {
            AppContextUtil.getContext().getString(R.string.sms_resend_in_a_minute)
        } else if (remainingTime > 1.0) {
            val formatString = AppContextUtil.getContext().getString(R.string.sms_resend_in)
            // Rounds up by adding one before truncating, so 2.5 minutes is shown as 3.
            val formattedRemaining = (remainingTime + 1).toInt()
            val unitText = AppContextUtil.getContext().getString(
                unitRes(formattedRemaining).takeIf { it != 0 } ?: R.string.minutes_unit
            )
            String.format(formatString, formattedRemaining, unitText)
        } else {
            // Time is up: the timer stops and the screen switches to ShowContinue.
            resendTimer?.cancel()
            mutableState.value = ShowContinue
            AppContextUtil.getContext().getString(R.string.sms_resend_code)
        }

        events.emit(UpdateCountdownText(countdownText))
    }

    // Picks the plural form of the minutes unit
    private fun unitRes(value: Int): Int {
        // Russian forms: endings 11 to 19 use many, a last digit of 1 uses one, 2 to 4 use few,
        // and the rest use many. So 21 gives one, 12 gives many and 23 gives few. Other languages
        // use one only for exactly 1.
        return if (Locale.getDefault().language == "ru") {
            val lastTwoDigits = value % 100
            if (11 <= lastTwoDigits && lastTwoDigits < 20) {
                R.string.minutes_many
            } else {
                when (lastTwoDigits % 10) {
                    1 -> R.string.minutes_one
                    2, 3, 4 -> R.string.minutes_few
                    else -> R.string.minutes_many
                }
            }
        } else {
            if (value == 1) R.string.minutes_one else R.string.minutes_many
        }
    }

    override fun observeFlows() {
        // Each incoming action is handled in order in the base class scope.
        this.mutableEvents.onEach { ActionHandler(this).handle(it) }.launchIn(scope)
    }

    override fun onDestroy() {
        resendTimer?.cancel()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The countdown is resumed each time the screen starts.
        viewModelScope.launch {
            StartCoroutine(this@SmsVerificationViewModel).invoke()
        }
    }
}

// The code entered, under its label; the email and phone labels are written empty.
private fun StatEvent.putCode(code: String) {
    put(code, "Значение кода")
    put(null, "почта пользователя")
    put(null, "номер телефона")
}
