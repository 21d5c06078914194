/*
 * Base FrameLayout that inflates its binding by reflection from a binding class and keeps a
 * coroutine scope tied to window attachment. The constructor calls the class's static inflate with
 * this view as parent and attach set to true, then creates a Default-dispatcher scope on a
 * SupervisorJob. Detaching cancels the scope, and reattaching builds a fresh one.
 */
package ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

abstract class ViewBindingView<VB : ViewBinding> : FrameLayout {
    @PublishedApi
    @get:JvmName("viewBindingOf")
    internal val viewBinding: VB
    var viewScope: CoroutineScope

    inline fun <reified T: ViewBinding> getViewBinding(): T {
        // checkNotNull throws IllegalStateException with this message when the stored binding is
        // not a T.
        return checkNotNull(viewBinding as? T) {
            "Need call constructor with define viewBinding type"
        }
    }

    constructor(context: Context, viewBinding: Class<*>): this(viewBinding, context, null)
    constructor(viewBinding: Class<*>, context: Context, attrs: AttributeSet?): this(viewBinding, context, attrs, 0)
    constructor(viewBinding: Class<*>, context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr, 0) {
        viewScope = SupervisorJob().run {
            CoroutineScope(Dispatchers.Default + this)
        }
        // The binding class's static inflate(LayoutInflater, ViewGroup, boolean), attached to this view
        this.viewBinding = viewBinding.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
        ).invoke(null, LayoutInflater.from(context), this@ViewBindingView, true) as VB
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A scope cancelled by an earlier detach is inactive and gets replaced here; an active one
        // is kept.
        if (!viewScope.isActive) viewScope = SupervisorJob().run {
            CoroutineScope(Dispatchers.Default + this)
        }
    }

    override fun onDetachedFromWindow() {
        viewScope.cancel()
        super.onDetachedFromWindow()
    }
}
