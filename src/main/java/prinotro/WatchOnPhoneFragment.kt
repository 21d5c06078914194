/*
 * Fragment that shows a QR code together with the user's phone number or email, driven by the
 * state flow of WatchOnPhoneViewModel. It wires itself into Hilt by hand: on attach it builds one
 * context wrapper and one component, and both getContext and the layout inflater go through Hilt
 * wrappers. The view model is created through defaultViewModelProviderFactory, which routes to
 * Hilt's fragment factory. createStartJob collects the view model's state on lifecycleScope and
 * switches between the progress view and the QR layout.
 */
package prinotro

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.qr.EmailQrPayload
import app.qr.LoadingState
import app.qr.PhoneQrPayload
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import ui.binding2.QrPaymentBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.base.BaseViewModel
import ui.base.LifecycleBindingFragment

class WatchOnPhoneFragment :
    LifecycleBindingFragment<QrPaymentBinding>(WatchOnPhoneInflater),
    GeneratedComponentManager<Any> {


    /**
     * Created lazily on first access, through the factory from defaultViewModelProviderFactory.
     */
    private val viewModelLazy = viewModels<WatchOnPhoneViewModel>()


    /**
     * Built once in ensureComponent and handed out by getContext in place of the base context.
     */
    private var componentManager: ContextWrapper? = null

    /**
     * Set from Hilt's flag when the wrapper is built; when true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    private var contextChecked = false

    /**
     * Volatile so the unsynchronized null check in generatedComponent sees a fully built manager.
     */
    @Volatile
    private var componentHolder: FragmentComponentManager? = null

    private val componentLock = Any()

    /**
     * Shared by both onAttach overloads so the component lookup runs once.
     */
    private var injected = false

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two threads from each creating one.
     */
    override fun generatedComponent(): Any {
        if (componentHolder == null) {
            synchronized(componentLock) {
                if (componentHolder == null) {
                    componentHolder = FragmentComponentManager(this)
                }
            }
        }
        return componentHolder!!.generatedComponent()
    }

    /**
     * Returns null while there is no base context, unless contextChecked is set; otherwise it
     * returns the wrapper and builds it first if needed.
     */
    final override fun getContext(): Context? {
        if (super.getContext() == null && !contextChecked) {
            return null
        }
        ensureComponent()
        return componentManager
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The base class's lifecycle hooks come from this fragment's view model, so reading this
     * creates it.
     */
    override val lifecycleHooks: BaseViewModel get() {
        return viewModelLazy.value
    }


    private fun ensureComponent() {
        if (componentManager == null) {
            componentManager =
                FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // Read only on the first call, because later calls skip this block.
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Each state swaps visibility: LoadingState shows only the progress, and either payload fills
     * the labels and QR view before hiding progress and showing the layout.
     */
    override fun createStartJob(): Job {
        return viewModelLazy.value.state
            .onEach { state ->
                when (state) {
                    LoadingState -> {
                        binding.layout.isVisible = false
                        binding.progress.isVisible = true
                    }

                    is EmailQrPayload -> {
                        binding.secondLabel.setText(R.string.meet24_email)
                        binding.firstLabel.text = state.email
                        binding.firstLabel.isVisible = true
                        binding.qrView.setContent(state.qrString)
                        binding.progress.isVisible = false
                        binding.layout.isVisible = true
                    }

                    is PhoneQrPayload -> {
                        binding.secondLabel.setText(R.string.meet24_phone)
                        binding.firstLabel.text = state.phoneString
                        binding.firstLabel.isVisible = true
                        binding.qrView.setContent(state.qrString)
                        binding.progress.isVisible = false
                        binding.layout.isVisible = true
                    }
                }
            }
            .launchIn(lifecycleScope)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponent()
        if (!injected) {
            injected = true
            generatedComponent() as WatchOnPhoneFragment_GeneratedInjector
        }
    }

    /**
     * Inflated views get a context wrapping this fragment, so they resolve through the fragment's
     * component.
     */
    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val layoutInflater: LayoutInflater = super.onGetLayoutInflater(bundle)
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                layoutInflater,
                this
            )
        )
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Fails if the fragment is attached again to an activity other than the one the existing
        // wrapper was built on.
        Preconditions.checkState(
            componentManager == null || FragmentComponentManager.findActivity(componentManager) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponent()
        if (!injected) {
            injected = true
            generatedComponent() as WatchOnPhoneFragment_GeneratedInjector
        }
    }
}
