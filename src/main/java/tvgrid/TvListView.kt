package tvgrid

import android.content.Context
import ui.base.ViewBindingView
import ui.binding2.CardBinding
import app.tv.card.CardItem
import app.di3.ModuleComponent
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Card view that publishes the selection and clicks of its item through shared flows.
 */
class TvListView(context: Context, bindingClass: Class<*>) : ViewBindingView<CardBinding>(context,
    bindingClass
), GeneratedComponentManager<Any> {
    private var delegate: ViewComponentManager?

    private var injected: Boolean = false
    
    /**
     * Both flows must be assigned before any emit, since reading an unset lateinit property
     * throws.
     */
    lateinit var itemSelectedFlow: MutableSharedFlow<CardItem>
    lateinit var itemClickedFlow: MutableSharedFlow<CardItem>
    
    init {
        delegate = null
        // Edit mode skips injection. The tile's collection-only CardItem goes to the content
        // cards' flows (flowA, flowB), whose view models open the collection.
        if (!isInEditMode && !injected) {
            injected = true
            val appComponent = (generatedComponent() as ModuleComponent).appComponent
            itemSelectedFlow = appComponent.flowA.get() as MutableSharedFlow<CardItem>
            itemClickedFlow = appComponent.flowB.get() as MutableSharedFlow<CardItem>
        }
    }

    private val binding: CardBinding
        get() = viewBinding

    /**
     * Shows or hides the card content; when shown, emits the item as selected.
     */
    fun setItemVisible(item: CardItem, isVisible: Boolean) {
        if (isVisible) {
            // Launched because emit may suspend and this function cannot.
            viewScope.launch {
               itemSelectedFlow.emit(item)
            }
        }

        // Zero alpha hides the content while the view keeps its layout space.
        binding.contentContainer.alpha = if (isVisible) 1.0f else 0.0f
    }


    override fun generatedComponent(): Any {
        // Created on first request, then reused for every later call.
        if (delegate == null) {
            delegate = ViewComponentManager(this, false)
        }
        return delegate!!.generatedComponent()
    }
}
