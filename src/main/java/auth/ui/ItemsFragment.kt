/*
 * Shows payment cards in a RecyclerView under a header and re-renders them whenever the
 * CheckmarkViewModel's state changes. onViewCreated binds the view and builds one Dispatcher2 that
 * holds the RecyclerView, the item models and the add-new handler. It puts a MultiTypeAdapter over
 * that holder and starts observing. renderItems then rebuilds the models into that same holder.
 * The binding and the holder exist only between onViewCreated and onDestroyView.
 */
package auth.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binders.ItemBinder
import common.Dispatcher2
import ui.binding.RecyclerHeaderBinding
import di.CoreComponent
import di.CoreComponentHolder
import selection.SelectionMark
import uimodel.CardItemClick
import uimodel.CardItemModel
import uimodel.FallbackHolder
import uimodel.HeaderViewClickHandler
import uimodel.ItemStyle
import ui.state.CheckmarkViewModel

class PaymentMethodsFragment : NewCardSandbox<CheckmarkViewModel>(2131624249) {

    private var binding: RecyclerHeaderBinding? = null
    private var listState: Dispatcher2? = null
    val coreComponent: Lazy<CoreComponent> = lazy(LazyThreadSafetyMode.NONE, CoreComponentHolder::get)
    private val viewModel4: Lazy<CheckmarkViewModel>

    init {
        // Kind 1 supplies the factory that builds the view model, and kind 0 supplies this
        // fragment as the store owner, so the view model lives in this fragment's store.
        val factoryProducer = ItemsViewModelFactory(this, 1)
        val ownerProducer = ItemsViewModelFactory(this, 0)
        @Suppress("UNCHECKED_CAST")
        viewModel4 = createViewModelLazy(
            CheckmarkViewModel::class,
            { (ownerProducer() as ViewModelStoreOwner).viewModelStore },
            factoryProducer as () -> ViewModelProvider.Factory
        )
    }

    fun renderItems() {
        val viewModel = viewModel4.value
        // Throws IllegalArgumentException when called without a live view, because listState is
        // set in onViewCreated and cleared in onDestroyView.
        val state = requireNotNull(listState)
        val items = viewModel.currentState()
        val list = items.items ?: emptyList()
        // Snapshot of the list content and the callbacks for this render pass
        val config = Dispatcher2()
        config.payload = list
        config.activeItemState = items.selectedIndex
        config.clickHandler = viewModel::selectItem
        config.data = viewModel::selectAddNewItem
        val mapper = viewModel.itemMapper
        // Each card gets a fresh holder with neutral defaults, which the binder then fills; a
        // selected index that matches no position marks no row as selected.
        val models = list.mapIndexed { index, card ->
            val holder = FallbackHolder()
            holder.mark = SelectionMark.None
            holder.title = ""
            holder.subtitle = ""
            holder.style = ItemStyle.DEFAULT
            val selected = config.activeItemState == index
            val payload = CardItemClick(config, index)
            (mapper.binder as ItemBinder).bind(CardItemModel(card, selected, payload), holder)
            holder
        }
        val activeIndex = config.activeItemState
        state.data = models
        val recyclerView = state.payload as RecyclerView
        recyclerView.adapter?.notifyDataSetChanged()
        // Comparing with the index from the last pass refreshes just the affected rows: going from
        // 0 to 2 notifies rows 0 and 2, and an unchanged index notifies neither.
        val previousIndex = state.activeItemState
        state.activeItemState = activeIndex
        if (previousIndex != activeIndex) {
            val adapter = recyclerView.adapter
            if (adapter != null) {
                adapter.notifyItemChanged(previousIndex)
                adapter.notifyItemChanged(activeIndex)
            }
        }
        // The shared holder's click handler is replaced with this pass's selectAddNewItem
        // callback.
        state.clickHandler = config.data
    }

    override fun onDestroyView() {
        binding = null
        listState = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = RecyclerHeaderBinding.bind(view)
        val recyclerView = requireNotNull(binding).recyclerView
        val state = Dispatcher2()
        state.payload = recyclerView
        state.data = emptyList<Any>()
        state.clickHandler = {}
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = MultiTypeAdapter(state)
        listState = state
        val checkmarkViewModel = viewModel4.value
        // The observer is tied to the view lifecycle, so renderItems runs only while the view and
        // listState exist.
        checkmarkViewModel.stateData.observe(viewLifecycleOwner, FragmentObserver(this, 0))
        val headerViewModel = viewModel4.value
        val headerView = requireNotNull(binding).headerView
        val clickHandler = HeaderViewClickHandler(headerViewModel::closeWithBackButton)
        headerViewModel.headerConfigurator.apply(clickHandler, headerView)
        renderItems()
    }

    companion object
}
