/*
 * A FrameBinding-backed view that creates its Hilt component manager on first request and carries
 * an item-click flow supplied from outside.
 */
package ui.clickable

import ui.base.ViewBindingView
import ui.binding2.FrameBinding
import android.content.Context
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.Flow

class ClickableItemView(
    context: Context,
    type: Class<*>
) : ViewBindingView<FrameBinding>(context, type), GeneratedComponentManager<Any> {
    private var clickable: Boolean = false
    private var componentManager: ViewComponentManager? = null
    private lateinit var itemClickedFlow: Flow<*>

    private val binding: FrameBinding
        get() = viewBinding as FrameBinding

    override fun generatedComponent(): Any {
        // The manager is built once and then reused by later calls.
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Calling this before setItemClickedFlow throws UninitializedPropertyAccessException, because
     * the lateinit field is still unset.
     */
    fun getItemClickedFlow(): Flow<*> = itemClickedFlow

    fun setItemClickedFlow(value: Flow<*>) {
        itemClickedFlow = value
    }
}
