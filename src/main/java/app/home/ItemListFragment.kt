/*
 * Card view that inflates CardFrameBinding and, outside edit mode, takes two shared TvRowItem
 * flows from the Hilt app component by hand. generatedComponent lazily builds the
 * ViewComponentManager that the init block reads. applyVisibility shows or hides the card's
 * container and, when showing it, emits the item into the selected flow.
 */
package app.home

import android.content.Context
import app.tv.ui.TvRowItem
import app.di3.ModuleComponent
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ui.binding2.CardFrameBinding
import ui.base.ViewBindingView

class ItemListFragment(
    context: Context,
    bindingClass: Class<*>,
) : ViewBindingView<CardFrameBinding>(context, bindingClass),
    GeneratedComponentManager<Any> {
    @Inject
    lateinit var itemSelectedFlow: MutableSharedFlow<TvRowItem>

    @Inject
    lateinit var itemClickedFlow: MutableSharedFlow<TvRowItem>
    /**
     * Declared above init so they are initialized first; if placed below it, their initializers
     * would run afterwards and reset the manager and the flag.
     */
    private var componentManager: ViewComponentManager? = null
    private var injected = false

    private val binding: CardFrameBinding
        get() = viewBinding as CardFrameBinding

    init {
        // Edit mode skips injection. The tile's TvRowItem goes to the TV rows' flows (flowE,
        // flowF).
        if (!isInEditMode && !injected) {
            injected = true
            val appComponent = (generatedComponent() as ModuleComponent).appComponent
            itemSelectedFlow = appComponent.flowE.get() as MutableSharedFlow<TvRowItem>
            itemClickedFlow = appComponent.flowF.get() as MutableSharedFlow<TvRowItem>
        }
    }

    override fun generatedComponent(): Any {
        // Created on the first call and reused after that, so every call returns the same
        // component.
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }

        return componentManager!!.generatedComponent()
    }

    companion object {
        fun applyVisibility(
            fragment: ItemListFragment,
            item: TvRowItem,
            visible: Boolean,
        ) {
            if (visible) {
                fragment.viewScope.launch {
                    fragment.itemSelectedFlow.emit(item)
                }
            }

            // Hiding only sets alpha to zero, so the card keeps its place in the layout; nothing
            // is emitted for hidden items.
            fragment.binding.container.alpha =
                if (visible) {
                    1f
                } else {
                    0f
                }
        }
    }
}
