/*
 * Shows a purchase prompt for the Goods passed in arguments and ties it to PurchaseViewModel. The
 * first label starts the purchase. Back, whether from the system or from the second label, emits a
 * cancel through the view model. Results arrive as events collected while the start job runs.
 */
package app.billing2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.model.Goods
import dagger.hilt.android.AndroidEntryPoint
import events.BillingError
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.base.HiltBindingFragment
import ui.binding2.ProgressDetailsBinding
import tv.obteza.tv.R

@AndroidEntryPoint
class GoodsFragment : HiltBindingFragment<ProgressDetailsBinding>(ProgressDetailsBinding::inflate) {
    private val viewModel: PurchaseViewModel by viewModels()

    /**
     * Hands the view model to the base class, which drives createStartJob through it.
     */
    override val lifecycleHooks: PurchaseViewModel get() {
        return viewModel
    }

    /**
     * Every BillingError ends the payment with its status, including the OK status sent after a
     * success. Processing and success events leave the screen showing.
     */
    override fun createStartJob(): Job =
        lifecycleHooks.events
            .onEach(paymentStateCollector(this))
            .launchIn(lifecycleScope)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        inject()
        // Back is taken over for the whole activity dispatcher and turned into a CANCELED result
        // instead of the default back action.
        requireActivity().onBackPressedDispatcher.addCallback {
            viewModel.cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment cannot start without Goods under "ARG_GOODS"; a missing argument throws
        // here.
        val goods = arguments?.getParcelable<Goods>("ARG_GOODS")
            ?: throw IllegalArgumentException("goods == null")
        lifecycleHooks.goods = goods
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val goods = arguments?.getParcelable<Goods>("ARG_GOODS")
            ?: throw IllegalArgumentException("goods == null")
        binding.fourthLabel.text = getString(R.string.goods_buy_package, goods.packageName)
        binding.secondLabel.setOnClickListener {
            // Routes through the dispatcher, so this label triggers the same cancel callback as
            // the system back key.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.firstLabel.setOnClickListener {
            viewModel.purchase()
        }
        // Initial focus lands on the cancel label, not the buy label.
        binding.secondLabel.requestFocus()
    }
}
