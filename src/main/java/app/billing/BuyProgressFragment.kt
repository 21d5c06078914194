/*
 * Shows a payment progress screen and starts the purchase. It reads goods, store type, card, token
 * and title from its arguments, launches a PaymentProcessor in the lifecycle scope and sets the
 * subtitle. Events from PurchaseViewModel go to a BuyResultHandler, which closes or updates this
 * screen.
 */
package app.billing

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.events.BuyEvent
import app.model.Card2
import app.model.Goods
import billing.StoreType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.obteza.tv.R
import ui.binding2.ProgressContentBinding
import ui.base.BaseViewModel
import ui.base.HiltBindingFragment

@AndroidEntryPoint
class BuyProgressFragment : HiltBindingFragment<ProgressContentBinding>(TvBuyProgressInflater.inflateFunction) {
  /**
   * Public so that PaymentProcessor can reach the same view model instance.
   */
  val viewModelDelegate = viewModels<PurchaseViewModel>()

  override val lifecycleHooks: BaseViewModel get() {
    return viewModelDelegate.value
  }

  override fun createStopJob(): Job {
    val handler = BuyResultHandler(this)
    // Every emitted event is cast to BuyEvent, so any other type throws; collection stops when the
    // returned job or the lifecycle scope is cancelled.
    return viewModelDelegate.value.events.onEach { handler.handle(it as BuyEvent) }.launchIn(lifecycleScope)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    ensureContext()
    inject()
    // Intercept the system back press on this screen
    requireActivity().onBackPressedDispatcher.addCallback(this) { }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val goods = getGoods()
    val token = arguments?.getString(ARG_TOKEN)
    val card = arguments?.let { BundleCompat.getParcelable(it, ARG_CARD, Card2::class.java) }
    val storeType = arguments?.let { BundleCompat.getParcelable(it, ARG_STORE_TYPE, StoreType::class.java) }
    // A missing store type or goods throws IllegalArgumentException before the payment starts.
    requireNotNull(storeType) { "StoreType == null" }
    val isTest: Boolean
    // The card's own test flag wins; without a card ARG_IS_TEST is used, defaulting to false.
    if (card != null) {
      isTest = card.isTest
    } else {
      isTest = arguments?.getBoolean(ARG_IS_TEST) ?: false
    }
    // The payment runs in the fragment's lifecycle scope and is cancelled when the fragment is
    // destroyed.
    lifecycleScope.launch {
      PaymentProcessor(this@BuyProgressFragment, token, card, goods, storeType, isTest).process()
    }
    val progressUiBinding = binding!!
    // An explicit ARG_TITLE wins; otherwise the processing string is formatted with the goods'
    // packageName.
    val title = arguments?.getString(ARG_TITLE)
      ?: getString(R.string.tv_processing_payment, goods.packageName)
    progressUiBinding.subtitleText.text = title
  }

  private fun getGoods(): Goods {
    var goods: Goods?
    if (arguments != null) {
      goods = arguments?.let { BundleCompat.getParcelable(it, ARG_GOODS, Goods::class.java) }
    } else {
      goods = null
    }
    requireNotNull(goods) { "goods == null" }
    return goods
  }

  companion object {
    const val ARG_GOODS = "ARG_GOODS"
    const val ARG_CARD = "ARG_CARD"
    const val ARG_TOKEN = "ARG_TOKEN"
    const val ARG_STORE_TYPE = "ARG_STORE_TYPE"
    const val ARG_IS_TEST = "ARG_IS_TEST"
    const val ARG_TITLE = "ARG_TITLE"
  }
}
