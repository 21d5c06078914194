/*
 * Drives a card-entry form through three substates: the card number, then expiry date and CVN,
 * then a binding request. onViewCreated creates the view binding, observes the view model's
 * LiveData, restores or picks the substate, and attaches three controllers owned by the view model
 * to their input views. onDestroyView detaches them in the same order before dropping the binding,
 * and checks on both sides require each controller to be attached to this fragment's input or to
 * none. Edits in any field re-run setupBindButton, and keyboard actions and the bind button go to
 * bindCardButtonTapped, which advances the substate, shows a validation error or starts the
 * request.
 */
package auth.ui

import actions.UpdateErrorMessage
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import api.BindCardApi
import cardbinding.CardBindingModule
import cardbinding.CardBindingSubstate
import ui.state.CardBindingViewModel
import com.yandex.pay.core.ui.views.CvnInput
import com.yandex.pay.core.ui.views.ExpirationDateInput
import config.ApiConfig
import core.CardNetworks
import core.ErrorMessage
import core.Metrics
import ui.binding.CardFormBinding
import app.di2.ComponentHolder
import errors.ErrorReporter
import extensions.toggleVisibility
import formatting.CardNumberFormatter
import app.keyboard.ShowKeyboardRunnable
import app.parcel.CardDetails
import network.HttpClient
import presenters.BackButton
import presenters.CardNumberState
import promise.AsyncPromise
import promise.Promises
import promise.RequestParams
import promise.subscribe
import promise.then

@Suppress("TooManyFunctions")
internal class CardBindingFragment : ViewModelFragment<CardBindingViewModel>(R.layout.bind_card_form) {

    /**
     * No synchronisation is used, so the first read must happen on a single thread; the view-model
     * factory is taken from it.
     */
    private val coreComponent by lazy(LazyThreadSafetyMode.NONE, ComponentHolder::get)

    /**
     * Non-null only between onViewCreated and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: CardFormBinding? = null

    private val requireBinding: CardFormBinding
        get() = requireNotNull(binding)

    /**
     * onStop removes every pending callback and message queued on this handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val viewModel: CardBindingViewModel by viewModels { coreComponent.viewModelFactory }

    /**
     * Hides the keyboard, hands back handling to the view model and always returns true.
     */
    override fun allowsBackPress(): Boolean {
        hideKeyboard()
        viewModel.onBackPressed()
        return true
    }

    /**
     * For each controller this clears the input's error callback, checks the controller is
     * attached to this input or to none, drops its callbacks and formatters, then detaches it.
     * binding is nulled only after that, because every step reads requireBinding.
     */
    override fun onDestroyView() {
        val cardNumberViewModel = viewModel
        val cardNumberInput = requireBinding.cardNumberInput
        cardNumberInput.setOnError(null)
        val cardNumberController = cardNumberViewModel.cardNumberController
        val boundCardNumberInput = cardNumberController.view
        check(boundCardNumberInput == null || boundCardNumberInput == cardNumberInput) {
            "Controller is actually bound to another view."
        }
        // Resetting number and text leaves the controller empty for the next view;
        // setupCardNumberEditText refills it from cardDetails.
        cardNumberController.cardNumber = ""
        cardNumberController.text = ""
        cardNumberController.onDone = null
        // Formatters are cleared on whatever view is still attached, before the reference is
        // dropped.
        cardNumberController.view?.run {
            setContentFormatter(null)
            setOnFinishEditing(null)
        }
        cardNumberController.view = null

        val cvnViewModel = viewModel
        val cvnInput = requireBinding.cvnInput
        cvnInput.setOnError(null)
        val cvnController = cvnViewModel.cvnController
        val boundCvnInput = cvnController.view
        check(boundCvnInput == null || boundCvnInput == cvnInput) {
            "Controller is actually bound to another view."
        }
        cvnController.onCvnUpdated = null
        cvnController.view?.setOnFinishEditing(null)
        cvnController.view = null

        val expirationDateViewModel = viewModel
        val expirationDateInput = requireBinding.expirationDateInput
        expirationDateInput.setOnError(null)
        val expirationDateController = expirationDateViewModel.expirationDateController
        val boundExpirationDateInput = expirationDateController.view
        check(boundExpirationDateInput == null || boundExpirationDateInput == expirationDateInput) {
            "Controller is actually bound to another view."
        }
        expirationDateController.onDateUpdated = null
        expirationDateController.view?.run {
            setContentFormatter(null)
            setOnFinishEditing(null)
            setOnValueChanged(null)
        }
        expirationDateController.view = null

        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val viewModel = viewModel
        // The substate is saved by enum name and read back with valueOf in onViewCreated; the !!
        // relies on onViewCreated having set the substate.
        outState.putString(KEY_STATE, viewModel.cardBindingSubstate.value!!.name)
        outState.putParcelable(KEY_CARD_DETAILS, viewModel.cardDetails)
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = CardFormBinding.bind(view)
        // distinctUntilChanged skips repeated equal values, so the button and form state are not
        // rebuilt needlessly; visibility and focus events are delivered on every emission.
        viewModel.cardBindingSubstate.distinctUntilChanged().observe(viewLifecycleOwner) { setupBindButton() }
        viewModel.isFormEnabled.distinctUntilChanged().observe(viewLifecycleOwner) { setFormEnabled(it) }
        viewModel.areCardDetailsVisible.observe(viewLifecycleOwner) { setFieldsVisibility(it) }
        viewModel.moveFocusEvent.observe(viewLifecycleOwner) { moveFocus() }

        val timerViewModel = viewModel
        val resources = timerViewModel.getApplication<Application>().resources
        // The delay comes from an integer resource and onDelayElapsed is scheduled through the
        // interactor once it passes.
        val delay = resources.getInteger(2131492984).toLong()
        timerViewModel.interactor.schedule(delay) { timerViewModel.onDelayElapsed() }

        val substateViewModel = viewModel
        val substate = substateViewModel.cardBindingSubstate
        // With a saved bundle, a missing key restores CARD_NUMBER; a null result from the BINDING
        // check falls back to CARD_DETAILS. Without one, the substate is CARD_NUMBER when
        // cardDetails is EMPTY and CARD_DETAILS otherwise.
        if (savedInstanceState != null) {
            var restoredSubstate: CardBindingSubstate? = savedInstanceState.getString(KEY_STATE, null)
                ?.let { CardBindingSubstate.valueOf(it) }
                ?: CardBindingSubstate.CARD_NUMBER
            if (restoredSubstate == CardBindingSubstate.BINDING) {
                // Without any binding data in the store the binding state is not restored
                val bindingResult = substateViewModel.interactor.store.cardBinding.result.value
                // A null result makes both safe calls null, so it counts as no data. Example: a
                // saved "BINDING" with neither card nor error in the store reopens the form at
                // CARD_DETAILS instead of waiting on a request.
                if (bindingResult?.card == null && bindingResult?.error == null) {
                    restoredSubstate = null
                }
            }
            substate.value = restoredSubstate ?: CardBindingSubstate.CARD_DETAILS
            // A missing parcelable resets the details to EMPTY.
            substateViewModel.cardDetails =
                savedInstanceState.getParcelable(KEY_CARD_DETAILS) ?: CardDetails.EMPTY
        } else {
            substate.value = if (substateViewModel.cardDetails == CardDetails.EMPTY) {
                CardBindingSubstate.CARD_NUMBER
            } else {
                CardBindingSubstate.CARD_DETAILS
            }
        }

        val headerViewModel = viewModel
        val headerView = requireBinding.headerView
        // The header back button calls the same onBackPressed as allowsBackPress, but does not
        // hide the keyboard first.
        headerViewModel.headerController.bind(BackButton(headerViewModel::onBackPressed), headerView)

        // The fields are set up after the substate is chosen, and setupBindButton runs last so it
        // reads the final state.
        setupCardNumberEditText()
        setupExpirationDateEditText()
        setupCvnEditText()
        setupBindButton()
    }

    /**
     * Clears focus from all three inputs, then hides the soft keyboard using the root view's
     * window token.
     */
    private fun hideKeyboard() = with(requireBinding) {
        cardNumberInput.input.clearFocus()
        expirationDateInput.input.clearFocus()
        cvnInput.input.clearFocus()
        // hideSoftKeyboard
        val content = requireBinding.root
        val imm = content.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(content.windowToken, 0)
    }

    /**
     * One flag disables the button and all three inputs together.
     */
    private fun setFormEnabled(isEnabled: Boolean) = with(requireBinding) {
        val isDisabled = !isEnabled
        bindButton.setDisabled(isDisabled)
        cardNumberInput.setDisabled(isDisabled)
        expirationDateInput.setDisabled(isDisabled)
        cvnInput.setDisabled(isDisabled)
    }

    /**
     * Builds a Present state when the saved number is not blank and an Empty state otherwise; both
     * forward completion to onCardNumberInputDone. The check rejects a controller still attached
     * to a different view, and the controller is reset before it is bound.
     */
    private fun setupCardNumberEditText() {
        val binding = requireBinding
        val viewModel = viewModel
        val cardNumberInput = binding.cardNumberInput
        val cardNumberState = if (viewModel.cardDetails.cardNumber.isNotBlank()) {
            CardNumberState.Present(viewModel.cardDetails.cardNumber, viewModel::onCardNumberInputDone)
        } else {
            CardNumberState.Empty(viewModel::onCardNumberInputDone)
        }
        val controller = viewModel.cardNumberController
        val boundInput = controller.view
        check(boundInput == null || boundInput == cardNumberInput) {
            "Controller is already bound to another view. Unbind first."
        }
        controller.cardNumber = ""
        controller.text = ""
        controller.view = cardNumberInput
        controller.onDone = cardNumberState.onDone
        // Formatter and finish-editing hooks are installed only after the view is assigned,
        // because requireView needs it.
        controller.requireView().setContentFormatter(controller::formatTextFieldContents)
        controller.requireView().setOnFinishEditing(controller::onFinishEditing)
        when (cardNumberState) {
            is CardNumberState.Empty -> Unit
            is CardNumberState.Present -> {
                // The payment system is cleared first and then set again from the digits of the
                // restored number.
                controller.setPaymentSystem(null)
                // Keeps only digits, e.g. "4111 1111" becomes "41111111".
                val digits = cardNumberState.cardNumber.filter { it.isDigit() }
                @Suppress("UNUSED_VARIABLE")
                val knownNetworks = CardNetworks.all
                controller.setPaymentSystem(io.sentry.config.a_2.k(digits))
                // When normalisation yields null the stored number becomes empty; the visible text
                // still gets the raw saved number.
                controller.cardNumber = CardNumberFormatter.normalize(digits) ?: ""
                controller.updateText(controller.inputState, cardNumberState.cardNumber)
            }
        }
        // Errors go to the view model, focus switches the view model to the number step, the
        // keyboard action behaves like the bind button, and edits refresh the button.
        cardNumberInput.apply {
            setOnError(viewModel::signalValidationError)
            setOnFocusGained(this@CardBindingFragment.viewModel::moveToCardNumberInput)
            setOnKeyboardAction(::bindCardButtonTapped)
            setOnValueChanged(::onCardNumberChanged)
        }
    }

    private fun onCardNumberChanged() {
        setupBindButton()
    }

    /**
     * Acts only while expiry or CVN is invalid. A valid, focused expiry hands focus to CVN, and a
     * valid, focused CVN hands it to expiry; with both invalid or focus elsewhere nothing moves.
     * Example: a valid expiry typed while CVN is empty moves focus to CVN.
     */
    private fun moveFocus() {
        val expirationDateInput = requireBinding.expirationDateInput
        val isExpirationDateValid = viewModel.expirationDateController.isValid()
        val cvnInput = requireBinding.cvnInput
        val isCvnValid = viewModel.cvnController.isValid()
        if (!isExpirationDateValid || !isCvnValid) {
            when {
                isExpirationDateValid && expirationDateInput.hasFocus -> {
                    cvnInput.input.run {
                        requestFocus()
                        // Posting the keyboard runnable lets it run after the focus request has
                        // been handled.
                        post(ShowKeyboardRunnable(this))
                    }
                }
                isCvnValid && cvnInput.hasFocus -> {
                    expirationDateInput.input.run {
                        requestFocus()
                        post(ShowKeyboardRunnable(this))
                    }
                }
            }
        }
    }

    private fun onExpirationDateChanged() {
        setupBindButton()
        moveFocus()
    }

    /**
     * Same binding steps as the card number field, with date callbacks instead.
     */
    private fun setupExpirationDateEditText() {
        val binding = requireBinding
        val viewModel = viewModel
        val expirationDateInput = binding.expirationDateInput
        val onDateUpdated = viewModel::updateExpirationDate
        val controller = viewModel.expirationDateController
        val boundInput = controller.view
        check(boundInput == null || boundInput == expirationDateInput) {
            "Controller is already bound to another view. Unbind first."
        }
        controller.view = expirationDateInput
        controller.onDateUpdated = onDateUpdated
        controller.requireView().setContentFormatter(controller::formatContent)
        controller.requireView().setOnFinishEditing(controller::onFinishEditing)
        (controller.requireView() as ExpirationDateInput).input
            .setFilters(arrayOf(DigitsKeyListener(), InputFilter.LengthFilter(CARD_EXPIRATION_LENGTH)))
        expirationDateInput.apply {
            setOnError(viewModel::signalValidationError)
            setOnKeyboardAction(::bindCardButtonTapped)
            setOnValueChanged(::onExpirationDateChanged)
        }
    }

    private fun setupCvnEditText() {
        val binding = requireBinding
        val viewModel = viewModel
        val cvnInput = binding.cvnInput
        val onCvnUpdated = viewModel::updateCvn
        val controller = viewModel.cvnController
        val boundInput = controller.view
        check(boundInput == null || boundInput == cvnInput) {
            "Controller is already bound to another view. Unbind first."
        }
        controller.view = cvnInput
        controller.onCvnUpdated = onCvnUpdated
        controller.requireView().setOnFinishEditing(controller::onFinishEditing)
        val cvnView = controller.requireView()
        // The CVN length limit comes from the controller's card scheme at setup time.
        val cvnLength = controller.cardScheme.cvnLength
        (cvnView as CvnInput).input.setFilters(arrayOf(InputFilter.LengthFilter(cvnLength)))
        cvnInput.apply {
            setOnError(viewModel::signalValidationError)
            setOnKeyboardAction(::bindCardButtonTapped)
            setOnValueChanged(::onCvnChanged)
        }
    }

    private fun onCvnChanged() {
        setupBindButton()
        moveFocus()
    }

    /**
     * Expiry, CVN and both dividers are always shown or hidden together.
     */
    private fun setFieldsVisibility(shouldBeVisible: Boolean) {
        requireBinding.expirationDateInput.toggleVisibility(shouldBeVisible)
        requireBinding.cvnDivider.toggleVisibility(shouldBeVisible)
        requireBinding.cvnInput.toggleVisibility(shouldBeVisible)
        requireBinding.expirationDateDivider.toggleVisibility(shouldBeVisible)
    }

    /**
     * In CARD_NUMBER a valid number moves to CARD_DETAILS, otherwise its error is shown. In
     * CARD_DETAILS valid fields start binding, otherwise an error or focus move follows. BINDING
     * ignores taps.
     */
    private fun bindCardButtonTapped() {
        when (viewModel.cardBindingSubstate.value!!) {
            CardBindingSubstate.CARD_NUMBER -> {
                val error = viewModel.cardNumberController.validationError()
                if (error == null) {
                    // postValue applies the change later on the main thread rather than in this
                    // call.
                    viewModel.cardBindingSubstate.postValue(CardBindingSubstate.CARD_DETAILS)
                } else {
                    requireBinding.cardNumberInput.showError(error)
                }
            }
            CardBindingSubstate.CARD_DETAILS -> {
                if (viewModel.expirationDateController.validationError() == null &&
                    viewModel.cvnController.validationError() == null
                ) {
                    hideKeyboard()
                    val viewModel = viewModel
                    // BINDING is set synchronously before the request starts, so a repeated tap
                    // falls into the BINDING branch and cannot start a second request.
                    viewModel.cardBindingSubstate.value = CardBindingSubstate.BINDING
                    val interactor = viewModel.interactor
                    val store = interactor.store
                    val cardDetails = viewModel.cardDetails
                    val expirationMonth = cardDetails.expirationMonth.toString()
                    val expirationYear = cardDetails.expirationYear.toString()
                    val cardNumber = cardDetails.cardNumber
                    val cvn = cardDetails.cvn
                    val errorMessage = ErrorMessage()
                    val scheduler = CardBindingModule.coreComponent().scheduler()
                    val apiProvider = CardBindingModule.coreComponent().apiProvider()
                    val dispatch = interactor.store::dispatch
                    val doneBinding = viewModel::doneBinding

                    // finished lets doneBinding run at most once. Example: onCardBound posts
                    // finishBinding, which calls doneBinding(null); a later promise error posts
                    // onFinished(error), which then does nothing.
                    var finished = false
                    lateinit var onFinished: (Throwable?) -> Unit
                    onFinished = { error ->
                        if (!finished) {
                            finished = true
                            doneBinding(error)
                        }
                    }
                    val finishBinding = {
                        if (!finished) {
                            onFinished(null)
                        }
                    }
                    // Results are posted to the scheduler, so doneBinding runs there and not on
                    // the thread that settles the promise.
                    val onResult = { error: Throwable? ->
                        scheduler.post { onFinished(error) }
                    }
                    // A bound card finishes as success through the scheduler. The later promise
                    // result is then ignored by the finished flag.
                    val onCardBound: () -> Unit = { scheduler.post { finishBinding() } }

                    val api = apiProvider.api as BindCardApi
                    api.onCancel = {}
                    val tracker = Metrics.event("bind_new_card")
                    @Suppress("UNUSED_VARIABLE")
                    val environment = (api.config as ApiConfig).environment
                    // Expiry month and year are sent as their decimal strings, next to the card
                    // number and CVN.
                    val params = RequestParams()
                    params.put("cvn", cvn)
                    params.put("card_number", cardNumber)
                    params.put("expiration_year", expirationYear)
                    params.put("expiration_month", expirationMonth)
                    val encryptionResult = (api.encryptor as com.google.android.gms.cast.tv.internal.q_2).H(params)
                    // A failed encryption is reported and turned into a rejected promise, so it
                    // still reaches onResult as an error.
                    val bindingPromise = if (encryptionResult.isFailure()) {
                        val error = encryptionResult.error
                        ErrorReporter.report(error)
                        Promises.rejected(error)
                    } else {
                        val data = encryptionResult.value() as String
                        val client = api.client as HttpClient
                        // The encrypted payload is posted on the default promise scheduler, then
                        // the response is parsed, validated and completed with the steps chained
                        // by then; completeBinding receives onCardBound.
                        AsyncPromise(Promises.defaultScheduler) { client.post(data) }
                            .then { api.parseResponse(it) }
                            .then { api.validateResponse(it) }
                            .then { api.completeBinding(it, onCardBound) }
                    }
                    // The tracker receives the same promise that the result handlers subscribe to.
                    tracker.track(bindingPromise)
                    // Success reports a null error and failure reports the thrown error, both
                    // through onResult.
                    bindingPromise
                        .subscribe(onSuccess = { onResult(null) })
                        .subscribe(onError = { onResult(it) })
                    // Dispatched right after the request is started, not when it settles.
                    dispatch(UpdateErrorMessage(errorMessage))
                } else {
                    // The focused field is checked first; if it has an error, that error is shown
                    // and the method returns. Otherwise focus moves, e.g. a focused valid CVN with
                    // an invalid expiry sends focus to the expiry.
                    if (requireBinding.expirationDateInput.hasFocus) {
                        viewModel.expirationDateController.validationError()?.let {
                            requireBinding.expirationDateInput.showError(it)
                            return
                        }
                    } else if (requireBinding.cvnInput.hasFocus) {
                        viewModel.cvnController.validationError()?.let {
                            requireBinding.cvnInput.showError(it)
                            return
                        }
                    } else if (requireBinding.cardNumberInput.hasFocus) {
                        viewModel.cardNumberController.validationError()?.let {
                            requireBinding.cardNumberInput.showError(it)
                            return
                        }
                    }
                    moveFocus()
                }
            }
            CardBindingSubstate.BINDING -> Unit
        }
    }

    /**
     * Recomputes the button state, then lets the view model configure the button with the tap
     * handler; it runs on each substate change and each field edit.
     */
    private fun setupBindButton() {
        viewModel.updateBindButtonState()
        val viewModel = viewModel
        val context = requireContext()
        viewModel.setup(context, requireBinding.bindButton, ::bindCardButtonTapped)
    }

    companion object {
        /**
         * Bundle keys used in onSaveInstanceState and read back in onViewCreated.
         */
        private const val KEY_STATE = "com.yandex.pay.CardBindingState"
        private const val KEY_CARD_DETAILS = "com.yandex.pay.CardDetails"
        /**
         * Upper bound for the expiry input length filter.
         */
        private const val CARD_EXPIRATION_LENGTH = 4
    }
}
