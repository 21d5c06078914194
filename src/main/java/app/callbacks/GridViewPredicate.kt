/*
 * invoke is true only for a HorizontalGridView. The companion keeps one shared instance with arity
 * 1.
 */
package app.callbacks

import androidx.leanback.widget.HorizontalGridView
import kotlin.jvm.internal.n_2

class GridViewPredicate(arity: Int) : n_2<Boolean>(arity),
    Function1<Any?, Boolean> {

    override fun invoke(p1: Any?): Boolean {
        return p1 is HorizontalGridView
    }

    companion object {
        @JvmField
        val gridPredicate: GridViewPredicate = GridViewPredicate(1)
    }
}
