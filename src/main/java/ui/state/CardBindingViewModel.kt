/*
 * Drives the card-binding screen: it tracks the current step, decides whether the submit button is
 * enabled and what it shows, and turns binding failures into timed error messages. Errors come
 * from two places, the payment store's error stream and the local errorText and detailsErrorText
 * fields, and combinedErrorText merges them through mergeErrorCode. bindButton only reads
 * submitEnabled and bindingStep, so updateSubmitEnabled has to run after input changes for the
 * button to reflect them. onButtonClick either steps bindingStep back or leaves the flow, and
 * showError reports most failures to analytics before showing a message.
 */
package ui.state

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.adapters.FloatUtils
import app.analytics.CardBindingCancelledEvent
import app.analytics.CardBindingFailedEvent
import app.analytics.SessionEventReporter
import app.core2.DownloadNotifier
import app.dispatch3.BackToPaywall
import app.parcel.CardDetails
import listeners.AnalyticsModule
import formatters.ProfileModule
import widgets.BindCardButtonState
import actions.ConfirmCardBinding
import bindcard.CardDetailsValidator
import bindcard.CardFieldValidator
import bindcard.CardNumberChecker
import bindcard.DoneButton
import bindcard.EnabledButton
import bindcard.ErrorButton
import bindcard.ProgressButton
import network.executor.RequestExecutor
import network.interceptor.BindingException
import network.interceptor.CardFieldSource
import network.interceptor.NumberValidator
import settings.SessionSettings
import com.yandex.pay.core.ui.views.BindCardButton
import util.ArrayFactory

internal class CardBindingViewModel(
    application: Application, val mainViewModel: MainViewModel, val metrica: SessionEventReporter,
) : ReleaseQualityInfo(application) {
    val inputFormatter = ProfileModule(2)
    private val buttonMapper = DownloadNotifier(2)
    /**
     * Checks the whole card entry on the CARD_NUMBER step; updateSubmitEnabled enables submit
     * there only when its error() is null.
     */
    private val cardDetailsValidator = CardDetailsValidator(NumberValidator(1), SessionSettings(3), application.resources)
    /**
     * Card number validity; on CARD_DETAILS it is combined with cardFieldState's completeness,
     * both for enabling submit and for choosing the button title.
     */
    private val cardNumberChecker = CardNumberChecker(NumberValidator(0))
    val cardFieldState = CardFieldValidator(CardFieldSource())
    val cardInputListener = AnalyticsModule(2)
    /**
     * Starts as false, so the non-null assertion in bindButton holds even before
     * updateSubmitEnabled first runs.
     */
    val submitEnabled = MutableLiveData(false)
    /**
     * Message resource id set by showErrorMessage and cleared after a delay; any non-null value
     * forces bindButton into the error state.
     */
    val errorText = MutableLiveData<Int?>(null)
    val detailsErrorText = MutableLiveData<Int?>(null)
    /**
     * Holds whichever error id mergeErrorCode picks from the store errors, errorText and
     * detailsErrorText.
     */
    private val combinedErrorText = MediatorLiveData<Int?>()

    init {
        // Reduces store errors to a message resource id through mapErrorCode, or to null when
        // there is no error or no code.
        val errorCodes = mainViewModel.paymentStore.state.errors.map(
            transform = { it?.error?.code?.let { it1 -> mapErrorCode(it1) } }
        )
        // The last argument tells mergeErrorCode which source fired, so it knows which of the
        // other two sources to fall back on.
        combinedErrorText.addSource(errorCodes) {
            mergeErrorCode(combinedErrorText, this, errorCodes, it, 1)
        }
        combinedErrorText.addSource(errorText) { mergeErrorCode(combinedErrorText, this, errorCodes, it, 2) }
        combinedErrorText.addSource(detailsErrorText) { mergeErrorCode(combinedErrorText, this, errorCodes, it, 3) }
        // Starts with no error before any source emits.
        combinedErrorText.value = null
    }

    /**
     * Flags the card number field whenever the store holds any error, whatever its code.
     */
    val cardNumberErrors = mainViewModel.paymentStore.state.errors.map({
        if (it?.error != null) {
            R.string.ym_check_card_number
        } else null
    })

    var cardState: CardDetails = CardDetails.EMPTY
    /**
     * Current step of the flow; it starts at CARD_NUMBER and decides behaviour in bindButton,
     * onButtonClick and updateSubmitEnabled.
     */
    val bindingStep = MutableLiveData(CardStep.CARD_NUMBER)

    fun bindButton(context: Context, button: BindCardButton, onClick: () -> Unit) {
        // Errors take precedence over the step: while errorText or the store error is set, the
        // button shows the failure title even during BINDING or DONE.
        val buttonModel = when {
            errorText.value != null || mainViewModel.paymentStore.state.errors.value?.error != null -> ErrorButton(context.getString(R.string.card_binding_failure))
            bindingStep.value == CardStep.BINDING -> ProgressButton(context.getString(R.string.card_binding_progress))
            bindingStep.value == CardStep.DONE -> DoneButton(context.getString(R.string.card_binding_success))
            bindingStep.value == CardStep.CARD_NUMBER || bindingStep.value == CardStep.CARD_DETAILS -> {
                // The bind title appears only on CARD_DETAILS with a valid number and complete
                // fields; on CARD_NUMBER the title is always the continue text, even when the
                // input is valid.
                val title = if (cardNumberChecker.isValid() && cardFieldState.isComplete() && bindingStep.value == CardStep.CARD_DETAILS) {
                    context.getString(R.string.ym_bind_card_title)
                } else {
                    context.getString(R.string.ym_continue_button)
                }
                EnabledButton(title, submitEnabled.value!!, onClick)
            }
            else -> null
        }

        // A null model, which happens only when bindingStep is null, leaves the button untouched.
        buttonModel ?: return
        // Every branch sets the title, disabled flag, click handler and state, then calls refresh
        // to apply them.
        when (buttonModel) {
            is EnabledButton -> {
                button.setTitle(buttonModel.title)
                button.setDisabled(!buttonModel.enabled)
                button.setOnClick(buttonModel.onClick)
                button.setState(BindCardButtonState.NORMAL)
                button.refresh()
            }
            is ErrorButton -> {
                button.setTitle(buttonModel.title)
                // Non-interactive states disable the button and swap in a no-op click handler, so
                // an earlier onClick cannot fire.
                button.setDisabled(true)
                button.setOnClick {}
                button.setState(BindCardButtonState.ERROR)
                button.refresh()
            }
            is ProgressButton -> {
                button.setTitle(buttonModel.title)
                button.setDisabled(true)
                button.setOnClick {}
                button.setState(BindCardButtonState.PROGRESS)
                button.refresh()
            }
            is DoneButton -> {
                button.setTitle(buttonModel.title)
                button.setDisabled(true)
                button.setOnClick {}
                button.setState(BindCardButtonState.DONE)
                button.refresh()
            }
        }
    }

    /**
     * Acts according to the current step and always returns true.
     */
    fun onButtonClick(): Boolean {
        // bindingStep must be non-null here, or the assertion throws.
        when (bindingStep.value!!) {
            CardStep.CARD_NUMBER -> {
                // On the first step the action counts as a cancellation: it is reported and the
                // flow goes back to the paywall.
                metrica.report(CardBindingCancelledEvent.CARD_BINDING_CANCELLED)
                mainViewModel.navigator.execute(FloatUtils.wrap(BackToPaywall))
            }

            CardStep.CARD_DETAILS -> {
                // postValue applies the change later on the main thread, so bindingStep.value
                // still reads CARD_DETAILS right after this call.
                bindingStep.postValue(CardStep.CARD_NUMBER)
            }

            CardStep.BINDING -> {
                metrica.report(CardBindingCancelledEvent.CARD_BINDING_CANCELLED)
                val bindingClient = ReleaseQualityInfo.sdkComponent().bindingClient()
                // Cancelling during binding reports the cancellation, flags the executor's active
                // call when one exists, dispatches ConfirmCardBinding to the store and returns to
                // CARD_DETAILS; the cast requires the executor to be a RequestExecutor.
                val confirmAction = ConfirmCardBinding()
                // Marks the in-flight binding request as cancelled.
                (bindingClient.executor as RequestExecutor).activeCall?.cancelled = true
                mainViewModel.paymentStore.reduce(confirmAction)
                bindingStep.value = CardStep.CARD_DETAILS
            }

            CardStep.DONE -> {
                // Once binding is done, the action clears the navigator.
                mainViewModel.navigator.clear()
            }
        }
        return true
    }

    /**
     * The message stays for the long-animation duration read from resources, then the dispatcher
     * callback resets errorText to null, which also lifts bindButton's error state.
     */
    fun showErrorMessage(messageId: Int) {
        errorText.value = messageId
        val resources = getApplication<Application>().resources
        mainViewModel.dispatcher.invoke(resources.getInteger(R.integer.ym_long_animation_duration_ms).toLong()) {
            errorText.value = null
        }
    }

    fun updateSubmitEnabled() {
        // Submit is possible only on the two input steps; BINDING and DONE always disable it.
        val canSubmit = when (bindingStep.value!!) {
            CardStep.CARD_NUMBER -> cardDetailsValidator.error() == null
            // The focused field decides here: with the details field focused, its completeness
            // alone enables submit; with the number field focused, its validity alone does; with
            // neither focused, both must pass. For example, an invalid number with focus on
            // complete details still enables submit.
            CardStep.CARD_DETAILS -> {
                (cardFieldState.input().hasFocus && cardFieldState.isComplete()) ||
                    (cardNumberChecker.input().hasFocus && cardNumberChecker.isValid()) ||
                    (!cardFieldState.input().hasFocus && !cardNumberChecker.input().hasFocus &&
                        cardFieldState.isComplete() && cardNumberChecker.isValid())
            }
            CardStep.BINDING -> false
            CardStep.DONE -> false
        }
        submitEnabled.value = canSubmit
    }

    /**
     * Maps the ordinal of the binding error code to a message; every listed ordinal except 2 also
     * reports CARD_BINDING_FAILED, while 2 and unlisted ordinals only show a message, the latter
     * the generic unknown-error text.
     */
    fun showError(checkoutError: BindingException) = when (ArrayFactory.ordinal(checkoutError.code)) {
        1, 8 -> {
            metrica.report(CardBindingFailedEvent.CARD_BINDING_FAILED)
            showErrorMessage(R.string.ym_bind_card_failed)
        }
        3 -> {
            metrica.report(CardBindingFailedEvent.CARD_BINDING_FAILED)
            showErrorMessage(R.string.ym_bind_card_insufficient_balance)
        }
        9, 15 -> {
            metrica.report(CardBindingFailedEvent.CARD_BINDING_FAILED)
            showErrorMessage(R.string.ym_bind_card_country_error)
        }
        10 -> {
            metrica.report(CardBindingFailedEvent.CARD_BINDING_FAILED)
            showErrorMessage(R.string.ym_bind_card_name_error)
        }
        11 -> {
            metrica.report(CardBindingFailedEvent.CARD_BINDING_FAILED)
            showErrorMessage(R.string.ym_bind_card_number_error)
        }
        4 -> {
            metrica.report(CardBindingFailedEvent.CARD_BINDING_FAILED)
            showErrorMessage(R.string.ym_bind_card_payment_system_error)
        }
        5 -> {
            metrica.report(CardBindingFailedEvent.CARD_BINDING_FAILED)
            showErrorMessage(R.string.ym_bind_card_setup_error)
        }
        6 -> {
            metrica.report(CardBindingFailedEvent.CARD_BINDING_FAILED)
            showErrorMessage(R.string.ym_bind_card_gateway_error)
        }
        7 -> {
            metrica.report(CardBindingFailedEvent.CARD_BINDING_FAILED)
            showErrorMessage(R.string.ym_bind_card_technical_error)
        }
        13 -> {
            metrica.report(CardBindingFailedEvent.CARD_BINDING_FAILED)
            showErrorMessage(R.string.ym_bind_card_merchant_not_allowed)
        }
        2 -> showErrorMessage(R.string.ym_bind_card_duplicate_error)
        14 -> {
            metrica.report(CardBindingFailedEvent.CARD_BINDING_FAILED)
            showErrorMessage(R.string.ym_bind_card_service_error)
        }
        else -> showErrorMessage(R.string.ym_error_unknown)
    }

    companion object {
        // Picks the first available error message, starting with the source that changed.
        fun mergeErrorCode(target: MediatorLiveData<Int?>, owner: CardBindingViewModel, source: LiveData<Int?>, value: Int?, step: Int) {
            // Step 1 is the store error source, 2 is errorText and 3 is detailsErrorText; the new
            // value wins and the other two sources follow as fallbacks. For example, with step 2,
            // a null value and a store error id of 5, the target becomes 5; any other step number
            // clears the target.
            target.value = when (step) {
                3 -> value ?: source.value ?: owner.errorText.value
                2 -> value ?: source.value ?: owner.detailsErrorText.value
                1 -> value ?: owner.errorText.value ?: owner.detailsErrorText.value
                else -> null
            }
        }
    }
}
