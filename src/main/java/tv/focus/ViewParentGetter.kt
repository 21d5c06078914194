/*
 * Exposes ViewParent.getParent as a function value that returns the parent or null.
 */
package tv.focus

import android.view.ViewParent

object ViewParentGetter {
    val GET_PARENT: (ViewParent) -> ViewParent? = ViewParent::getParent
}
