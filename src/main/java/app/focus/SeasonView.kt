/*
 * Renders one season entry as a titled frame whose text color and background follow focus and
 * selection. On creation it gets its Hilt component and pulls a shared click flow from it. bind
 * then shows the season number, restyles the view and installs focus and click dispatchers for the
 * new item. The image loader is disposed when the view leaves the window.
 */
package app.focus

import android.content.Context
import androidx.core.content.ContextCompat.getColor
import tvpackage.ClickDispatcher
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.MutableSharedFlow
import app.di3.ModuleComponent
import app.image.ImageLoader
import tv.obteza.tv.R
import ui.binding2.FrameTitleBinding
import ui.base.ViewBindingView

class SeasonView(context: Context) : ViewBindingView<FrameTitleBinding>(context, FrameTitleBinding::class.java), GeneratedComponentManager<Any> {

    private var injected = false
    /**
     * Created lazily on the first generatedComponent call and reused afterwards.
     */
    private var componentManager: ViewComponentManager? = null

    lateinit var itemClickedFlow: MutableSharedFlow<TvSeasonItem>

    private val subscriptions = ImageLoader()

    private val unfocusedTextColor = getColor(context, R.color.white90)
    private val focusedTextColor = getColor(context, R.color.black80)
    private val defaultTextColor = getColor(context, R.color.white80)

    private val binding: FrameTitleBinding
        get() = viewBinding

    override fun generatedComponent(): Any {
        if (componentManager == null) componentManager = ViewComponentManager(this, false)
        return componentManager!!.generatedComponent()
    }

    init {
        if (!isInEditMode && !injected) {
            injected = true
            // The flow comes from the app component, so every SeasonView shares it; in edit mode
            // it stays unset, and reading it then throws.
            itemClickedFlow = ((generatedComponent() as SeasonViewInjector) as ModuleComponent).appComponent.flowJ.get() as MutableSharedFlow<TvSeasonItem>
        }
    }

    fun bind(item: TvSeasonItem) {
        binding.titleText.text = context.getString(R.string.frame_title_season, item.season.number)
        updateStyle(hasFocus(), item.isSelected)
        // Listeners are replaced on each bind, so a reused view reports its latest item.
        onFocusChangeListener = FocusChangeDispatcher(this, item, 0)
        setOnClickListener(ClickDispatcher(this, 3, item))
    }

    /**
     * Focus is checked first: a focused entry looks the same whether selected or not. When
     * unfocused, a selected entry uses white90 with the selected shape, and an unselected one uses
     * white80.
     */
    fun updateStyle(hasFocus: Boolean, isSelected: Boolean) {
        if (isSelected) {
            binding.titleText.setTextColor(if (hasFocus) focusedTextColor else unfocusedTextColor)
            binding.titleText.setBackgroundResource(if (hasFocus) R.drawable.shape_page_selected_focused else R.drawable.shape_season_unfocused_selected)
        } else {
            binding.titleText.setTextColor(if (hasFocus) focusedTextColor else defaultTextColor)
            binding.titleText.setBackgroundResource(if (hasFocus) R.drawable.shape_page_selected_focused else R.drawable.shape_page_unselected)
        }
    }

    override fun onDetachedFromWindow() {
        subscriptions.dispose()
        super.onDetachedFromWindow()
    }
}
