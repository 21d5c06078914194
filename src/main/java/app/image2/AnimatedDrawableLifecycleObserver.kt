/*
 * Every drawable callback goes through setImage, while onStart and onStop only flip the started
 * flag. Both paths end in updateAnimation, which makes any animatable drawable the view holds
 * match that flag. Equality and hash code depend only on the wrapped image view, so two observers
 * of one view compare equal.
 */
package app.image2

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Sets drawables on an image view and starts or stops animatable
 * drawables according to the lifecycle.
 */
class AnimatedDrawableLifecycleObserver constructor(private val imageView: ImageView) :
    DefaultLifecycleObserver,
    DrawableCallback {

    /**
     * True from onStart until onStop; a drawable set while stopped stays paused until the next
     * onStart.
     */
    private var started: Boolean = false

    override fun onDrawableSet(drawable: Drawable?) {
        setImage(drawable)
    }

    private fun updateAnimation() {
        // Null or non-animatable drawables need no control, so return early.
        val animatable = imageView.drawable as? Animatable ?: return
        if (started) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }

    private fun setImage(drawable: Drawable?) {
        // Stop the outgoing drawable first so it does not keep animating after being replaced.
        val oldAnim = imageView.drawable as? Animatable
        oldAnim?.stop()
        imageView.setImageDrawable(drawable)
        updateAnimation()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is AnimatedDrawableLifecycleObserver && imageView == other.imageView) {
            return true
        }

        return false
    }

    override fun hashCode(): Int {
        return imageView.hashCode()
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }

    override fun onDrawableLoaded(drawable: Drawable?) {
        setImage(drawable)
    }

    override fun onDrawableFailed(drawable: Drawable?) {
        setImage(drawable)
    }
}
