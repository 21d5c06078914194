/*
 * Shows a confirmation screen for buying one Goods item with the user's first saved card, then
 * acts on how the purchase ends. onCreate hands the Goods from the arguments to the view model.
 * The job from createStopJob collects the view model's purchase events. Each event type then leads
 * to one action: filling the labels and buttons, finishing the host activity as canceled, popping
 * the back stack, or replacing this screen with BuyProgressFragment. Arguments are read at several
 * points: ARG_GOODS is required from onCreate on, and ARG_STORE_TYPE once a success event arrives.
 */
package ui.payment.confirm

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.billing.BuyProgressFragment
import tvpackage.ClickDispatcher
import app.content.PolicyRepository
import app.model.Card2
import app.model.Goods
import billing.BillingStatus
import billing.StoreType
import app.di3.ScreenComponent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import mapping.purchaseTariff
import analytics2.PaywallSkipLogger
import tv.obteza.tv.presentation.main.MainActivity
import tv.obteza.tv.R
import ui.binding2.InfoPanelBinding
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity
import ui.base.HiltBindingFragment
import ui.payment.events.PurchaseDetails
import ui.payment.events.PurchaseError
import ui.payment.events.PurchaseFinished
import ui.payment.events.PurchaseSuccess
import java.io.Serializable

@AndroidEntryPoint
class ConfirmBuyFragment :
    HiltBindingFragment<InfoPanelBinding>(InfoPanelBinding::inflate) {
    override fun injectMembers() {
        // policyRepository comes from the app component, as the activities' injector reads it.
        policyRepository = (generatedComponent() as ScreenComponent).appComponent.policyRepositoryProvider.get()
    }

    val viewModel by viewModels<ConfirmBuyViewModel>()
    override val lifecycleHooks get() = viewModel

    @Inject
    lateinit var policyRepository: PolicyRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If ARG_GOODS is missing, creation fails right away. The view model drops its details
        // event while goods is null, so goods has to be set here first.
        viewModel.goods =
            arguments?.let { BundleCompat.getParcelable(it, ARG_GOODS, Goods::class.java) }
                ?: throw IllegalArgumentException("goods == null")
    }

    override fun onResume() {
        super.onResume()
        activity
    }

    /**
     * The collector runs in lifecycleScope on the main thread, so handlers can touch views, and
     * events are handled one at a time in arrival order.
     */
    override fun createStopJob(): Job = viewModel.purchaseEvents
        .onEach { event ->
            when (event) {
                is PurchaseDetails -> showPurchaseInfo(event.goods, event.card)
                is PurchaseError -> onPurchaseError(event.reason)
                is PurchaseFinished -> onPurchaseFinished()
                is PurchaseSuccess -> onPurchaseSetSuccess(event.card)
            }
        }
        .launchIn(lifecycleScope)

    @SuppressLint("SetTextI18n")
    private suspend fun showPurchaseInfo(goods: Goods, card: Card2) {
        // Uses the caller's ARG_TITLE when it is given; otherwise it formats the default message
        // with the package name.
        binding.eighthLabel.text =
            arguments?.getString(ARG_TITLE) ?: getString(R.string.buy_context_message_default, goods.packageName)

        val tariff = goods.purchaseTariff()

        // Tariff texts map by index: 0 to thirdLabel, 1 to secondLabel and 2 to firstLabel. A null
        // tariff or a shorter list gives an empty string, so a one-item list leaves secondLabel
        // blank.
        binding.thirdLabel.text = "${tariff?.texts?.getOrNull(0).orEmpty()}"

        // firstLabel is only written for subscription tariffs; for other tariffs it keeps whatever
        // text it already had.
        if (tariff?.type == "SUBSCRIPTION") {
            binding.firstLabel.text = "${tariff.texts?.getOrNull(2).orEmpty()}"
        }

        binding.secondLabel.text = "${tariff?.texts?.getOrNull(1).orEmpty()}"
        // The choice of string follows goods.goodType, not tariff.type. A cardType of VISA with
        // number 1234 fills in as "VISA ...1234".
        binding.fourthLabel.text =
            getString(
                if (goods.goodType == "SUBSCRIPTION") R.string.want_to_pay_with_card_subs
                else R.string.want_to_pay_with_card, "${card.cardType} ...${card.number}"
            )
        with(binding.sixthLabel) {
            // Only the pay button's ClickDispatcher carries the card; the free and skip buttons
            // pass null.
            setOnClickListener(ClickDispatcher(this@ConfirmBuyFragment, CLICK_PAY_BUTTON, card))
        }
        with(binding.fifthLabel) {
            setOnClickListener(ClickDispatcher(this@ConfirmBuyFragment, CLICK_FREE_BUTTON, null))
        }
        binding.sixthLabel.visibility = View.VISIBLE
        binding.fifthLabel.visibility = View.VISIBLE
        // Focus starts on the pay button.
        binding.sixthLabel.requestFocus()

        // The skip button shows only when the argument asks for it and the feature flag allows it.
        // With null arguments its visibility stays as it was.
        arguments?.let { args ->
            if (args.getBoolean(ARG_HAS_SKIP_BUTTON, false)) {
                // runBlocking waits for loadFeatureFlags to return before the rest of this method
                // goes on.
                val isSkipButtonEnabled =
                    runBlocking { policyRepository.loadFeatureFlags().isShowCancelPayWall }
                if (isSkipButtonEnabled) {
                    binding.seventhLabel.visibility = View.VISIBLE
                    with(binding.seventhLabel) {
                        setOnClickListener(ClickDispatcher(this@ConfirmBuyFragment, CLICK_SKIP_BUTTON, null))
                    }
                } else {
                    binding.seventhLabel.visibility = View.GONE
                }
            } else {
                binding.seventhLabel.visibility = View.GONE
            }
        }
    }

    /**
     * The host must be a TvCardPaymentActivity, or the cast throws ClassCastException. The error
     * is set as the activity result before finishWithStatus is called.
     */
    private suspend fun onPurchaseError(reason: Throwable) {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_CANCELED, Intent().putExtra("BILLING_RESULT_ERROR", reason))
        (requireActivity() as TvCardPaymentActivity).finishWithStatus(BillingStatus.CANCELED, reason)
    }

    private suspend fun onPurchaseFinished() {
        val activity = requireActivity()
        // A canceled result with a null error extra is recorded, and this screen leaves the back
        // stack while the activity stays open.
        activity.setResult(Activity.RESULT_CANCELED, Intent().putExtra("BILLING_RESULT_ERROR", null as Serializable?))
        parentFragmentManager.popBackStack()
    }

    private suspend fun onPurchaseSetSuccess(card: Card2) {
        // Without goods nothing happens, but a missing store type still throws first.
        val goods = arguments?.getParcelable<Goods?>(ARG_GOODS)
        val title = arguments?.getString(ARG_TITLE)
        val storeType = arguments?.getParcelable<StoreType?>(ARG_STORE_TYPE)
            ?: throw IllegalArgumentException("StoreType == null")

        goods?.let { goods ->
            parentFragmentManager.beginTransaction().apply {
                val newFragment = BuyProgressFragment()
                val bundle = Bundle()
                bundle.putParcelable(ARG_GOODS, goods)
                // The progress screen gets the same goods, title and store type under the same
                // keys, plus the card chosen on this screen.
                bundle.putParcelable("ARG_CARD", card)
                bundle.putString(ARG_TITLE, title)
                bundle.putParcelable(ARG_STORE_TYPE, storeType)
                newFragment.setArguments(bundle)
                // The activity's container, where TvCardPaymentActivity shows its screens.
                replace(R.id.root_container, newFragment)
                addToBackStack(BuyProgressFragment.toString())
                // This commits even after the activity's state has been saved, so the transaction
                // can be lost if the activity is then recreated.
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * The skip button: logged with the package and its price, then the main screen opens alone in
     * its task and this activity finishes.
     */
    fun skip() {
        // The skip is logged only when goods can be read; the price may be null when there is no
        // tariff.
        val goods = arguments?.let { BundleCompat.getParcelable(it, ARG_GOODS, Goods::class.java) }
        if (goods != null) {
            PaywallSkipLogger.instance.logSkip(goods.packageName, goods.purchaseTariff()?.price)
        }
        context?.let {
            val intent = Intent(it, MainActivity::class.java)
            // Used together, CLEAR_TASK and NEW_TASK empty the current task before MainActivity
            // starts, so Back cannot return to the payment screens.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            it.startActivity(intent)
            // With no context attached, neither the launch nor the finish happens.
            activity?.finish()
        }
    }

    companion object {
        /**
         * Each button's ClickDispatcher gets one of these codes together with this fragment.
         */
        const val CLICK_FREE_BUTTON = 0
        const val CLICK_PAY_BUTTON = 6
        const val CLICK_SKIP_BUTTON = 1


        /**
         * These keys are read by this fragment, and ARG_GOODS, ARG_TITLE and ARG_STORE_TYPE are
         * passed on under the same names to BuyProgressFragment.
         */
        const val ARG_GOODS = "ARG_GOODS"
        const val ARG_STORE_TYPE = "ARG_STORE_TYPE"
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_HAS_SKIP_BUTTON = "ARG_HAS_SKIP_BUTTON"
    }
}
