/*
 * Applies each ScreenState to the CheckoutFragment's KeyboardQrBinding views, one when branch per
 * state type. Text states fill the card number, expiry and CVC labels, with number and CVC wrapped
 * in a FixedDigitWidthSpan over their whole length. Other states switch loading frames, set the QR
 * content, fade in a greeting, move or enable focus, open BuyProgressFragment with the checkout
 * arguments, show an error toast or finish the host activity. Every branch but the toast
 * dereferences binding with !!, so states must arrive while the view exists and on the main
 * thread.
 */
package app.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.Toast
import app.billing.BuyProgressFragment
import app.compat.BundleUtils
import app.model.Goods
import app.screens.CloseScreen
import app.screens.FocusCode
import app.screens.FocusCvc
import app.screens.FocusExpiry
import app.screens.LoadingState
import app.screens.OpenBuyProgressScreen
import app.screens.ScreenState
import app.screens.SetCodeEnabled
import app.screens.ShowGreetings
import app.screens.ShowToast
import app.screens.UpdateCardExpiredText
import app.screens.UpdateCardNumberText
import app.screens.UpdateCvcText
import app.screens.UpdateQrCode
import app.ui.text.FixedDigitWidthSpan
import billing.BillingStatus
import billing.StoreType
import tv.obteza.tv.R
import ui.binding2.KeyboardQrBinding
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity

internal class UiStateCollector(private val fragment: CheckoutFragment) {
    suspend operator fun invoke(
        state: ScreenState
    ) {
        // State types with no branch here are ignored.
        when (state) {
            is UpdateCardNumberText -> { (fragment.binding!! as KeyboardQrBinding).label4.text = SpannableString(state.text).apply { setSpan(FixedDigitWidthSpan(), 0, length, 0) } }
            is UpdateCardExpiredText -> { (fragment.binding!! as KeyboardQrBinding).label3.text = state.expiredText }
            is UpdateCvcText -> { (fragment.binding!! as KeyboardQrBinding).label5.text = SpannableString(state.text).apply { setSpan(FixedDigitWidthSpan(), 0, length, 0) } }
            is LoadingState -> (fragment.binding!! as KeyboardQrBinding).run {
                // Loading hides firstFrame and shows secondLayout and thirdFrame; the reverse
                // holds when it ends.
                firstFrame.visibility = if (state.isLoading) View.GONE else View.VISIBLE
                secondLayout.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                thirdFrame.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            }
            is UpdateQrCode -> { (fragment.binding!! as KeyboardQrBinding).qrView.setContent(state.url) }
            is ShowGreetings -> (fragment.binding!! as KeyboardQrBinding).run {
                // firstLayout is hidden and label6 fades in from fully transparent to opaque over
                // 500 ms.
                firstLayout.visibility = View.GONE
                label6.text = state.message
                label6.visibility = View.VISIBLE
                label6.startAnimation(AlphaAnimation(0f, 1f).apply { duration = 500L })
            }
            // Focus moves through selectView to label3 and label5, the same labels
            // UpdateCardExpiredText and UpdateCvcText fill.
            FocusExpiry -> fragment.selectView((fragment.binding!! as KeyboardQrBinding).label3)
            FocusCvc -> fragment.selectView((fragment.binding!! as KeyboardQrBinding).label5)
            is SetCodeEnabled -> (fragment.binding!! as KeyboardQrBinding).label2.run {
                // Focusability and enabled state are always set together, so a disabled label2
                // can't take focus.
                isFocusable = state.enabled
                isEnabled = state.enabled
            }
            FocusCode -> { (fragment.binding!! as KeyboardQrBinding).label2.requestFocus() }
            is OpenBuyProgressScreen -> {
                // The state's token is passed on as ARG_TOKEN.
                val scope = state.token
                val goods = fragment.arguments?.let { BundleUtils.getParcelable(it, "ARG_GOODS", Goods::class.java) }
                val title = fragment.arguments?.getString("ARG_TITLE")
                // A missing store type throws IllegalArgumentException before goods is checked; a
                // missing ARG_GOODS only means no screen is opened.
                val storeType = fragment.arguments?.let { BundleUtils.getParcelable(it, "ARG_STORE_TYPE", StoreType::class.java) } ?: throw IllegalArgumentException("StoreType == null")
                if (goods != null) {
                    val transaction = fragment.parentFragmentManager.beginTransaction()
                    transaction.e(R.id.flFragmentContainer, BuyProgressFragment().apply {
                        // The new fragment gets the goods, token, title, store type and the
                        // state's test flag.
                        arguments = Bundle().apply {
                            putParcelable("ARG_GOODS", goods)
                            putString("ARG_TOKEN", scope)
                            putString("ARG_TITLE", title)
                            putParcelable("ARG_STORE_TYPE", storeType)
                            putBoolean("ARG_IS_TEST", state.isTest)
                        }
                    }, null)
                    transaction.c(BuyProgressFragment.componentFactory.toString())
                    transaction.g()
                }
            }
            is ShowToast -> { Toast.makeText(fragment.requireContext(), R.string.err_card_payment_common_error, Toast.LENGTH_LONG).show() }
            is CloseScreen -> {
                // RESULT_OK and BillingStatus.OK are reported even when state.error is set; the
                // error travels in the BILLING_RESULT_ERROR extra and in finishWithStatus.
                val result = BillingStatus.OK
                // The host activity must be a TvCardPaymentActivity, otherwise the cast below
                // throws ClassCastException.
                fragment.requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("BILLING_RESULT_ERROR", state.error))
                (fragment.requireActivity() as TvCardPaymentActivity).finishWithStatus(result, state.error)
            }
        }
    }
}
