/*
 * Hosts one home tab as a Hilt-injected grid screen. Its tab id and title come from the arguments
 * and go into HomeBlocksViewModel, whose UI state and event flows are collected in the fragment's
 * lifecycle scope by StateCollector and EventCollector. Hilt's context wrapper and component are
 * built lazily on attach and then reused by getContext, the layout inflater and the view model
 * factory. The grid gets a TvListAdapter, and purchase results from resultLauncher go to the view
 * model's after-buy step.
 */
package app.home.blocks

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import app.focus.isLeftAtFirstColumn
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.scheduling.ContentLambda
import app.ui.compose.ComposeCalls
import app.contracts.IntentContract
import billing.BillingResult
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponentManager
import app.registry.ViewFactoryRegistry
import app.tv.list.TvListAdapter
import ui.base.LifecycleBindingFragment
import ui.binding2.AboutContentGridBinding
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

class TabScreenFragment : LifecycleBindingFragment<AboutContentGridBinding>(CollectionsBindingInflater.instance), GeneratedComponentManager<Any> {
    /**
     * Built on the first read, through the Hilt factory of getDefaultViewModelProviderFactory.
     */
    private val viewModelDelegate = viewModels<HomeBlocksViewModel>()
    /**
     * Hilt wrapper around the host context; it is null until the first attach and is reused after
     * that.
     */
    private var contextWrapper: ContextWrapper? = null
    /**
     * Set from FragmentGetContextFix when the wrapper is made; when true, getContext keeps
     * returning the wrapper even after super.getContext() has become null.
     */
    private var contextWrapperReady = false
    /**
     * Volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val lock: Any = Any()
    /**
     * Keeps injection to one run, since both onAttach overloads can run for the same attach.
     */
    private var injected: Boolean = false

    /**
     * The subscribe flow (the billing screen of the package's store); its result runs the
     * after-purchase step in the view model's scope. Activity result callers must be registered
     * before the fragment is created, as this initializer does.
     */
    val resultLauncher: ActivityResultLauncher<Any> = registerForActivityResult(IntentContract(1)) { result ->
        val viewModel = lifecycleHooks
        // The view model is read only when a result arrives, and the cast assumes the contract's
        // result is a BillingResult.
        viewModel.viewModelScope.launch { viewModel.afterBuyAction(result as BillingResult) }
    }

    override fun generatedComponent(): Any? {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner one stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun createStopJob(): Job {
        val flow = lifecycleHooks.eventsFlow
        val eventCollector = EventCollector(this)
        // Each event goes, in order, to the same EventCollector; the returned Job is the
        // collection itself, and cancelling it stops collecting.
        val wrappedFlow = flow.onEach { eventCollector.collect(it) }.launchIn(lifecycleScope)
        return wrappedFlow
    }

    override val lifecycleHooks: HomeBlocksViewModel get() = viewModelDelegate.value

    override fun getContext(): Context? {
        // Before the first attach this returns null; after detach it returns null only when the
        // flag was false, otherwise the old wrapper.
        if (super.getContext() == null && !contextWrapperReady) {
            return null
        }
        ensureContextWrapper()
        return contextWrapper
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun createStartJob(): Job {
        val flow = lifecycleHooks.uiStateFlow
        // A fresh StateCollector is built for each emitted state, and states are handled one after
        // another.
        val wrappedFlow = flow.onEach { StateCollector(it, this).collect() }.launchIn(lifecycleScope)
        return wrappedFlow
    }

    fun ensureContextWrapper() {
        // Only the first call builds the wrapper and reads the flag; later calls keep both as they
        // are.
        if (contextWrapper == null) {
            val context = super.getContext()
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this)
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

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
        // A fragment re-attached to a different activity fails here, because its wrapper still
        // points at the old activity.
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
        // Both arguments are required; a missing one throws before the view model is touched.
        val tabId = arguments?.getString("ARG_TAB_ID") ?: throw IllegalArgumentException("tabId == null")
        val screenName = arguments?.getString("ARG_SCREEN_NAME") ?: throw IllegalArgumentException("screenName == null")
        val hooks = lifecycleHooks
        // Must be set here, because afterBuyAction later reads blockId to look up the tab's
        // blocks.
        hooks.blockId = tabId
        hooks.blockTitle = screenName
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater see the Hilt-wrapped context instead of the plain
        // host context.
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
        // Alignment mode 2 with a 38 percent offset sets where the focused item settles as the
        // grid scrolls.
        aboutContentGridBinding.gridView.setWindowAlignment(2)
        aboutContentGridBinding.gridView.setWindowAlignmentOffsetPercent(38.0f)
        val aboutContentGridBinding2 = binding as AboutContentGridBinding
        // D-pad left that the grid does not use (its first column) opens the left menu.
        aboutContentGridBinding2.gridView.setOnUnhandledKeyListener {
            if (isLeftAtFirstColumn(aboutContentGridBinding2.gridView, it)) {
                lifecycleHooks.openLeftMenu()
                // Returning true consumes the key press; false leaves it to the grid's default
                // handling.
                true
            } else false
        }
        val context = requireContext()
        // requireContext goes through the overridden getContext, so the registry is built on the
        // Hilt wrapper.
        val list = listOf(ViewFactoryRegistry(context))
        val tvListAdapter = TvListAdapter(list)
        (binding as AboutContentGridBinding).gridView.setAdapter(tvListAdapter)
    }

    fun setSectionTitle(s: String?) {
        val binding = binding as AboutContentGridBinding
        // Replaces the compose view's content on each call with a ContentLambda carrying s; a null
        // s is passed through unchanged.
        ComposeCalls.setContent(binding.composeView, composableLambdaInstance(2020261526, true, ContentLambda(s, 3)))
    }
}
