package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsController

/**
 * Marks [controller] as animating while its buttons layer fades. A fade-in makes the layer
 * visible as it starts; a fade-out hides it once it ends.
 */
class FadeAnimatorListener(
    private val controller: DefaultTvButtonsController,
    private val fadeIn: Boolean
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        controller.isAnimating = true
        if (fadeIn) (controller.buttonsLayer as? View)?.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        controller.isAnimating = false
        if (!fadeIn) (controller.buttonsLayer as? View)?.visibility = View.GONE
    }
}
