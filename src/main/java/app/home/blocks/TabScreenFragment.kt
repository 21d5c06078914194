package app.home.blocks

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.callbacks.ActionLambda
import app.callbacks.CallbackDispatcher
import app.callbacks.ViewModelOwnerSupplier
import app.compose.ComposeContent
import app.scheduling.ContentLambda
import app.contracts.IntentContract
import app.core.ComponentContainer
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.core.SentryTaskHandler
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponentManager
import app.payment.LazyProvider
import app.registry.ViewFactoryRegistry
import app.tv.list.TvListAdapter
import ui.base.LifecycleBindingFragment
import ui.binding2.AboutContentGridBinding
import dagger.hilt.internal.Preconditions
import app.util.SharedUtils
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import kotlin.Lazy
import kotlin.jvm.internal.Reflection

/**
 * A fragment that binds a grid screen to HomeBlocksViewModel and serves its own generated
 * component and wrapped context.
 */
class TabScreenFragment : LifecycleBindingFragment<AboutContentGridBinding>(CollectionsBindingInflater.instance), GeneratedComponentManager<Any> {
    private val viewModelDelegate: Lazy<HomeBlocksViewModel>
    private var contextWrapper: ContextWrapper? = null
    private var contextWrapperReady = false
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a manager that another
     * thread has fully published.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val lock: Any = Any()
    private var injected: Boolean = false
    private val resultLauncher: ActivityResultLauncher<Unit>

    init {
        val eagerProvider = LazyProvider(this, 13)
        val lazyProvider = lazy(LazyThreadSafetyMode.NONE, LazyProvider(eagerProvider, 14))

        // The view model is built on the first read of viewModelDelegate.value. Case 0 takes its
        // creation extras from the same lazily resolved owner.
        viewModelDelegate = ComponentContainer(
            Reflection.getOrCreateKotlinClass(HomeBlocksViewModel::class.java),
            ViewModelOwnerSupplier(lazyProvider, 29),
            ActionLambda(this, 26, lazyProvider),
            ViewModelDelegate(lazyProvider, 0)
        )

        // Activity result callers must be registered before the fragment is created. Registering
        // in init meets that rule.
        resultLauncher = registerForActivityResult(
            IntentContract(1),
            CallbackDispatcher(this, 20)
        )
    }

    /**
     * The outer check skips the lock once the manager is set. The inner check stops two threads
     * from each building one.
     */
    override fun generatedComponent(): Any? {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * The collection runs in lifecycleScope, so it also ends when the fragment is destroyed.
     */
    override fun createStopJob(): Job {
        val flow = lifecycleHooks.eventsFlow
        val eventCollector = EventCollector(this, null)
        val wrappedFlow = flow.onEach(eventCollector).launchIn(lifecycleScope)
        return wrappedFlow
    }

    override val lifecycleHooks: HomeBlocksViewModel get() = viewModelDelegate.value

    /**
     * Returns null only while there is no base context and the wrapper is not flagged ready.
     * Otherwise it returns the wrapper and builds it if needed.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextWrapperReady) {
            return null
        }
        ensureContextWrapper()
        return contextWrapper
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    override fun createStartJob(): Job {
        val flow = lifecycleHooks.uiStateFlow
        val eventCollector = StateCollector(this, null)
        val wrappedFlow = flow.onEach(eventCollector).launchIn(lifecycleScope)
        return wrappedFlow
    }

    /**
     * The wrapper is built once. When contextWrapperReady is true, getContext keeps returning it
     * after the base context is gone.
     */
    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            val context = super.getContext()
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this)
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Both onAttach overloads can run for one attach. The injected flag keeps the component lookup
     * to a single call.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        if (!injected) {
            injected = true
            // Injection happens once, through the generated component.
            generatedComponent() as TabScreenFragmentInjector
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // Fails if an existing wrapper belongs to another activity, because a fragment must not be
        // re-hosted with a different context.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        if (!injected) {
            injected = true
            generatedComponent() as TabScreenFragmentInjector
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required, and a missing one throws in onCreate. They are written into
        // the view model on every create.
        val tabId = arguments?.getString("ARG_TAB_ID") ?: throw IllegalArgumentException("tabId == null")
        val screenName = arguments?.getString("ARG_SCREEN_NAME") ?: throw IllegalArgumentException("screenName == null")
        val hooks = lifecycleHooks
        hooks.blockId = tabId
        hooks.blockTitle = screenName
    }

    /**
     * The clone lets views inflated through this inflater see the component context wrapper
     * instead of the plain context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun onPause() {
        val count = (binding as AboutContentGridBinding).gridView.childCount
        var i = 0
        while (i <= count) {
            val layoutManager = (binding as AboutContentGridBinding).gridView.layoutManager
            if (layoutManager != null) {
                layoutManager.getChildAt(i)
            }
            if (i == count) return super.onPause()
            i++
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val count = (binding as AboutContentGridBinding).gridView.childCount
        var i = 0
        while (i <= count) {
            val layoutManager = (binding as AboutContentGridBinding).gridView.layoutManager
            if (layoutManager != null) {
                layoutManager.getChildAt(i)
            }
            if (i == count) return
            i++
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val aboutContentGridBinding = binding as AboutContentGridBinding
        aboutContentGridBinding.gridView.setWindowAlignment(2)
        aboutContentGridBinding.gridView.setWindowAlignmentOffsetPercent(38.0f)
        val aboutContentGridBinding2 = binding as AboutContentGridBinding
        aboutContentGridBinding2.gridView.setOnUnhandledKeyListener(SentryTaskHandler(this, 3, view))
        val context = requireContext()
        // The adapter gets a one-element list that holds a single registry built from the current
        // context.
        val list = SharedUtils.listOf(ViewFactoryRegistry(context))
        val tvListAdapter = TvListAdapter(list)
        (binding as AboutContentGridBinding).gridView.setAdapter(tvListAdapter)
    }

    fun setSectionTitle(s: String) {
        val binding = binding as AboutContentGridBinding
        // Each call replaces the compose view's content with the new title.
        val composable = ComposeContent(2020261526, ContentLambda(s, 3), true)
        binding.composeView.setContent(composable)
    }
}
