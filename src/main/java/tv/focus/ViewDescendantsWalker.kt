package tv.focus

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

internal object ViewDescendantsWalker {
    // Yields the view itself, followed by all of its descendants
    internal fun walk(view: View): Sequence<View> = sequence {
        // The root comes first, because descendants leaves out the view itself.
        yield(view)
        if (view is ViewGroup) {
            yieldAll(view.descendants)
        }
    }
}
