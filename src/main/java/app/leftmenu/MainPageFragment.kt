/*
 * Hosts the left menu: the fragment inflates LeftMenuBinding through MainPageBindingInflater and
 * reacts to two flows from its LeftMenuViewModel. createStartJob collects menuItems to show or
 * hide the menu. createStopJob collects menuCloseFlow to toggle back handling, move focus, swap
 * the child fragment or start an activity. Both jobs run in lifecycleScope. The Hilt code creates
 * the component context lazily, builds a single FragmentComponentManager, and requests the
 * component once per instance from whichever onAttach runs first.
 */
package app.leftmenu

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.leftmenu2.LeftMenuCloseListener
import dagger.hilt.android.flags.FragmentGetContextFix
import app.scheduling.BackPressHandler
import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import menuevents.BackPressState
import menuevents.EmptyMenuItems
import menuevents.FocusGrid
import menuevents.FocusMenu
import menuevents.MenuCloseEvent
import menuevents.MenuItemsLoaded
import menuevents.OpenFragment
import menuevents.StartActivity
import tv.obteza.tv.R
import tv.obteza.tv.presentation.main.pager.common.leftmenu.LeftMenuView
import ui.base.BaseViewModel
import ui.base.LifecycleBindingFragment
import ui.binding2.LeftMenuBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class MainPageFragment :
    LifecycleBindingFragment<
        LeftMenuBinding,
        >(MainPageBindingInflater),
    GeneratedComponentManager<Any> {
    /**
     * Stays null until ensureComponent wraps the base context; getContext returns this wrapper
     * instead of the base context.
     */
    var componentContext: ContextWrapper? = null
    var contextReady = false

    override fun getContext(): Context? {
        // Returns null only while there is no base context and contextReady is false; otherwise
        // the wrapper is created if needed and returned.
        if (super.getContext() == null && !contextReady) {
            return null
        }
        ensureComponent()
        return componentContext
    }

    /**
     * Wraps the default factory with Hilt's fragment factory, so the viewModels delegate below is
     * built through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override val lifecycleHooks: BaseViewModel get() = viewModelDelegate.value as LeftMenuViewModel

    /**
     * The view model is created lazily, on the first access to value, and then reused by both jobs
     * and by lifecycleHooks.
     */
    val viewModelDelegate = viewModels<LeftMenuViewModel>()

    override fun createStopJob(): Job {
        // Collected in lifecycleScope; any event type not handled below throws
        // NoWhenBranchMatchedException.
        val menuCloseFlow = (viewModelDelegate.value as LeftMenuViewModel).menuCloseFlow
        val emitter = menuCloseFlow.onEach {
            val event = (it as MenuCloseEvent)
            when (event) {
            is BackPressState ->
                backPressHandler.isEnabled = event.value
            is FocusGrid -> {
                // Looks up the vertical grid first and falls back to the horizontal one; if
                // neither exists, error throws IllegalStateException.
                val view = requireActivity().findViewById<VerticalGridView>(R.id.contentContainerView)
                    ?: requireActivity().findViewById<HorizontalGridView>(R.id.contentContainerMain)
                    ?: error("Not worked")
                // The grid found above becomes the menu's itemPresenter, which the FocusMenu and
                // StartActivity branches later focus. binding!! throws if the view is gone.
                binding!!.leftMenu.itemPresenter = view
                binding!!.leftMenu.requestFocus()
            }
            FocusMenu -> {
                val leftMenu = binding!!.leftMenu
                // The close listener runs in the menu's own viewScope, so it is tied to the menu
                // view and not to this collector.
                leftMenu.viewScope.launch { LeftMenuCloseListener(leftMenu).invoke(this) }
                // Does nothing when no itemPresenter has been set yet, for example when FocusGrid
                // never arrived.
                leftMenu.itemPresenter?.requestFocus()
            }
            is OpenFragment -> {
                // The route becomes the fragment tag. commitAllowingStateLoss lets the replace go
                // ahead even after the state has been saved.
                childFragmentManager.beginTransaction()
                    .replace(R.id.content, event.fragment, event.route)
                    .commitAllowingStateLoss()
            }
            // The click closed the menu: the content takes the focus back, as after FocusMenu.
            is StartActivity -> {
                startActivity(event.intent)
                binding!!.leftMenu.itemPresenter?.requestFocus()
            }
            else -> throw NoWhenBranchMatchedException()
        } }
        return emitter.launchIn(lifecycleScope)
    }

    override fun createStartJob(): Job {
        val menuItems = (viewModelDelegate.value as LeftMenuViewModel).menuItems
        return menuItems.onEach({
            when (it) {
              is MenuItemsLoaded -> {
                // 0 is View.VISIBLE, and the EmptyMenuItems branch uses 8, which is View.GONE.
                binding!!.leftMenu.setVisibility(0);
                binding!!.leftMenu.setItems(it.items) }
               EmptyMenuItems ->
                   binding!!.leftMenu.setVisibility(8);
               else -> { throw NoWhenBranchMatchedException() }
            }
            }).launchIn(lifecycleScope)
        }

    /**
     * Created with the fragment and added to the dispatcher in onViewCreated; BackPressState
     * events switch it on and off.
     */
    val backPressHandler = BackPressHandler(this)

    fun ensureComponent() {
        // Runs only once per instance: later calls find the wrapper already set and do nothing.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Lock for generatedComponent; any object would do, but it must be the same instance for every
     * call.
     */
    val componentLock = Any()
    @Volatile
    var componentManager: FragmentComponentManager? = null

    /**
     * Double-checked locking on a volatile field, so only one FragmentComponentManager is ever created.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null)
                    componentManager = FragmentComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Shared by both onAttach overloads, so the component is requested only on the first attach.
     */
    var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponent()
        if (!injected) {
            injected = true
            // Only the cast is checked, so a component that is not a MainPageInjector fails here
            // with ClassCastException.
            val component: MainPageInjector = generatedComponent() as MainPageInjector
            component.javaClass
        }
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        // Cloning the inflater with the component wrapper gives views inflated through it the Hilt
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = this.requireActivity()
        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed.
        activity.onBackPressedDispatcher.addCallback(this.viewLifecycleOwner, this.backPressHandler)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val ctxWrapper = this.componentContext
        // A second attach to a different activity fails here with IllegalStateException, before
        // the existing wrapper could be reused.
        Preconditions.checkState(ctxWrapper == null ||
            FragmentComponentManager.findActivity(ctxWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureComponent()
        if (!injected) {
            injected = true
            val component: MainPageInjector = generatedComponent() as MainPageInjector
            component.javaClass
        }
    }
}
