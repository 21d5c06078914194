package app.leftmenu

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.BackStackRecord
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.callbacks.ActionLambda
import app.home.blocks.ViewModelDelegate
import app.leftmenu2.LeftMenuCloseListener
import dagger.hilt.android.flags.FragmentGetContextFix
import app.payment.LazyProvider
import app.scheduling.BackPressHandler
import app.util.SharedUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import viewmodels.ComponentContainer
import errors.IllegalStateError
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import menuevents.BackPressState
import menuevents.EmptyMenuItems
import menuevents.FocusGrid
import menuevents.FocusMenu
import menuevents.MenuCloseEvent
import menuevents.MenuItemsLoaded
import menuevents.OpenFragment
import menuevents.StartActivity
import tv.obteza.tv.R.id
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
    var componentContext: ContextWrapper? = null
    var contextReady = false

    override fun getContext(): Context? {
        // Returns null only while both the base context is missing and contextReady is false.
        // Otherwise the wrapper is created if needed and returned, even after the base context is
        // gone.
        if (super.getContext() == null && !contextReady) {
            return null
        }
        ensureComponent()
        return componentContext
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    override val lifecycleHooks: BaseViewModel get() = viewModelDelegate.value as LeftMenuViewModel

    val viewModelDelegate = run {
        val lazy = lazy(LazyThreadSafetyMode.NONE, LazyProvider(LazyProvider(this, 19), 20))
        ComponentContainer(
            LeftMenuViewModel::class,
            ViewModelDelegate(lazy, 3),
            ActionLambda(this, 29, lazy),
            ViewModelDelegate(lazy, 4)
        )
    }

    override fun createStopJob(): Job {
        // Collected in lifecycleScope; any event type not handled below throws
        // IllegalStateError(15).
        val menuCloseFlow = (viewModelDelegate.value as LeftMenuViewModel).menuCloseFlow
        val emitter = menuCloseFlow.onEach {
            val event = (it as MenuCloseEvent)
            when (event) {
            is BackPressState ->
                backPressHandler.e(event.value)
            is FocusGrid -> {
                // Tries the vertical grid first, then the horizontal one, and fails if neither
                // exists.
                val view = requireActivity().findViewById<VerticalGridView>(id.contentContainerView)
                    ?: requireActivity().findViewById<HorizontalGridView>(id.contentContainerMain)
                    ?: error("Not worked")
                binding!!.leftMenu.itemPresenter = view
                binding!!.leftMenu.requestFocus()
            }
            // If no FocusGrid event set itemPresenter earlier, nothing receives focus here.
            FocusMenu -> {
                val leftMenu = binding!!.leftMenu
                leftMenu.viewScope.launch(block =
                    LeftMenuCloseListener(leftMenu, null))
                leftMenu.itemPresenter?.requestFocus()
            }
            is OpenFragment -> {
                val transaction = BackStackRecord(childFragmentManager)
                transaction.e(id.content, event.fragment, event.route)
                transaction.h(true, true)
            }
            is StartActivity ->
                startActivity(event.intent)
            else -> throw IllegalStateError(15)
        } }
        return emitter.launchIn(lifecycleScope)
    }

    override fun createStartJob(): Job {
        val menuItems = (viewModelDelegate.value as LeftMenuViewModel).menuItems
        return menuItems.onEach({
            when (it) {
              is MenuItemsLoaded -> {
                // 0 is View.VISIBLE and 8 is View.GONE.
                binding!!.leftMenu.setVisibility(0);
                binding!!.leftMenu.setItems(it.items) }
               EmptyMenuItems ->
                   binding!!.leftMenu.setVisibility(8);
               else -> { throw IllegalStateError(15) }
            }
            }).launchIn(lifecycleScope)
        }

    val backPressHandler = BackPressHandler(this)

    fun ensureComponent() {
        if (this.componentContext == null) {
            // Built once; contextReady reflects the base context at the moment of creation.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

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

    var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponent()
        // Both onAttach overloads can run, so this flag limits the injector lookup to once.
        if (!injected) {
            injected = true
            val component: MainPageInjector = generatedComponent() as MainPageInjector
            component.javaClass
        }
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        // Inflated views receive the component wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = this.requireActivity()
        // Registered against viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        activity.onBackPressedDispatcher.addCallback(this.viewLifecycleOwner, this.backPressHandler)
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        val ctxWrapper = this.componentContext
        // The first attach always passes because the wrapper is still null. Later attaches must
        // resolve to the same activity.
        SharedUtils.checkCondition(ctxWrapper == null ||
            FragmentComponentManager.findActivity(ctxWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureComponent()
        if (!injected) {
            injected = true
            val component: MainPageInjector = generatedComponent() as MainPageInjector
            component.javaClass
        }
    }
}
