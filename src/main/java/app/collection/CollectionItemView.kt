/*
 * Renders one collection item in a list. bind fills the thumbnail and title from the model and
 * installs focus and click dispatchers. updateSelection shows or hides the image container and
 * publishes the selected item into a shared flow. Both shared flows come from the Hilt-generated
 * component read in init, so they must be set before updateSelection runs. Selecting also
 * schedules select() after 500 ms to mark the label selected, and deselecting cancels that and
 * clears the label.
 */
package app.collection

import android.content.Context
import android.text.TextUtils
import app.di3.ModuleComponent
import app.focus.FocusChangeDispatcher
import app.image.ImageLoader
import kotlinx.coroutines.flow.MutableSharedFlow
import tvpackage.ClickDispatcher
import coil.dispose
import kotlinx.coroutines.launch
import ui.base.ViewBindingView
import ui.binding2.LinearItemBinding
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class CollectionItemView constructor(context: Context) : ViewBindingView<LinearItemBinding>(context, LinearItemBinding::class.java), GeneratedComponentManager<Any> {

    lateinit var itemSelectedFlow: MutableSharedFlow<Any?>
    lateinit var itemClickedFlow: MutableSharedFlow<Any?>
    private var componentHolder: ViewComponentManager? = null
    private var injected = false

    /**
     * Kotlin runs initializers in declaration order, so this runs after componentHolder and
     * injected are set but before imageLoader and hideAction exist. In edit mode the lateinit
     * flows are left uninitialized.
     */
    init {
        if (!isInEditMode && !injected) {
            injected = true
            val moduleComponent = generatedComponent() as ModuleComponent
            val appComponent = moduleComponent.appComponent
            itemSelectedFlow = appComponent.flowG.get() as MutableSharedFlow<Any?>
            itemClickedFlow = appComponent.flowH.get() as MutableSharedFlow<Any?>
        }
    }

    private val imageLoader = ImageLoader()
    private val hideAction = Runnable { select() }

    private val binding: LinearItemBinding
        get() = viewBinding

    /**
     * The manager is created on the first call and reused afterwards.
     */
    override fun generatedComponent(): Any? {
        if (componentHolder == null) {
            componentHolder = ViewComponentManager(this, false)
        }
        return componentHolder!!.generatedComponent()
    }

    fun updateSelection(item: CollectionItemModel, isSelected: Boolean) {
        if (isSelected) {
            viewScope.launch {
                itemSelectedFlow.emit(item)
            }
        }
        binding.imageContainer.setAlpha(if (isSelected) 1.0f else 0.0f)
        if (isSelected) {
            // The handler is null while detached, so nothing is scheduled then.
            handler?.removeCallbacks(hideAction)
            handler?.postDelayed(hideAction, 500L)
        } else {
            handler?.removeCallbacks(hideAction)
            binding.labelText.setSelected(false)
        }
    }

    fun select() {
        binding.labelText.setSelected(true)
    }

    fun bind(item: CollectionItemModel) {
        val metadata = item.metadata
        if (!TextUtils.isEmpty(metadata.posterUrl)) {
            val imageView = binding.thumbnailImage
            val tag = ImageLoader.TAG
            val poster = metadata.posterUrl
            var thumbnailUrl: String? = null
            // For example, a poster ending in _thumb_200_300.jpg becomes _thumb_415_615.jpg, while
            // a URL without that pattern is passed through unchanged.
            if (poster != null && !poster.isBlank()) {
                // Request the 415x615 thumbnail variant of the poster
                thumbnailUrl = Regex("(_thumb_\\d+_\\d+)").toPattern().matcher(poster).replaceFirst("_thumb_415_615")
            }
            imageLoader.loadImage(imageView, thumbnailUrl)
        } else {
            // Without a poster, any pending Coil request is disposed and the drawable cleared, so
            // the view keeps no earlier image.
            val imageView = binding.thumbnailImage
            imageView.dispose()
            imageView.setImageDrawable(null)
        }
        binding.labelText.setText(metadata.title)
        setOnFocusChangeListener(FocusChangeDispatcher(this, item, 3))
        setOnClickListener(ClickDispatcher(this, 10, item))
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
