package app.navigation2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.contracts.IntentContract
import app.image.ImageLoader
import billing.BillingResult
import billing.BillingStatus
import dagger.hilt.android.AndroidEntryPoint
import android.content.Context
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
import ui.base.LifecycleBindingFragment
import ui.binding2.ProgressDetailsBinding2

@AndroidEntryPoint
class PaywallFragment : LifecycleBindingFragment<ProgressDetailsBinding2>(BindingInflater), GeneratedComponentManager<Any> {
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

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        inject()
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

    val viewModel: PurchaseViewModel by viewModels()

    override val lifecycleHooks get() = viewModel

    /** Loads the package poster that RenderStateSuspend shows. */
    val imageLoader = ImageLoader()

    /**
     * Registered at property initialisation because an activity-result launcher must be registered
     * before the fragment is started.
     */
    val purchaseLauncher = registerForActivityResult(IntentContract(1)) {
        lifecycleScope.launch(block = LaunchCollectorSuspend(this, it as BillingResult?))
    }

    override fun setupViews(): Unit = binding.run {
        firstText.setOnClickListener { lifecycleScope.launch(block = EmitLoadingSuspend(this@PaywallFragment)) }
        secondText.setOnClickListener { lifecycleScope.launch(block = EmitProgressSuspend(this@PaywallFragment)) }
    }

    override fun createStartJob(): Job = viewModel.events.onEach(NavigationEventSuspend(this)).launchIn(lifecycleScope)

    override fun createStopJob(): Job = viewModel.uiState.onEach(RenderStateSuspend(this)).launchIn(lifecycleScope)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so this throws only when the arguments bundle
        // itself is null.
        val packageId = arguments?.getInt("ARG_PACKAGE_ID") ?: throw IllegalArgumentException("packageId == null")
        // The elvis fallback covers null arguments; a missing key already yields false from
        // getBoolean.
        val isPayWall = arguments?.getBoolean("ARG_IS_PAY_WALL") ?: false
        val isShowButtons = arguments?.getBoolean("ARG_IS_SHOW_BUTTONS") ?: false
        val isSubscriptionControl = arguments?.getBoolean("ARG_IS_SUBSCRIPTION_CONTROL") ?: false
        val isContract = arguments?.getBoolean("ARG_IS_CONTRACT") ?: false
        // The view model flags are reassigned from the arguments on every view creation.
        viewModel.run {
            this.packageId = packageId
            this.isPayment = isPayWall
            this.isShowButtons = isShowButtons
            this.isSubscriptionControl = isSubscriptionControl
            this.isActive = isContract
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed = CancelAndFinishCallback(isContract, this))
    }

    fun setPurchaseResult(billingResult: BillingResult) {
        val bundle = Intent().also {
            // The error extra is added only when an error is present, so its absence means the
            // result carried no error. It goes in as a Parcelable, as IntentContract reads it.
            billingResult.error?.let { error ->
                it.putExtra("BILLING_RESULT_ERROR", error as Parcelable)
            }
        }
        // Billing status mapped to the activity result code
        requireActivity().setResult(
            when (billingResult.status) {
                BillingStatus.OK -> Activity.RESULT_OK
                BillingStatus.CANCELED -> Activity.RESULT_CANCELED
                // Result code 2 differs from both RESULT_OK and RESULT_CANCELED, so the caller can
                // tell an error apart from a cancel.
                BillingStatus.ERROR -> 2
            },
            bundle
        )
    }
}
