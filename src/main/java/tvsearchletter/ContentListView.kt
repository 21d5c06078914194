/*
 * A search key that shows one letter and, on click, emits that letter into a shared flow taken
 * from the app component when the view is built. bind may be called again on a reused view. It
 * replaces the text and the click listener together, so a click always sends the letter that was
 * bound last.
 */
package tvsearchletter

import android.content.Context
import app.di3.ModuleComponent
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ui.base.ViewBindingView
import ui.binding2.FrameTextBinding

/** A letter key of the search screen: shows the letter and sends it to SearchViewModel on click. */
class ContentListView(context: Context) : ViewBindingView<FrameTextBinding>(context, FrameTextBinding::class.java),
    GeneratedComponentManager<Any> {
    private var generatedComponent: ViewComponentManager? = null

    lateinit var letterClickedFlow: MutableSharedFlow<String>

    private var injected = false

    private val binding: FrameTextBinding
        get() = viewBinding

    /**
     * Layout-editor previews skip this, because isInEditMode is true there and no component is
     * available.
     */
    init {
        // The letter flow is the one SearchViewModel reads as tvSearchLetterClickedFlow.
        if (!isInEditMode && !injected) {
            injected = true
            val appComponent = (generatedComponent() as ModuleComponent).appComponent
            letterClickedFlow = appComponent.flowP.get() as MutableSharedFlow<String>
        }
    }

    override fun generatedComponent(): Any {
        // Builds the component manager on first use and reuses it on later calls.
        if (generatedComponent == null) {
            generatedComponent = ViewComponentManager(this, false)
        }
        return generatedComponent!!.generatedComponent()
    }

    fun bind(item: DownloadsScreenKey) {
        binding.titleText.text = item.letter
        // Emitting can suspend, so it runs in viewScope rather than inside the click callback.
        setOnClickListener { viewScope.launch { letterClickedFlow.emit(item.letter) } }
    }
}
