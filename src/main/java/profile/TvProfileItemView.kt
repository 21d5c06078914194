/*
 * Shows one TvProfileItem as a card whose title is a string resource id, and reports clicks
 * through a shared flow. Outside edit mode, the init block pulls that flow from the Hilt view
 * component. Each call to bind sets the title, a focus listener and a click listener. Detaching
 * the view disposes its image loader.
 */
package profile

import android.content.Context
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.di3.ModuleComponent
import app.image.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ui.binding2.CardBinding2
import ui.base.ViewBindingView

@AndroidEntryPoint
class TvProfileItemView(context: Context) : ViewBindingView<CardBinding2>(context, CardBinding2::class.java), GeneratedComponentManager<Any> {
    private var componentManager: ViewComponentManager? = null
    /**
     * Guards the init block so the flow is assigned at most once.
     */
    private var injected = false

    @Inject
    lateinit var itemClickedFlow: MutableSharedFlow<TvProfileItem>

    init {
        // Skipped in edit mode; the flow is the profile menu's clicks, which ProfileMenuViewModel
        // collects.
        if (!isInEditMode && !injected) {
            injected = true
            // Expects the Hilt component to be a ModuleComponent; the flow provider's value is
            // cast to the item's flow type without a check.
            val appComponent = (generatedComponent() as ModuleComponent).appComponent
            @Suppress("UNCHECKED_CAST")
            itemClickedFlow = appComponent.flowO.get() as MutableSharedFlow<TvProfileItem>
        }
    }

    override fun generatedComponent(): Any {
        // Created on the first call and reused afterwards.
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }

    private val scope = ImageLoader()

    private val binding: CardBinding2
        get() = viewBinding as CardBinding2

    fun bind(item: TvProfileItem) {
        binding.titleText.setText(item.title)

        // Each bind replaces any listener set by an earlier bind.
        onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> setFocusAlpha(this, hasFocus) }

        // Publishes the clicked item to subscribers of the shared flow
        setOnClickListener {
            // emit is a suspend call, so it runs in a coroutine; if no lifecycle owner is found,
            // the click is dropped.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                itemClickedFlow.emit(item)
            }
        }
    }

    /**
     * The loader is disposed before the superclass detaches.
     */
    override fun onDetachedFromWindow() {
        scope.dispose()
        super.onDetachedFromWindow()
    }

    companion object {

        private fun setFocusAlpha(view: TvProfileItemView, hasFocus: Boolean) {
            // A focused card gets alpha 1f and an unfocused card gets 0f, which makes it fully
            // transparent.
            view.binding.container.alpha = if (hasFocus) 1f else 0.0f
        }
    }
}
