package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsController

/**
 * Marks [controller] as animating while its buttons layer fades. A fade-in makes the layer
 * visible as it starts; a fade-out hides it once it ends. While the layer is hidden the
 * controller's hover view (clickable, so it takes the focus the layer leaves) stands in for it:
 * it consumes OK's key-down, so the key-up reaches handleKeyEvent with the buttons still hidden.
 */
class FadeAnimatorListener(
    private val controller: DefaultTvButtonsController,
    private val fadeIn: Boolean
) : AnimatorListenerAdapter() {
    private val hoverView: View? get() = controller.findViewWithTag("TAG_HOVER_VIEW")

    override fun onAnimationStart(animation: Animator) {
        controller.isAnimating = true
        if (fadeIn) {
            (controller.buttonsLayer as? View)?.visibility = View.VISIBLE
            hoverView?.visibility = View.GONE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        controller.isAnimating = false
        if (!fadeIn) {
            hoverView?.visibility = View.VISIBLE
            (controller.buttonsLayer as? View)?.visibility = View.GONE
        }
    }
}
