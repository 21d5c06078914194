package tv.focus

import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator

// Maps a view to an iterator over its direct children, or null for non-groups
object ViewGroupMapper : (View) -> Iterator<View>? {
    override fun invoke(view: View): Iterator<View>? {
        // A group with no children gives an empty iterator, not null.
        return (view as? ViewGroup)?.iterator()
    }
}
