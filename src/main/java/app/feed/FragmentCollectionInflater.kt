package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import tv.obteza.tv.databinding.FragmentCollectionBinding

/**
 * Three-argument inflate overload: inflater, optional parent, and attach-to-parent flag.
 */
object FragmentCollectionInflater {
    val inflateFunction: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCollectionBinding
        get() = FragmentCollectionBinding::inflate
}
