/*
 * Renders one TV package as a content card and reports clicks through a shared flow. Outside edit
 * mode, construction resolves the app component through Hilt's view component manager and takes
 * the click flow from it. bind fills the texts, poster and best-choice marker, toggles the focus
 * frame and subtitle colour on focus, and emits the item on click. The image loader is disposed
 * when the view detaches.
 */
package tvpackage

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ui.base.ViewBindingView
import dagger.hilt.android.AndroidEntryPoint
import ui.binding2.ContentCardBinding
import app.image.ImageLoader
import app.di3.ModuleComponent
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import tv.obteza.tv.R

@AndroidEntryPoint
class TvPackageView @JvmOverloads constructor(
    context: Context,
) : ViewBindingView<ContentCardBinding>(context, ContentCardBinding::class.java), GeneratedComponentManager<Any> {

    /**
     * Created once per view and disposed in onDetachedFromWindow.
     */
    private val imageLoader = ImageLoader()

    @Inject
    lateinit var itemClickedFlow: MutableSharedFlow<TvPackageItem>

    private val binding: ContentCardBinding
        get() = viewBinding as ContentCardBinding

    /**
     * Makes the init block fetch the flow at most once per instance.
     */
    private var injected = false
    private var component: ViewComponentManager? = null

    init {
        // Edit mode skips injection; the flow is the package screens' (flowN).
        if (!isInEditMode && !injected) {
            injected = true
            val appComponent = (generatedComponent() as ModuleComponent).appComponent
            itemClickedFlow = appComponent.flowN.get() as MutableSharedFlow<TvPackageItem>
        }
    }

    /** The component manager is created on first call and reused afterwards. */
    override fun generatedComponent(): Any {
        if (component == null) {
            component = ViewComponentManager(this, false)
        }
        return component!!.generatedComponent()
    }

    fun bind(
        item: TvPackageItem,
    ) {
        val metadata = item.ekPackageMetadata
        binding.durationText.text = metadata.title
        binding.titleText.text = metadata.shortOffer
        imageLoader.loadImage(binding.icon, metadata.posterUrl)
        // Both flags must hold: a best-choice package in a list with isShowBestChoice false shows
        // no marker.
        binding.thumbnail.isVisible = item.isShowBestChoice && metadata.isBestChoice

        // Set on each bind, replacing any earlier focus listener.
        onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus: Boolean ->
            setPackageImageFocus(hasFocus)
        }

        binding.subtitleText.text = metadata.goods.paymentText

        // The listener captures this bind's item, so a rebound view emits only its latest item;
        // emit is suspending, hence the coroutine in the view's scope.
        setOnClickListener {
            viewScope.launch {
                itemClickedFlow.emit(item)
            }
        }
    }

    override fun onDetachedFromWindow() {
        imageLoader.dispose()
        super.onDetachedFromWindow()
    }

    // Shows the focus frame and switches the subtitle colour for the focused state
    private fun setPackageImageFocus(hasFocus: Boolean) {
        // Alpha 0 hides the frame without changing layout, unlike a visibility change.
        binding.container.alpha = if (hasFocus) 1.0f else 0.0f
        val color = ContextCompat.getColor(context, if (hasFocus) R.color.WHITE else R.color.BLACK)
        binding.subtitleText.setTextColor(color)
    }
}
