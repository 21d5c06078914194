/*
 * Shows one continue-watching card: a wide thumbnail, an optional sticker icon, a title and a
 * progress bar. Its two shared flows come from the injected app component in init. bind() fills
 * the views and installs the focus and click dispatchers for the item. updateFocus() emits focused
 * items to itemSelectedFlow, shows the frame and sets the title selected after a delay. The image
 * loader is disposed when the view leaves the window.
 */
package continuewatching

import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import app.di3.AppComponent
import app.di3.ModuleComponent
import app.focus.FocusChangeDispatcher
import app.image.ImageLoader
import kotlinx.coroutines.launch
import tvpackage.ClickDispatcher
import ui.base.ViewBindingView
import ui.binding2.PlayerControlsBinding2
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class ContinueWatchingView(context: Context) :
    ViewBindingView<PlayerControlsBinding2>(context, PlayerControlsBinding2::class.java),
    GeneratedComponentManager<Any> {

    private var injected: Boolean = false
    /**
     * Posted with a 500 ms delay by updateFocus and cancelled on focus loss, so the title turns
     * selected only if focus stays that long.
     */
    private val hideRunnable = Runnable { markSelected() }
    lateinit var itemSelectedFlow: MutableSharedFlow<ContinueItem>
    lateinit var itemClickedFlow: MutableSharedFlow<ContinueItem>
    private var component: ViewComponentManager? = null
    private val binding get() = viewBinding
    private val imageLoader = ImageLoader()

    fun markSelected() {
        binding.title.isSelected = true
    }

    /**
     * Emission is launched in viewScope, so this returns at once even when the flow would suspend;
     * only a gain of focus emits.
     */
    fun updateFocus(item: ContinueItem, isFocused: Boolean) {
        if (isFocused) {
            viewScope.launch { itemSelectedFlow.emit(item) }
        }
        binding.frame.alpha = if (isFocused) 1.0f else 0.0f
        if (isFocused) {
            // Removing the pending runnable first keeps rapid refocusing to a single delayed call.
            handler?.removeCallbacks(hideRunnable)
            handler?.postDelayed(hideRunnable, 500L)
        } else {
            // Cancelling here stops a queued markSelected from reselecting the title after focus
            // has left.
            handler?.removeCallbacks(hideRunnable)
            binding.title.isSelected = false
        }
    }

    /**
     * Creates the Hilt component manager on first use and reuses it on later calls.
     */
    override fun generatedComponent(): Any {
        if (component == null) {
            component = ViewComponentManager(this, false)
        }
        return component!!.generatedComponent()
    }

    fun bind(item: ContinueItem) {
        imageLoader.loadImage(binding.thumbnail, item.metadata.thumbWidePosterUrl)
        if (item.metadata.stickerImageUrl.isNotEmpty()) {
            binding.icon.visibility = VISIBLE
            imageLoader.loadImage(binding.icon, item.metadata.stickerImageUrl)
        } else {
            binding.icon.visibility = GONE
        }
        binding.title.text = item.metadata.title
        // The bar shows only when both values are positive; a new item with position 0 hides it.
        if (item.metadata.position > 0 && item.metadata.duration > 0) {
            // Min is set before max and progress so the progress value falls inside the new range.
            binding.progress.setMin(0)
            binding.progress.setMax(item.metadata.duration)
            binding.progress.setProgress(item.metadata.position)
            binding.progress.visibility = VISIBLE
        } else {
            binding.progress.visibility = GONE
        }
        // Reassigned on every bind, so a recycled view reports the newest item rather than an
        // earlier one.
        onFocusChangeListener = FocusChangeDispatcher(this, item, 6)
        setOnClickListener(ClickDispatcher(this, 13, item))
    }

    override fun onDetachedFromWindow() {
        imageLoader.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Runs after all property initializers, so component and imageLoader exist before generatedComponent()
     * is called. In edit mode both flows stay uninitialized, and touching them throws.
     */
    init {
        if (!isInEditMode && !injected) {
            injected = true
            val appComponent: AppComponent = (generatedComponent() as ModuleComponent).appComponent
            itemSelectedFlow = appComponent.flowC.get() as MutableSharedFlow<ContinueItem>
            itemClickedFlow = appComponent.flowD.get() as MutableSharedFlow<ContinueItem>
        }
    }
}
