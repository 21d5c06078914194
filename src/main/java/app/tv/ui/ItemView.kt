/*
 * Shows one TV row item as a poster with its name, and publishes clicks and focus gains to two
 * shared flows that come from the application component during construction. bind fills the views
 * and installs the listeners. onItemFocusChanged shows or hides the frame, and it selects the
 * caption only after focus has been held for 500 ms.
 */
package app.tv.ui

import app.focus.FocusChangeDispatcher
import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import app.di3.ModuleComponent
import app.image.ImageLoader
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.base.ViewBindingView
import ui.binding2.LinearImageTextBinding

class ItemView(context: Context) : ViewBindingView<LinearImageTextBinding>(context, LinearImageTextBinding::class.java), GeneratedComponentManager<Any> {
    /**
     * Created on the first call to generatedComponent and reused afterwards.
     */
    private var presenter: ViewComponentManager? = null
    private var injected = false

    @Inject
    lateinit var itemClickedFlow: MutableSharedFlow<Any?>

    @Inject
    lateinit var itemSelectedFlow: MutableSharedFlow<Any?>

    private val binding: LinearImageTextBinding
        get() = viewBinding as LinearImageTextBinding

    init {
        // Injection is skipped in edit mode, and the flag stops it from running twice.
        if (!isInEditMode && !injected) {
            injected = true
            // Field injection from the application-wide component
            val appComponent = ((generatedComponent() as ItemViewInjector) as ModuleComponent).appComponent
            itemClickedFlow = appComponent.flowF.get()
            itemSelectedFlow = appComponent.flowE.get()
        }
    }

    private val imageLoader = ImageLoader()
    /**
     * Posted with a delay when focus is gained and cancelled when it is lost.
     */
    private val hideRunnable = Runnable { binding.text.isSelected = true }

    override fun generatedComponent(): Any {
        if (presenter == null) {
            presenter = ViewComponentManager(this, false)
        }
        return presenter!!.generatedComponent()
    }

    fun bind(item: TvRowItem) {
        // An item without an entry leaves the earlier image, text and listeners in place.
        val entry = item.entry ?: return

        imageLoader.loadImage(binding.image, entry.posterUrl)
        binding.text.text = entry.name

        setOnFocusChangeListener(FocusChangeDispatcher(this, item, 2))
        // Emitting inside viewScope keeps a suspended emit out of the click callback.
        setOnClickListener { viewScope.launch { itemClickedFlow.emit(item) } }
    }

    override fun onDetachedFromWindow() {
        imageLoader.dispose()
        super.onDetachedFromWindow()
    }

    companion object {
        fun onItemFocusChanged(view: ItemView, item: TvRowItem, hasFocus: Boolean): Unit = with(view) {
            if (hasFocus) {
                viewScope.launch { itemSelectedFlow.emit(item) }
            }
            binding.frame.alpha = if (hasFocus) 1.0f else 0.0f
            if (hasFocus) {
                // Removing the pending run first makes each focus gain restart the 500 ms wait.
                // Without a handler (view not attached), both calls are skipped.
                handler?.removeCallbacks(hideRunnable)
                handler?.postDelayed(hideRunnable, 500L)
            } else {
                // Cancelling here means a brief focus pass never selects the caption.
                handler?.removeCallbacks(hideRunnable)
                binding.text.isSelected = false
            }
        }
    }
}
