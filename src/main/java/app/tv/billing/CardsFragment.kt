/*
 * Shows the saved cards in a Leanback grid and turns view-model events into dialogs. The view
 * model, reached as lifecycleHooks, drives three paths: stateFlow fills a TvListAdapter and
 * toggles the empty text, cardsFlow items go back to onItemClicked, and createStopJob feeds events
 * to a VisibilityCollector that launches one of two dialogs or toggles stateText. A result from
 * the first dialog returns to the view model through onDeleteDialogResult. The Hilt members build
 * the component lazily and wrap the context and the layout inflater in a component context.
 */
package app.tv.billing

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.contracts.IntentContract
import app.registry.ViewFactoryRegistry
import app.tv.list.TvListAdapter
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tv.obteza.tv.R
import ui.base.LifecycleBindingFragment
import ui.binding2.FragmentTvCardsBinding

class CardsFragment2 : LifecycleBindingFragment<FragmentTvCardsBinding>(CardsBindingInflater), GeneratedComponentManager<Any> {
  /**
   * Holds the stateFlow collection started in onViewCreated; onDestroyView cancels it before the
   * base class tears down the view.
   */
  var collectJob: Job? = null
  var adapter: TvListAdapter? = null

  // region ViewBinding delegates
  val recyclerView: RecyclerView get() = binding.grid
  /**
   * These lookups call requireView, so they throw before the view exists or after it is destroyed,
   * and give null when the id is absent from the layout.
   */
  val swipeRefreshLayout: SwipeRefreshLayout? get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
  val progressView: View? get() = requireView().findViewById<View>(R.id.progress)
  val emptyText: View? get() = requireView().findViewById<View>(R.id.empty_text)
  // endregion

  // region Hilt getContext override
  var componentContext: ContextWrapper? = null
  /**
   * Set together with componentContext in ensureContext from the base context's Hilt flag;
   * getContext uses it to decide whether to return null.
   */
  var hasContextHelper: Boolean = false

  /**
   * Volatile with lock so generatedComponent can check without locking and still build the manager
   * only once.
   */
  @Volatile
  var componentManager: FragmentComponentManager? = null

  val lock = Any()

  /**
   * Makes sure only the first onAttach overload to run performs the component check.
   */
  var hasInjectedOnAttach = false
  // endregion

  val vm: TvPurchaseViewModel by viewModels()

  val gridView: VerticalGridView get() = binding.grid

  val stateText: TextView get() = binding.stateText

  val emptyTextRes: Int = R.string.card_list_empty

  /**
   * Both launchers are created as fields, so they are registered while the fragment is
   * constructed, before it is created, as the Activity Result API requires.
   */
  val firstLauncher: ActivityResultLauncher<Any> =
    registerForActivityResult(IntentContract(4)) { result -> lifecycleHooks.onDeleteDialogResult(result) }

  /**
   * Its result is ignored, so this dialog only shows a message.
   */
  val secondLauncher: ActivityResultLauncher<Any> =
    registerForActivityResult(IntentContract(4)) { }

  /**
   * Double-checked locking: the second null check inside synchronized stops two threads from each
   * creating a FragmentComponentManager.
   */
  override fun generatedComponent(): Any {
    if (componentManager == null) {
      synchronized(lock) {
        if (componentManager == null) {
          componentManager = FragmentComponentManager(this)
        }
      }
    }
    return componentManager!!.generatedComponent()
  }

  fun ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
      hasContextHelper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  /**
   * Returns null only when there is no base context and the flag is unset; otherwise it hands back
   * the cached wrapper, creating it on first use.
   */
  override fun getContext(): Context? {
    if (super.getContext() == null && !hasContextHelper) return null
    ensureContext()
    return componentContext
  }

  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

  /**
   * Collects in the fragment's lifecycleScope, not the view's, so dialog and visibility events are
   * handled for the whole fragment lifetime.
   */
  override fun createStopJob(): Job {
    val collector = VisibilityCollector(this)
    return lifecycleHooks.events.onEach { collector.emit(it) }.launchIn(lifecycleScope)
  }

  override val lifecycleHooks: TvPurchaseViewModel get() = vm

  override fun onAttach(context: Context) {
    super.onAttach(context)
    ensureContext()
    if (!hasInjectedOnAttach) {
      hasInjectedOnAttach = true
      // checks the component type; nothing is injected
      generatedComponent() as CardsFragmentInjector
    }
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val ctx = componentContext
    // Fails if the fragment is attached again to a different activity than the one its cached
    // context came from.
    Preconditions.checkState(
      ctx == null || FragmentComponentManager.findActivity(ctx) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    )
    ensureContext()
    if (!hasInjectedOnAttach) {
      hasInjectedOnAttach = true
      // checks the component type; nothing is injected
      generatedComponent() as CardsFragmentInjector
    }
  }

  override fun onDestroyView() {
    collectJob?.cancel(null)
    super.onDestroyView()
  }

  override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(bundle)
    // Cloning the inflater with the component wrapper makes views inflated by this fragment
    // receive the component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    (emptyText as? TextView)?.setText(emptyTextRes)
    val context = requireContext()
    val listAdapter = TvListAdapter(listOf(ViewFactoryRegistry(context)))
    // The adapter is read back through the view and stored in the field, so the stateFlow
    // collector below can reach it.
    recyclerView.adapter = listAdapter
    (recyclerView.adapter as? TvListAdapter)?.let { adapter ->
      this.adapter = adapter
    }
    // Each emitted list replaces the adapter's items; an empty list shows the empty text.
    collectJob = lifecycleHooks.stateFlow.onEach { state ->
      adapter?.setItems(state)
      // The empty-list text shows only while there is no card.
      emptyText?.visibility = if (state.isEmpty()) View.VISIBLE else View.GONE
    }.launchIn(lifecycleScope)
    swipeRefreshLayout?.setOnRefreshListener { lifecycleHooks.refresh() }
    // Disabled right after the listener is set, so a swipe does not start a refresh while it stays
    // disabled.
    swipeRefreshLayout?.isEnabled = false
    gridView.setWindowAlignment(3)
    // Places the focused item at half the grid's height.
    gridView.setWindowAlignmentOffsetPercent(50.0f)
    gridView.setItemSpacing(resources.getDimensionPixelSize(R.dimen.tv_card_grid_space))
    val model = lifecycleHooks
    // Runs in the view lifecycle scope, so it lasts until the view is destroyed.
    model.cardsFlow.onEach { item -> model.onItemClicked(item) }.launchIn(viewLifecycleOwner.lifecycleScope)
  }
}
