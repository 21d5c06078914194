/*
 * Card payment screen: it takes the goods and store type from its arguments into PaymentViewModel,
 * sends on-screen keyboard keys to whichever of three labels is selected, and renders the events
 * the view model emits. A key goes to onKeyboardButtonClick with the field index and current text.
 * The field lambdas answer with text, pay button and validity events, which the collector in
 * createStopJob applies to the binding, moving selection from card number to expiry to CVV.
 * OpenBuyProgressScreen hands the token to BuyProgressFragment, and CloseScreen finishes the host
 * activity.
 */
package app.payment

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import android.widget.TextView
import app.model.Goods
import app.billing.BuyProgressFragment
import app.screens.CardNumberValid
import app.screens.CloseScreen
import app.screens.OpenBuyProgressScreen
import app.screens.ExpiryValid
import app.screens.PayButtonEnabled
import app.screens.PhoneVerifyError
import app.screens.ShowSbpOption
import app.screens.UpdateQrCode
import app.screens.UpdateCardExpiredText
import app.screens.UpdateCardNumberText
import app.screens.UpdateCvcText
import billing.BillingStatus
import billing.StoreType
import app.di3.ScreenComponent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mapping.purchaseTariff
import ui.base.BaseViewModel
import ui.base.HiltBindingFragment
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity
import ui.binding2.KeyboardQrBinding

@AndroidEntryPoint
class CheckoutFragment : HiltBindingFragment<KeyboardQrBinding>(KeyboardQrBinding::inflate) {
    override fun injectMembers() {
        // navigator comes from the app component, as the activities' injector reads it.
        navigator = (generatedComponent() as ScreenComponent).appComponent.analyticsManager.get()
    }

    @Inject
    lateinit var navigator: AnalyticsManager

    val viewModel: PaymentViewModel by viewModels()
    /**
     * The label that receives keyboard keys; while null, keys are dropped because the as? cast
     * yields null.
     */
    private var selectedView: View? = null

    override val lifecycleHooks: BaseViewModel get() = viewModel

    /**
     * Each event type maps to one binding change; events not matched here, such as CvcValid, fall
     * to else and change nothing.
     */
    override fun createStopJob(): Job = viewModel.events.onEach { event ->
            when (event) {
                is UpdateCardNumberText -> binding.label10.text = event.text
                is UpdateCardExpiredText -> binding.label9.text = event.expiredText
                is UpdateCvcText -> binding.label11.text = event.text
                is PayButtonEnabled -> binding.label2.isEnabled = event.enabled
                // Selection moves on once a field is full, so typing continues straight into the
                // next field; a full CVV moves nothing.
                CardNumberValid -> selectView(binding.label9)
                ExpiryValid -> selectView(binding.label11)
                // The card's token goes on to the buy progress screen, over this one.
                is OpenBuyProgressScreen -> openBuyProgress(event)
                // No cryptogram or token for the card typed (an expiry such as 13/99): the expiry
                // label shows the date error in its place until the date is typed again.
                is PhoneVerifyError -> binding.label9.text = "  " + getString(R.string.card_date_error)
                // The SBP QR option: the code of the payment link, polled until paid.
                is ShowSbpOption -> binding.qrView.isVisible = event.isVisible
                is UpdateQrCode -> binding.qrView.setContent(event.url)
                // The QR payment went through.
                is CloseScreen -> (requireActivity() as TvCardPaymentActivity).finishWithStatus(BillingStatus.OK, event.error)
                else -> Unit
            }
        }.launchIn(lifecycleScope)

    /**
     * Both arguments are required: a missing one throws at creation, and storing them here sets
     * them before any key can reach the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val goods = arguments?.let { BundleCompat.getParcelable(it, "ARG_GOODS", Goods::class.java) }
            ?: throw IllegalArgumentException("goods == null")
        val storeType = arguments?.let { BundleCompat.getParcelable(it, "ARG_STORE_TYPE", StoreType::class.java) }
            ?: throw IllegalArgumentException("StoreType == null")
        viewModel.paymentOrder = goods
        viewModel.sessionForPayment = storeType
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

            // On first creation only, the three lambdas run on empty input to show the empty masks
            // and set every full flag false, so the pay button starts disabled.
            if (savedInstanceState == null) {
                // Start card number, expiry and CVV from empty input
                viewModel.viewModelScope.launch(block = CardNumberLambda(viewModel, "", ""))
                viewModel.viewModelScope.launch(block = ExpiryDateLambda(viewModel, "", ""))
                viewModel.viewModelScope.launch(block = CvvLambda(viewModel, "", ""))

                binding.keyboard.requestFocus()
                binding.label2.isEnabled = false
                selectView(binding.label10)
            }

                // The key goes to the selected label: label10 card number, label9 expiry, label11 CVV.
                binding.keyboard.buttonClickListener = { key ->
                    (selectedView as? TextView)?.let {
                        // indexOf gives the field index, 0 to 2, since selectedView is only ever
                        // set to these labels, and the label's current text is passed along with
                        // the key.
                        viewModel.onKeyboardButtonClick(key, listOf(binding.label10, binding.label9, binding.label11).indexOf(it), it.text.toString())
                    }
                }
                binding.label10.setOnClickListener { selectView(it) }
                binding.label9.setOnClickListener { selectView(it) }
                binding.label11.setOnClickListener { selectView(it) }

                val goods = arguments?.let { BundleCompat.getParcelable(it, "ARG_GOODS", Goods::class.java) }
                if (goods != null) {

                        binding.let {
                            // The pay button text comes from the first tariff; with no tariffs the
                            // fixed text is used.
                            it.label2.text = goods.tariffs.getOrNull(0)?.payText ?: "Купить"
                            it.label2.setOnClickListener(FragmentClickListener(this, 3))
                            // An ARG_TITLE argument wins; otherwise the title is formatted from
                            // the goods' package name.
                            it.titleText.text = arguments?.getString("ARG_TITLE")
                                    ?: getString(R.string.checkout_title_empty, goods.packageName)
                            val tariff = goods.purchaseTariff()
                            // Tariff texts 0 and 2 fill label7 and label3, text 1 fills the
                            // subscription line only for SUBSCRIPTION tariffs, and a missing entry
                            // becomes empty.
                            it.label7.text = tariff?.texts?.getOrNull(0) ?: ""
                            it.label3.text = tariff?.texts?.getOrNull(2) ?: ""
                            if (tariff != null && tariff.type == "SUBSCRIPTION") {
                                val title = tariff.texts.getOrNull(1)
                                it.subscriptionText.text = getString(R.string.checkout_subscription, title ?: "")
                            }
                            // label5 opens the licence agreement.
                            it.label5.setOnClickListener(FragmentClickListener(this, 4))
                        }
                    }
                val args = arguments
                if (args != null) {
                    // The skip button is shown only when requested and currently allowed
                    if (args.getBoolean("ARG_HAS_SKIP_BUTTON", false) && runBlocking { viewModel.isSkipAvailable() }) {
                        binding.label6.isVisible = true
                        binding.label6.setOnClickListener(FragmentClickListener(this, 5))
                        // Returning here only skips the hiding below.
                        return
                    }
                    binding.label6.isVisible = false
                }
        }

    override fun onResume() {
        super.onResume()
    }

    /**
     * BuyProgressFragment pays with [event]'s token, given this screen's goods, title and store
     * type; it replaces this screen in the activity's container, and back returns here.
     */
    private fun openBuyProgress(event: OpenBuyProgressScreen) {
        // requireArguments throws when the fragment has no arguments; goods, title and store type
        // are copied over unchanged.
        val args = requireArguments()
        val screen = BuyProgressFragment().apply {
            arguments = Bundle().apply {
                putParcelable("ARG_GOODS", BundleCompat.getParcelable(args, "ARG_GOODS", Goods::class.java))
                putString("ARG_TOKEN", event.token)
                putString("ARG_TITLE", args.getString("ARG_TITLE"))
                putParcelable("ARG_STORE_TYPE", BundleCompat.getParcelable(args, "ARG_STORE_TYPE", StoreType::class.java))
                putBoolean("ARG_IS_TEST", event.isTest)
            }
        }
        parentFragmentManager.beginTransaction()
            .replace(R.id.root_container, screen)
            .addToBackStack(BuyProgressFragment::class.java.name)
            .commit()
    }

    /**
     * Only one label is selected at a time: the old one is cleared before the new one is marked,
     * and passing null clears the selection.
     */
    fun selectView(view: View?) {
        selectedView?.isSelected = false
        view?.isSelected = true
        selectedView = view
    }

}
