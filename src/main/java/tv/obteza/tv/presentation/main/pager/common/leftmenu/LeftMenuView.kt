/*
 * Shows a vertical leanback grid as a side menu whose width and background darkness animate
 * between a collapsed and an expanded size. Outside edit mode, construction pulls three shared
 * flows from the Hilt view component. Selection events on the first flow go to
 * LeftMenuCounterUpdater and click events on the second go to LeftMenuCloseObserver, both
 * collected in viewScope. animateWidth picks its target from expandedLevel and drives a
 * ValueAnimator. Each animation frame, through applyAnimationFrame, sets the grid width and scales
 * the background alpha to match. Callers fill the grid through setItems, which passes the list to
 * the TvListAdapter set up in init.
 */
package tv.obteza.tv.presentation.main.pager.common.leftmenu

import app.tv.list.TvListAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.BaseGridView
import ui.binding2.VerticalGridBinding
import app.registry.ViewFactoryRegistry
import app.di3.ModuleComponent
import app.leftmenu2.LeftMenuCloseObserver
import app.leftmenu2.LeftMenuCounterUpdater
import device.ActivityViewModelFactories
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import leftmenu.LeftMenuViewInjector
import model.ListItem
import tvmenu.TvMenuItem
import ui.base.ViewBindingView
import kotlin.math.abs
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class LeftMenuView(
    context: Context,
    attrs: AttributeSet?,
) : ViewBindingView<VerticalGridBinding>(VerticalGridBinding::class.java, context, attrs, 0), GeneratedComponentManager<Any> {

    /**
     * Built on the first generatedComponent() call, which happens during init outside edit mode,
     * and reused after that.
     */
    var componentManager: ViewComponentManager? = null
    /**
     * Zero or less targets the collapsed width in animateWidth; any positive value targets the
     * expanded width.
     */
    var expandedLevel = 0
    /**
     * Holds the most recently started width animation.
     */
    var widthAnimator: ValueAnimator? = null
    /** The content's grid, which takes the focus when the menu hands it on. */
    var itemPresenter: View? = null
    var injected = false

    /**
     * These three are lateinit and are set only outside edit mode, which is why collecting them
     * below needs the same isInEditMode guard.
     */
    lateinit var itemSelectedFlow: MutableSharedFlow<Any?>
    lateinit var itemClickedFlow: MutableSharedFlow<Any?>
    lateinit var leftMenuClosedFlow: MutableSharedFlow<Any?>

    private val binding: VerticalGridBinding
        get() = viewBinding as VerticalGridBinding

    init {
        // The layout editor has no Hilt graph, so injection is skipped when isInEditMode is true.
        if (!isInEditMode && !injected) {
            injected = true
            // field injection from the generated view component
            val singletonComponent = ((generatedComponent() as LeftMenuViewInjector) as ModuleComponent).appComponent
            itemSelectedFlow = singletonComponent.itemSelectedFlowProvider.get()
            itemClickedFlow = singletonComponent.flowL.get()
            leftMenuClosedFlow = singletonComponent.leftMenuClosedFlowProvider.get()
        }
        binding.verticalGridView.setWindowAlignment(BaseGridView.WINDOW_ALIGN_HIGH_EDGE)
        // Alpha 60 is the value applyAnimationFrame yields at the collapsed width, so the first
        // animation frame starts from the same shade.
        binding.container.setBackgroundColor(Color.argb(60, 0, 0, 0))
        binding.verticalGridView.setWindowAlignmentOffsetPercent(30f)

        binding.verticalGridView.setAdapter(TvListAdapter(listOf(ViewFactoryRegistry(context))))

        // Returning false leaves unhandled keys unconsumed, so they continue along the normal key
        // dispatch.
        binding.verticalGridView.setOnUnhandledKeyListener { false }

        // An item's focus (true) or its loss (false) widens or narrows the menu; a click closes it.
        if (!isInEditMode) {
            itemSelectedFlow.onEach { LeftMenuCounterUpdater(this)(it as Boolean) }.launchIn(viewScope)
            itemClickedFlow.onEach { LeftMenuCloseObserver(this).invoke(it as TvMenuItem) }.launchIn(viewScope)
        }
    }

    override fun generatedComponent(): Any {
        // Not synchronized; init calls this on the main thread during construction, so the manager
        // is normally in place before other callers arrive.
        val manager = componentManager ?: ViewComponentManager(this, false).also { componentManager = it }
        return manager.generatedComponent()
    }

    fun setItems(newItems: List<ListItem>) {
        // The safe cast means the call does nothing if the adapter is missing or not a
        // TvListAdapter.
        val wrapper = binding.verticalGridView.getAdapter() as? TvListAdapter
        wrapper?.setItems(newItems)
    }

    companion object {
        // Darkens the background and resizes the grid along with the animated width.
        @JvmStatic
        fun applyAnimationFrame(expandRange: Float, collapsedWidth: Float, it: LeftMenuView, animator: ValueAnimator) {
            // Example: at collapsedWidth the alpha is 60, and at a width expandRange above
            // collapsedWidth it is 60 + 165 = 225, so halfway gives about 142.
            val animatedWidth = animator.animatedValue as Int
            it.binding.container.setBackgroundColor(Color.argb((60 + ((animatedWidth - collapsedWidth) * (165f / expandRange))).toInt(), 0, 0, 0))
            it.binding.verticalGridView.layoutParams.width = animatedWidth
            it.binding.verticalGridView.requestLayout()
        }

        @JvmStatic
        fun animateWidth(it: LeftMenuView) {
            val targetWidth = ActivityViewModelFactories.dpToPx(if (it.expandedLevel > 0) 276 else 48).toInt()
            // Current width is the measured width minus the container's start padding. If it
            // already equals the target, no animator is created.
            if (targetWidth != it.measuredWidth - it.binding.container.paddingStart) {
                val dpToPx = ActivityViewModelFactories.dpToPx(228)
                val dpToPx2 = ActivityViewModelFactories.dpToPx(48)
                // Starting from the current width rather than a fixed size lets an animation that
                // reverses mid-way continue from wherever the menu is.
                it.widthAnimator = ValueAnimator.ofInt(it.measuredWidth - it.binding.container.paddingStart, targetWidth).apply {
                    addUpdateListener { animator ->
                        applyAnimationFrame(dpToPx, dpToPx2, it, animator)
                    }
                    startDelay = 5
                    // Duration is proportional to the distance: a swing of dpToPx(228) pixels
                    // takes 200 ms, and half that distance takes 100 ms.
                    duration = (abs(it.measuredWidth - it.binding.container.paddingStart - targetWidth) * 200 / ActivityViewModelFactories.dpToPx(228)).toLong()
                }.apply { start() }
            }
        }
    }
}
