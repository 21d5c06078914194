/*
 * Supplies AboutContentBinding's three-argument inflate, which CollectionFragment passes to its
 * base class as the binding factory.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.AboutContentBinding

object FragmentCollectionInflater {
    val inflateFunction: (LayoutInflater, ViewGroup?, Boolean) -> AboutContentBinding
        get() = AboutContentBinding::inflate
}
