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
import android.app.Activity
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.obteza.tv.R
import ui.binding2.ProgressContentBinding
import ui.base.BaseViewModel
import ui.base.LifecycleBindingFragment

@AndroidEntryPoint
class BuyProgressFragment : LifecycleBindingFragment<ProgressContentBinding>(TvBuyProgressInflater.inflateFunction), GeneratedComponentManager<Any> {
  // region Hilt: the generated base class's part (component context, view-model factory, injection)
  private var componentContext: ContextWrapper? = null
  private var contextFixDisabled = false

  /**
   * Volatile so the unlocked first null check in generatedComponent sees a fully built manager.
   */
  @Volatile
  private var componentManager: FragmentComponentManager? = null
  private val componentLock = Any()

  /**
   * Shared by both onAttach overloads so the component is looked up once.
   */
  private var injected = false

  override fun generatedComponent(): Any {
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = FragmentComponentManager(this)
        }
      }
    }
    return componentManager!!.generatedComponent()
  }

  /**
   * The host context is wrapped once, and later calls keep the first wrapper.
   */
  private fun ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  override fun getContext(): Context? {
    // Null once detached, unless the fix flag is disabled; then the earlier wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) return null
    ensureContext()
    return componentContext
  }

  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

  private fun inject() {
    if (!injected) {
      injected = true
      generatedComponent()
    }
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    // A fragment re-attached to a different activity would keep a wrapper for the old one.
    Preconditions.checkState(
      componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    )
    ensureContext()
    inject()
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(savedInstanceState)
    // Inflated views get the Hilt-wrapped context instead of the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
  }
  // endregion

  val viewModelDelegate = viewModels<PurchaseViewModel>()

  override val lifecycleHooks: BaseViewModel get() {
    return viewModelDelegate.value
  }

  /**
   * Returns the collecting job; every event reaches one handler on lifecycleScope.
   */
  override fun createStopJob(): Job {
    val handler = BuyResultHandler(this)
    return viewModelDelegate.value.events.onEach { handler.handle(it as BuyEvent) }.launchIn(lifecycleScope)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    ensureContext()
    inject()
    // Intercept the system back press on this screen
    requireActivity().onBackPressedDispatcher.addCallback { }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super<LifecycleBindingFragment>.onViewCreated(view, savedInstanceState)
    val goods = getGoods()
    val token = arguments?.getString(ARG_TOKEN)
    val card = arguments?.let { BundleCompat.getParcelable(it, ARG_CARD, Card2::class.java) }
    val storeType = arguments?.let { BundleCompat.getParcelable(it, ARG_STORE_TYPE, StoreType::class.java) }
    // A missing store type fails with IllegalArgumentException before any payment starts.
    requireNotNull(storeType) { "StoreType == null" }
    val isTest: Boolean
    // A card's own test flag wins over the argument; without a card the flag defaults to false.
    if (card != null) {
      isTest = card.isTest
    } else {
      isTest = arguments?.getBoolean(ARG_IS_TEST) ?: false
    }
    // Launched in the fragment's lifecycleScope, so it is cancelled when the fragment is
    // destroyed.
    lifecycleScope.launch {
      PaymentProcessor(this@BuyProgressFragment, token, card, goods, storeType, isTest).process()
    }
    val progressUiBinding = binding!!
    // An explicit title argument overrides the default text built from the package name.
    val title = arguments?.getString(ARG_TITLE)
      ?: getString(R.string.tv_processing_payment, goods.packageName)
    progressUiBinding.subtitleText.text = title
  }

  /**
   * Throws IllegalArgumentException when the arguments or the goods entry are missing.
   */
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
