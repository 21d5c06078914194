/*
 * A TV menu card view that shows a TvMenuItem's title and icon, tints both by focus, and reports
 * focus and clicks into two shared flows taken from the app component at construction. bind sets
 * the listeners: focus changes reach updateFocusState through FocusColorListener, which recolors
 * and emits hasFocus, and clicks emit the item through ItemClickedCollector.
 */
package tvmenu

import android.content.Context
import android.content.res.ColorStateList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.di3.ModuleComponent
import ui.base.ViewBindingView
import ui.binding2.ImageCardBinding
import kotlin.jvm.internal.Ref
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import tv.obteza.tv.R

internal class TvMenuItemView(context: Context, c: Class<*>) : ViewBindingView<ImageCardBinding>(context, c), GeneratedComponentManager<Any> {
    private var generatedComponent: ViewComponentManager? = null

    /**
     * Set only by init outside edit mode; reading either flow otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemSelectedFlow: MutableSharedFlow<Any?>
    lateinit var itemClickedFlow: MutableSharedFlow<Any?>

    private var selected = false

    var injected = false

    init {
        // Injection is skipped in the layout editor; the flows are the left menu's, which
        // LeftMenuView collects too.
        if (!isInEditMode && !injected) {
            injected = true
            val appComponent = (generatedComponent() as ModuleComponent).appComponent
            itemSelectedFlow = appComponent.itemSelectedFlowProvider.get()
            itemClickedFlow = appComponent.flowL.get()
        }
    }


    /**
     * Creates the Hilt ViewComponentManager on first call, then asks it for the generated
     * component each time.
     */
    override fun generatedComponent(): Any {
        if (generatedComponent == null) {
            generatedComponent = ViewComponentManager(this, false)
        }
        return generatedComponent!!.generatedComponent()
    }

    fun bind(item: TvMenuItem) {
        binding.titleText.setText(item.titleRes)
        binding.icon.setImageResource(item.iconRes)

        // focusedColor is shown while focused and unfocusedColor otherwise.
        val focusedColor = ContextCompat.getColor(getContext(), R.color.menu_item_focused)
        val unfocusedColor = ContextCompat.getColor(getContext(), R.color.menu_item_unfocused)
        // The IntRef holds the current color, shared with the focus listener, which overwrites it
        // on each change.
        val t = Ref.IntRef()
        t.element = if (hasFocus()) focusedColor else unfocusedColor

        ImageViewCompat.setImageTintList(binding.icon, ColorStateList.valueOf(t.element))
        binding.titleText.setTextColor(t.element)

        setOnFocusChangeListener(FocusColorListener(t, focusedColor, unfocusedColor, this))

        // The suspending emit runs in a coroutine on viewScope, since the click callback cannot
        // suspend.
        setOnClickListener { viewScope.launch { ItemClickedCollector(this@TvMenuItemView, item) } }
    }

    private val binding: ImageCardBinding
        get() = viewBinding as ImageCardBinding

    companion object {

        fun updateFocusState(t : Ref.IntRef, focusedColor : Int, unfocusedColor : Int, view : TvMenuItemView, hasFocus : Boolean) {
            t.element = if (!hasFocus) unfocusedColor else focusedColor

            ImageViewCompat.setImageTintList(view.binding.icon, ColorStateList.valueOf(t.element))
            view.binding.titleText.setTextColor(t.element)

            // Emits the Boolean focus state, not the item, so collectors see only gain or loss of
            // focus.
            view.viewScope.launch {
                view.itemSelectedFlow.emit(hasFocus)
            }
        }
    }
}
