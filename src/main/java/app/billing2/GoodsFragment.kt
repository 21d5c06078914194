package app.billing2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.model.Goods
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
import events.BillingError
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.base.LifecycleBindingFragment
import ui.binding2.ProgressDetailsBinding

@AndroidEntryPoint
class GoodsFragment : LifecycleBindingFragment<ProgressDetailsBinding>(ProgressDetailsBinding::inflate), GeneratedComponentManager<Any> {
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

    private val viewModel: PurchaseViewModel by viewModels()

    /**
     * The base class reaches the view model through this property.
     */
    override val lifecycleHooks: PurchaseViewModel get() {
        return viewModel
    }

    /**
     * Every BillingError closes the screen, including the OK status sent after a success.
     * Processing and success events leave the screen showing.
     */
    override fun createStartJob(): Job =
        lifecycleHooks.events
            .onEach { event ->
                // A final result closes the screen
                if (event is BillingError) parentFragmentManager.popBackStack()
            }
            .launchIn(lifecycleScope)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        inject()
        // Back goes through cancel(), whose CANCELED error is the event that closes the screen.
        requireActivity().onBackPressedDispatcher.addCallback {
            viewModel.cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "ARG_GOODS" argument fails at creation, and goods must be set before
        // purchase() reads it.
        val goods = arguments?.getParcelable<Goods>("ARG_GOODS")
            ?: throw IllegalArgumentException("goods == null")
        lifecycleHooks.goods = goods
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val goods = arguments?.getParcelable<Goods>("ARG_GOODS")
            ?: throw IllegalArgumentException("goods == null")
        binding.fourthLabel.text = getString(2131952240, goods.packageName)
        binding.secondLabel.setOnClickListener {
            // This routes through the dispatcher, so it takes the same cancel path as the back
            // key.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.firstLabel.setOnClickListener {
            viewModel.purchase()
        }
        // Focus starts on the label that cancels, not the one that purchases.
        binding.secondLabel.requestFocus()
    }
}
