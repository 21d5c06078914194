/*
 * Shows a screen built from two leanback grids and a Compose view, and ties a SearchViewModel to
 * the fragment's lifecycle. Dependency wiring is done by hand. initComponentManager builds one
 * context wrapper, and getContext and onGetLayoutInflater hand it out. generatedComponent lazily
 * builds the component, and whichever onAttach overload runs first fetches it. The view model's
 * event and state flows are collected by handlers in jobs the base class asks for, while key
 * presses and the back button feed input back into the view model.
 */
package app.scheduling

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.contracts.IntentContract
import app.registry.ViewFactoryRegistry
import app.tv.list.TvListAdapter
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.flags.FragmentGetContextFix
import ui.binding2.AboutScreenBinding
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.action.DismissEvent
import ui.base.LifecycleBindingFragment
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.compose.ComposeCalls
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

class BrowseFragment : LifecycleBindingFragment<AboutScreenBinding>(SearchBindingInflater), GeneratedComponentManager<Any> {

    /**
     * Set by whichever onAttach overload runs first, so the component is fetched only once even
     * though both overloads try.
     */
    var viewInjected = false
    /**
     * The wrapped context that getContext returns; it is built once and kept after detach.
     */
    var componentManager: ContextWrapper? = null
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    var generatedComponent: FragmentComponentManager? = null
    /**
     * Copied from the context-fix flag; when it is true, getContext keeps returning the wrapper
     * after the fragment's own context is gone.
     */
    var componentManagerReady = false
    val componentLock = Any()
    val viewModel: SearchViewModel by viewModels()
    override val lifecycleHooks get() = viewModel
    /**
     * Registered in a field initializer, which runs before the fragment is created, as
     * registerForActivityResult requires.
     */
    val activityResultLauncher =
        registerForActivityResult(IntentContract(1), SearchInputListener(this, 0))

    override fun getContext(): Context? {
        // Before attach, or after detach while the flag is false, there is no context to wrap, so
        // null is returned.
        if (super.getContext() == null && !componentManagerReady) return null
        initComponentManager()
        return componentManager
    }

    /**
     * Each event is handed to a new SearchStateHandler; the returned Job lets the caller cancel
     * the collection.
     */
    final override fun createStartJob(): Job =
        viewModel.events.onEach { SearchStateHandler(this).handle(it) }.launchIn(lifecycleScope)

    /**
     * Each state value is handed to a new SearchVisibilityHandler, collected in lifecycleScope
     * like the events.
     */
    final override fun createStopJob(): Job =
        viewModel.state.onEach { SearchVisibilityHandler(this).handle(it) }.launchIn(lifecycleScope)

    /**
     * Double-checked locking: the lock is taken only while no manager exists, and the second check
     * stops two threads that both saw null from each creating one.
     */
    override fun generatedComponent(): Any? {
        if (generatedComponent == null) {
            synchronized(componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = FragmentComponentManager(this)
                }
            }
        }
        // The non-null assertion holds because the field is only ever assigned a new manager,
        // never reset to null.
        return generatedComponent!!.generatedComponent()
    }

    /**
     * Wraps the default factory so that viewModels() for the viewModel property builds through the
     * component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun initComponentManager() {
        if (componentManager == null) {
            // Built from the base class context rather than the overridden getContext, which would
            // call back into this method.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            componentManagerReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        if (!viewInjected) {
            viewInjected = true
            (generatedComponent() as BrowseFragmentInjector).javaClass
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).run {
            // Views inflated through this inflater get the component-aware wrapper as their
            // context.
            cloneInContext(FragmentComponentManager.createContextWrapper(this, this@BrowseFragment))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding.gridView.apply {
            windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
            setWindowAlignmentOffsetPercent(38f)
            // Each listener gets its own number: 0 for the result launcher, 1 here and 2 for the
            // vertical grid.
            setOnUnhandledKeyListener(SearchInputListener(this@BrowseFragment, 1))
            setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            adapter = TvListAdapter(listOf(ViewFactoryRegistry(requireContext())))
        }

        binding.verticalGrid.apply {
            windowAlignment = BaseGridView.WINDOW_ALIGN_HIGH_EDGE
            setWindowAlignmentOffsetPercent(38f)
            setOnUnhandledKeyListener(SearchInputListener(this@BrowseFragment, 2))
            adapter = TvListAdapter(listOf(ViewFactoryRegistry(requireContext()))).apply {
                setHasStableIds(false)
            }
        }

        binding.verticalGrid.apply {
            adapter = TvListAdapter(listOf(ViewFactoryRegistry(requireContext())))
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Launched in viewModelScope, so the emit is not cancelled if the view is destroyed
            // while it is suspended.
            viewModel.viewModelScope.launch { viewModel.eventFlow.emit(DismissEvent) }
        }
    }

    fun showContentText(text: String?) {
        // ContentLambda kind 0 renders the text with MessageText only when it is not blank; a null
        // or blank text draws nothing.
        ComposeCalls.setContent(binding.composeView, composableLambdaInstance(-2018386518, true, ContentLambda(text, 0)))
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentManager
        // Fails when the fragment was attached before to a different activity, since the kept
        // wrapper would still point at the old one.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentManager()
        if (!viewInjected) {
            viewInjected = true
            (generatedComponent() as BrowseFragmentInjector).javaClass
        }
    }
}
