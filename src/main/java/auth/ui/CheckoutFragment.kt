/*
 * Drives a checkout screen from a view model shared with the parent fragment. It renders the
 * header avatar, the checkout button, the selected-card row and a disclaimer with a tappable
 * license link. Once the view exists, onViewCreated binds it and subscribes to avatar and screen
 * state, and each change re-renders the matching widgets. onStart asks for cards or a session when
 * cards are not yet loaded, and starts the avatar load. Every render reads binding, so it must run
 * between onViewCreated and onDestroyView.
 */
package auth.ui

import app.di2.ComponentHolder
import domain.CheckoutErrorWithReason
import domain.GeneralCheckoutError
import ui.binding.CheckoutFragmentBinding
import ui.button.CheckoutButtonState
import ui.event.LoadCardsAction
import ui.event.LoadSessionAction
import ui.factory.ViewModelFactory
import ui.format.AmountFormatter
import ui.format.DecimalPattern
import ui.header.renderHeader
import ui.model.AvatarEmpty
import ui.model.AvatarReady
import ui.model.CardItemAddNew
import ui.model.CardItemLoading
import ui.model.CardItemSelected
import ui.model.CheckoutClickHandlers
import ui.model.CheckoutDone
import ui.model.CheckoutFailed
import ui.model.CheckoutHeaderState
import ui.model.CheckoutLoading
import ui.model.CheckoutProcessing
import ui.model.CheckoutReady
import ui.state.CheckoutViewModel

import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import android.os.Vibrator
import android.text.Annotation
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged

import java.math.BigDecimal
import java.text.NumberFormat

import com.yandex.pay.core.ui.views.AvatarView

class CheckoutFragment : ViewModelFragment<CheckoutViewModel>(R.layout.checkout_fragment) {

    /**
     * Holds the view binding only while the view exists: it is set in onViewCreated and cleared in
     * onDestroyView.
     */
    private var _binding: CheckoutFragmentBinding? = null

    /**
     * Throws IllegalArgumentException through requireNotNull if read before onViewCreated or after
     * onDestroyView.
     */
    val binding: CheckoutFragmentBinding
        get() = requireNotNull(_binding)

    /**
     * The component is fetched once, on the factory's first use, with no locking, so that first
     * use must come from a single thread.
     */
    private val coreComponentLazy = lazy(LazyThreadSafetyMode.NONE, ComponentHolder::get)
    private val viewModelFactory = ViewModelFactory(this) { coreComponentLazy.value.checkoutViewModel() }

    /**
     * Scoped to the parent fragment, so sibling fragments of the same parent share this view model
     * instance.
     */
    val viewModel: CheckoutViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory },
    )

    /**
     * Also re-renders the avatar, because its disabled flag comes from the view model and not from
     * these views.
     */
    fun setControlsEnabled(enabled: Boolean) {
        with(binding) {
            disclaimerTextView.isEnabled = enabled
            headerView.isEnabled = enabled
            cardItem.isEnabled = enabled
        }
        updateAvatar()
    }

    fun updateAvatar() {
        val vm = viewModel
        val avatar = binding.headerView.avatar
        // Returns without rendering while avatar state is unset; a ready avatar is rebuilt so its
        // enabled flag reflects isAvatarEnabled() now, not when the state was posted.
        val state = when (val current = vm.avatarState.value ?: return) {
            AvatarEmpty -> current
            is AvatarReady -> AvatarReady(current.avatar, vm.isAvatarEnabled())
        }
        when (state) {
            is AvatarEmpty -> {
                avatar.name = ""
                avatar.isDisabled = true
                avatar.image = null
                (avatar as AvatarView).updateView()
            }
            is AvatarReady -> {
                avatar.name = state.avatar.name
                avatar.isDisabled = !state.enabled
                avatar.image = state.avatar.image
                (avatar as AvatarView).updateView()
            }
        }
    }

    fun updateCheckoutButton() {
        val vm = viewModel
        val button = binding.checkoutButton
        // The checks below run in priority order: error, then result, then loading, then checkout
        // in progress, then ready. An error therefore hides a result, and loading hides an
        // in-progress checkout.
        val error = vm.checkoutError.value
        val checkoutModel = vm.checkoutModel
        val buttonState = if (error != null) {
            // A general error is simply cleared, while an error with a reason is passed back so
            // the view model can react to that specific error.
            val onErrorShown: () -> Unit = when (error) {
                is GeneralCheckoutError -> {
                    { vm.clearError() }
                }
                is CheckoutErrorWithReason -> {
                    { vm.onErrorShown(error) }
                }
            }
            val resources = vm.getApplication<Application>().resources
            // Keeps the error state visible for a configured time before running the follow-up action
            checkoutModel.postDelayed(resources.getInteger(2131492987).toLong(), onErrorShown)
            CheckoutFailed
        } else if (vm.checkoutResult() != null) {
            // A finished checkout vibrates for a length read from an integer resource, if the
            // device has a vibrator service.
            val applicationContext = vm.getApplication<Application>().applicationContext
            val vibrator = ContextCompat.getSystemService(applicationContext, Vibrator::class.java)
            vibrator?.vibrate(applicationContext.resources.getInteger(2131492989).toLong())
            CheckoutDone
        } else if (checkoutModel.isLoading()) {
            CheckoutLoading
        } else if (vm.isCheckingOut()) {
            CheckoutProcessing
        } else {
            val amount = checkoutModel.paymentSession().total.amount
            // Throws if the cards LiveData has no value yet; a null or empty list leaves the
            // button shown but disabled.
            val cards = vm.paymentData().cards.value!!.cards
            CheckoutReady(
                checkoutButtonValue = amount,
                disabled = cards.isNullOrEmpty(),
                checkout = vm::checkout
            )
        }

        val renderer = vm.checkoutButtonRenderer
        when (buttonState) {
            is CheckoutReady -> {
                button.apply {
                    state = CheckoutButtonState.NORMAL
                    isDisabled = buttonState.disabled
                    // Example: if the pattern accepts "12.5" and the formatter holds Locale.US
                    // with USD, the button shows "$12.50". A string the pattern rejects, or that
                    // BigDecimal cannot parse, is shown unchanged.
                    val formatter = renderer.b as AmountFormatter
                    val amount = buttonState.checkoutButtonValue
                    val decimal = try {
                        if (DecimalPattern.regex.matches(amount)) BigDecimal(amount) else null
                    } catch (e: NumberFormatException) {
                        null
                    }
                    val formatted = decimal?.let {
                        val currencyInstance = NumberFormat.getCurrencyInstance(formatter.locale)
                        currencyInstance.currency = formatter.currency
                        currencyInstance.format(it)
                    }
                    value = formatted ?: amount
                    onClick = buttonState.checkout
                    updateView()
                }
            }
            is CheckoutProcessing -> {
                // Every state other than ready disables the button, clears its text and installs a
                // state-specific click handler.
                button.apply {
                    state = CheckoutButtonState.CHECKING_OUT
                    isDisabled = true
                    value = ""
                    onClick = CheckoutClickHandlers.checkingOut
                    updateView()
                }
            }
            is CheckoutLoading -> {
                button.apply {
                    state = CheckoutButtonState.LOADING
                    isDisabled = true
                    value = ""
                    onClick = CheckoutClickHandlers.loading
                    updateView()
                }
            }
            is CheckoutDone -> {
                button.apply {
                    state = CheckoutButtonState.CHECKED_OUT
                    isDisabled = true
                    value = ""
                    onClick = CheckoutClickHandlers.checkedOut
                    updateView()
                }
            }
            is CheckoutFailed -> {
                button.apply {
                    state = CheckoutButtonState.ERROR
                    isDisabled = true
                    value = ""
                    onClick = CheckoutClickHandlers.failed
                    updateView()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so no render after this point can reach views that are being torn
        // down.
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        val vm = viewModel
        val checkoutModel = vm.checkoutModel
        // Loads only when nothing is in flight and the card list is still null. An empty list
        // counts as loaded and is not fetched again.
        if (!checkoutModel.isLoading() && vm.paymentData().cards.value!!.cards == null) {
            val userState = vm.paymentData().userState.value!!
            val events = checkoutModel.events
            if (!userState.loading && userState.account != null) {
                // Re-reads the same user state, so unless it changed in between, hasAccount is
                // true and the action receives false.
                val currentUserState = vm.paymentData().userState.value!!
                val hasAccount = !currentUserState.loading && currentUserState.account != null
                events.send(LoadCardsAction(!hasAccount))
            } else {
                // Without a settled account, the session is loaded instead of cards.
                events.send(LoadSessionAction(checkoutModel.paymentSession()))
            }
        }

        val currentViewModel = viewModel
        // Skipped once the avatar is ready, so returning to the screen does not reload it.
        if (currentViewModel.avatarState.value !is AvatarReady) {
            currentViewModel.avatarLoader.load { currentViewModel.loadAvatar() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = CheckoutFragmentBinding.bind(view)

        // distinctUntilChanged keeps equal consecutive values from triggering a redraw; one
        // screen-state change updates both the button and the card row.
        viewModel.avatarState.distinctUntilChanged().observe(viewLifecycleOwner) { updateAvatar() }
        viewModel.screenState.distinctUntilChanged().observe(viewLifecycleOwner) {
            updateCheckoutButton()
            updateCardItem()
        }

        with(binding) {
            headerView.onAvatarClickListener = { viewModel.onAvatarClicked() }
            renderHeader(CheckoutHeaderState, headerView)

            val vm = viewModel
            val text = getText(R.string.license_agreement_text)
            val activity = requireActivity()
            val onLinkClicked: () -> Unit = { vm.openLicenseAgreement(activity) }
            val linkSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onLinkClicked()
                }
            }
            val styler = vm.textStyler

            // getText returns a SpannedString only when the resource carries markup; a plain
            // string resource would make this cast throw.
            val spanned = text as SpannedString
            val spannable = SpannableString(spanned)
            val annotations = spanned.getSpans(0, spanned.length, Annotation::class.java)
            // The link part of the text is marked with an <annotation> in the string resource
            val linkAnnotation = annotations?.firstOrNull { it.value == "license_agreement_link" }
            if (linkAnnotation != null) {
                // The click span and the color span cover the same annotated range, so the
                // tappable part is also the colored part.
                spannable.setSpan(
                    linkSpan,
                    spanned.getSpanStart(linkAnnotation),
                    spanned.getSpanEnd(linkAnnotation),
                    33
                )
                // The link color is resolved through ResourcesCompat, using objects taken from the
                // view model's text styler.
                val linkColor = ResourcesCompat.getColor(
                    styler.a as Resources,
                    R.color.bnpl_color_active_link,
                    styler.b as Resources.Theme
                )
                spannable.setSpan(
                    ForegroundColorSpan(linkColor),
                    spanned.getSpanStart(linkAnnotation),
                    spanned.getSpanEnd(linkAnnotation),
                    0
                )
            }
            disclaimerTextView.text = spannable
            // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
            disclaimerTextView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun updateCardItem() {
        val newCardText = getString(2131952215)
        val vm = viewModel
        val cardItem = binding.cardItem
        val cards = vm.paymentData().cards.value!!.cards
        // A non-empty list wins over loading, so the selected card stays visible during a reload.
        // If selectedIndex is out of range, the method returns without rendering and the row keeps
        // its previous state.
        val itemState = if (!cards.isNullOrEmpty()) {
            val cardsState = vm.paymentData().cards.value!!
            val card = cardsState.cards?.getOrNull(cardsState.selectedIndex) ?: return
            CardItemSelected(card, true) { vm.openCardList() }
        } else if (vm.checkoutModel.isLoading()) {
            CardItemLoading
        } else {
            // With no cards and no load in progress, the row offers to add a card, and a tap calls
            // addNewCard.
            CardItemAddNew(newCardText) { vm.addNewCard() }
        }
        vm.cardItemRenderer.render(itemState, cardItem)
    }

    companion object
}
