/*
 * Routes clicks on the checkout screen to one of several actions, with kind fixed per listener:
 * selecting the clicked view, starting phone verification with the typed card fields, opening the
 * licence text in BrowserActivity, or logging a paywall skip and restarting MainActivity. Every
 * branch reaches into the CheckoutFragment it was built with, reading its binding, view model,
 * arguments or context at click time.
 */
package app.payment

import analytics2.PaywallSkipLogger
import android.content.Intent
import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.model.Goods
import mapping.purchaseTariff
import tv.obteza.tv.presentation.browser.BrowserActivity
import tv.obteza.tv.presentation.main.MainActivity

internal class FragmentClickListener(
    private val fragment: CheckoutFragment, private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Kinds 0 to 2 share one action: the clicked view itself is handed to selectView.
            0, 1, 2 -> fragment.selectView(v)
            3 -> {
                // The flow runs in viewModelScope, so it is tied to the view model's lifetime, not
                // the click handler's.
                val scope = fragment.viewModel
                val b = fragment.binding
                // The texts are read at click time and passed as expiry (label9), CVV (label11),
                // card number (label10), the order phoneVerifyFlow takes them in.
                scope.viewModelScope.launch { phoneVerifyFlow(b.label9.text.toString(),
                                b.label11.text.toString(),
                                b.label10.text.toString(),
                                scope) }
            }
            // With no context, as when the fragment is detached, the click is ignored.
            4 -> fragment.context?.let {
                val intent = Intent(it, BrowserActivity::class.java)
                intent.putExtra("EXTRA_URL", "http://api.example/eula.txt")
                // The title extra is put explicitly as null.
                intent.putExtra("EXTRA_TITLE", null as String?)
                it.startActivity(intent)
            }
            else -> {
                // The skip is logged only when ARG_GOODS is present. Price may be null when
                // the goods have no tariff.
                val goods = fragment.arguments?.let { BundleCompat.getParcelable(it, "ARG_GOODS", Goods::class.java) }
                if (goods != null) {
                    val price = goods.purchaseTariff()?.price
                    PaywallSkipLogger.instance.logSkip(goods.packageName, price)
                }
                // With no context nothing is started and the activity is not finished, though the
                // skip may already be logged.
                fragment.context?.let {
                    val intent = Intent(it, MainActivity::class.java)
                    // These flags clear the whole task, so MainActivity becomes its new root and
                    // no animation is shown.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    it.startActivity(intent)
                    fragment.activity?.finish()
                }
            }
        }
    }
}
