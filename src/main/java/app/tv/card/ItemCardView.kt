/*
 * Binds a CardItem into a TV card that shows a wide thumbnail, an optional sticker icon and a
 * title, and reports user focus and clicks through two shared flows. The flows are taken from the
 * application component during construction, so they are ready before bindItem attaches listeners.
 * On focus gain, the view emits the item to the selection flow, shows the frame and schedules the
 * title to be selected after 500 ms. On focus loss, it hides the frame, cancels that pending task
 * and deselects the title. A click launches ItemClickedCollector, which emits to the click flow.
 */
package app.tv.card

import android.content.Context
import android.view.View
import app.di3.ModuleComponent
import app.image.ImageLoader
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.base.ViewBindingView
import ui.binding2.PlayerControlsBinding2
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class ItemCardView(context: Context) : ViewBindingView<PlayerControlsBinding2>(context, PlayerControlsBinding2::class.java), GeneratedComponentManager<Any> {

    private val imageLoader = ImageLoader()
    /**
     * A single Runnable instance lets removeCallbacks cancel exactly the task that postDelayed
     * queued earlier.
     */
    private val hideTask = Runnable { select(this) }

    /**
     * The flows are marked for injection but are assigned by hand in init.
     */
    @Inject
    lateinit var itemSelectedFlow: MutableSharedFlow<CardItem>

    @Inject
    lateinit var itemClickedFlow: MutableSharedFlow<CardItem>

    private var injected = false
    /**
     * This is created lazily by generatedComponent and then kept for the life of the view.
     */
    private var component: ViewComponentManager? = null

    private val binding: PlayerControlsBinding2
        get() = viewBinding as PlayerControlsBinding2

    init {
        // Field injection from the generated component, skipped in the layout editor
        if (!isInEditMode && !injected) {
            injected = true
            // The component returned by generatedComponent() must implement both interfaces, or this
            // cast throws during construction.
            val appComponent = ((generatedComponent() as ItemCardViewInjector) as ModuleComponent).appComponent
            // flowA receives focus selections and flowB receives clicks, and both casts are
            // unchecked.
            this.itemSelectedFlow = appComponent.flowA.get() as MutableSharedFlow<CardItem>
            this.itemClickedFlow = appComponent.flowB.get() as MutableSharedFlow<CardItem>
        }
    }

    /**
     * Creates the ViewComponentManager once and reuses it on later calls.
     */
    override fun generatedComponent(): Any {
        if (component == null) {
            component = ViewComponentManager(this, false)
        }
        return component!!.generatedComponent()
    }

    fun bindItem(item: CardItem) {
        // With null metadata the view keeps its previous images, title and listeners.
        val cell = item.metadata ?: return
        imageLoader.loadImage(binding.thumbnail, cell.thumbWidePosterUrl)
        // An empty sticker URL sets the icon to GONE, so it takes no layout space.
        if (cell.stickerImageUrl.length > 0) {
            binding.icon.visibility = View.VISIBLE
            imageLoader.loadImage(binding.icon, cell.stickerImageUrl)
        } else {
            binding.icon.visibility = View.GONE
        }
        binding.title.text = cell.ekTitle
        // Listeners are replaced on every bind, so a reused view reports only the latest item.
        setOnFocusChangeListener { _, hasFocus -> applyFocus(this, item, hasFocus) }
        // emit is a suspending call, so it is launched in viewScope.
        setOnClickListener { viewScope.launch { ItemClickedCollector(this@ItemCardView, item) } }
    }

    override fun onDetachedFromWindow() {
        imageLoader.javaClass
        super.onDetachedFromWindow()
    }

    companion object {
        private fun select(view: ItemCardView) {
            view.binding.title.isSelected = true
        }

        // Publishes the focused item, shows the frame and selects the title after a short delay
        fun applyFocus(view: ItemCardView, item: CardItem, hasFocus: Boolean) {
            if (hasFocus) {
                view.viewScope.launch {
                    view.itemSelectedFlow.emit(item)
                }
            }
            view.binding.frame.alpha = if (hasFocus) 1.0f else 0.0f

            if (hasFocus) {
                // Cancelling before posting keeps at most one task pending. If focus arrives at 0
                // ms and leaves at 200 ms, the title is never selected. A detached view has a null
                // handler, so nothing is scheduled.
                view.handler?.removeCallbacks(view.hideTask)
                view.handler?.postDelayed(view.hideTask, 500L)
            } else {
                view.handler?.removeCallbacks(view.hideTask)
                view.binding.title.isSelected = false
            }
        }
    }
}
